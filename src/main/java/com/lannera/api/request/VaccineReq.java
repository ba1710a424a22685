/*
 * Records that one dose was given to one baby at a given time, as three values set through the
 * constructor or the setters.
 */
package com.lannera.api.request;

/**
 * 疫苗注册请求
 * 
 */
public class VaccineReq {

	/**
	 * 接种剂型
	 */
	private int doseId;

	/**
	 * 宝宝id
	 */
	private long babyId;

	/**
	 * 宝宝剂型已接种的时间
	 */
	private long recordDate;

	public VaccineReq() {
	}

	/**
	 * The parameter order is babyId, doseId, recordDate, which differs from the field order.
	 * Because babyId and recordDate are both long, passing them swapped still compiles.
	 */
	public VaccineReq(long babyId, int doseId, long recordDate) {
		this.babyId = babyId;
		this.doseId = doseId;
		this.recordDate = recordDate;
	}

	public long getBabyId() {
		return babyId;
	}

	public int getDoseId() {
		return doseId;
	}

	public long getRecordDate() {
		return recordDate;
	}

	public void setBabyId(long babyId) {
		this.babyId = babyId;
	}

	public void setDoseId(int doseId) {
		this.doseId = doseId;
	}

	public void setRecordDate(long recordDate) {
		this.recordDate = recordDate;
	}

}
