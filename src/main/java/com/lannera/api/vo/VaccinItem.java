/*
 * Serializable bean describing one vaccine dose, with prevention, reaction and schedule fields.
 * Apart from plain accessors it derives two values: getStartMonth turns the start age in days into
 * a month counted from 1, and getTitleName builds the display label from vaccineDesc and the dose
 * number. Its natural order, used by any sort on these items, looks only at startAge.
 */
package com.lannera.api.vo;

import java.io.Serializable;

public class VaccinItem implements Serializable, Comparable<VaccinItem> {

	private static final long serialVersionUID = 2632972737154810133L;

	/**
	 * Numerals for the digits 0 to 9, indexed by a single decimal digit in getTitleName.
	 */
	private static final String[] NUMS = { "零", "一", "二", "三", "四", "五", "六", "七",
			"八", "九" };

	private String adverseReactions;// 副反应

	private int doseId;// 接种次数

	private String doseName;// 接种次数名称

	private int endAge;

	private long futureDate;// 未来的某一个接种时间

	private long id;

	private int intervalDays;

	private int kind;// 何种疫苗

	private String necessity;// 必要性

	private String object;// 特别接种对象

	private String prophylaxis;// 预防疾病

	private int recommendIndex; // 排序方式，用于排序

	private long recordDate;// 接种时间

	private boolean special;

	private int startAge;// 接种开始的天数

	private String tradeName;// 商品名

	private String type;// 接种方式

	private String vaccineDesc;// 疫苗的描述

	private String vaccineDoseCount;

	private String vaccineType;

	/**
	 * Ascending by startAge: 30 against 90 gives -60, so the 30-day item sorts first. Items with
	 * equal startAge compare as equal even if dose or kind differ, so their order then depends on
	 * the sort used.
	 */
	@Override
	public int compareTo(VaccinItem another) {
		return this.startAge - another.getStartAge();
	}

	public String getAdverseReactions() {
		return adverseReactions;
	}

	public int getDoseId() {
		return doseId;
	}

	public String getDoseName() {
		return doseName;
	}

	public int getEndAge() {
		return endAge;
	}

	public long getFutureDate() {
		return futureDate;
	}

	public long getId() {
		return id;
	}

	public int getIntervalDays() {
		return intervalDays;
	}

	public int getKind() {
		return kind;
	}

	public String getNecessity() {
		return necessity;
	}

	public String getObject() {
		return object;
	}

	public String getProphylaxis() {
		return prophylaxis;
	}

	public int getRecommendIndex() {
		return recommendIndex;
	}

	public long getRecordDate() {
		return recordDate;
	}

	public int getStartAge() {
		return startAge;
	}

	/**
	 * @return the startMonth
	 */
	public int getStartMonth() {
		// Buckets days into 30-day months counted from 1: startAge 1 gives 0/30+1 = 1, 30 gives
		// 29/30+1 = 1, 31 gives 30/30+1 = 2, and 0 gives -1/30+1 = 1 because integer division
		// truncates toward zero.
		return (startAge - 1) / 30 + 1;
	}

	/**
	 * 页面显示所用的名称
	 */
	public String getTitleName() {
		// Only the last decimal digit of doseId picks the numeral: doseId 3 gives 3 % 10 = 3 and
		// NUMS[3]. doseId must not be negative, since a negative remainder would index outside the
		// array; a null vaccineDesc shows as null in the label.
		return vaccineDesc + "（第" + NUMS[doseId % 10] + "剂）";
	}

	public String getTradeName() {
		return tradeName;
	}

	public String getType() {
		return type;
	}

	public String getVaccineDesc() {
		return vaccineDesc;
	}

	public String getVaccineDoseCount() {
		return vaccineDoseCount;
	}

	public String getVaccineType() {
		return vaccineType;
	}

	public boolean isSpecial() {
		return special;
	}

	public void setAdverseReactions(String adverseReactions) {
		this.adverseReactions = adverseReactions;
	}

	public void setDoseId(int doseId) {
		this.doseId = doseId;
	}

	public void setDoseName(String doseName) {
		this.doseName = doseName;
	}

	public void setEndAge(int endAge) {
		this.endAge = endAge;
	}

	public void setFutureDate(long futureDate) {
		this.futureDate = futureDate;
	}

	public void setId(long id) {
		this.id = id;
	}

	public void setIntervalDays(int intervalDays) {
		this.intervalDays = intervalDays;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}

	public void setNecessity(String necessity) {
		this.necessity = necessity;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public void setProphylaxis(String prophylaxis) {
		this.prophylaxis = prophylaxis;
	}

	public void setRecommendIndex(int recommendIndex) {
		this.recommendIndex = recommendIndex;
	}

	public void setRecordDate(long recordDate) {
		this.recordDate = recordDate;
	}

	public void setSpecial(boolean special) {
		this.special = special;
	}

	public void setStartAge(int startAge) {
		this.startAge = startAge;
	}

	public void setTradeName(String tradeName) {
		this.tradeName = tradeName;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setVaccineDesc(String vaccineDesc) {
		this.vaccineDesc = vaccineDesc;
	}

	public void setVaccineDoseCount(String vaccineDoseCount) {
		this.vaccineDoseCount = vaccineDoseCount;
	}

	public void setVaccineType(String vaccineType) {
		this.vaccineType = vaccineType;
	}

}
