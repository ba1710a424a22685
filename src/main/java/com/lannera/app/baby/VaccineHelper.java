/*
 * Reads the vaccine catalogue from the vaccines.json asset and stores per-baby reminder times in
 * preferences. Reminder times live as one string per baby, keyed by the baby id followed by
 * VACCINE_NOTIFY_TIME. saveVaccineNotify reads that map, updates one entry and writes the whole
 * map back as JSON.
 */
package com.lannera.app.baby;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.lannera.api.vo.VaccinItem;
import com.lannera.common.util.DataUtils;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.LogUtil;
import com.lannera.common.util.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VaccineHelper {
	
	/**
	 *从assert列表获得疫苗 
	 * @return
	 */
	public static List<VaccinItem> getVaccinListLocaly(){
		List<VaccinItem> vaccins = null;
		String vaccinJson = FileUtils.getInst().readFromAsset("vaccines.json");
		vaccins = JSON.parseArray(vaccinJson, VaccinItem.class);
		return vaccins;
	}
	
	/**
	 * 从assert通过id查找疫苗信息
	 * @param vaccineId
	 * @return
	 */
	public static VaccinItem getVaccinLocaly(int vaccineId){
		List<VaccinItem> vaccins = null;
		// The asset is read and parsed again on every call, and the first item whose dose id
		// matches is returned.
		String vaccinJson = FileUtils.getInst().readFromAsset("vaccines.json");
		vaccins = JSON.parseArray(vaccinJson, VaccinItem.class);
		for(VaccinItem vaccine:vaccins){
			if(vaccine.getDoseId() == vaccineId){
				return vaccine;
			}
		}
		return null;
	}
	
	//疫苗提醒时间<vaccinId,notiTime>
	public static Map<Integer, Long> getVaccineNotifyTime(Context context,long babyId) {
		Map<Integer, Long> vs = new HashMap<Integer, Long>();
		try {
			String vaccin = DataUtils.getStringPreferences(context,babyId+"VACCINE_NOTIFY_TIME");
			LogUtil.appInfo("vaccin:" + vaccin);
			if(StringUtils.isNotEmpty(vaccin)){
				// Keeps the text between the first { and the last }; a value without braces makes
				// substring throw, which clears the entry. Example: {3:1500000000000,7:0} parses
				// to 3→1500000000000 and 7→0.
				vaccin = vaccin.substring(vaccin.indexOf("{")+1,vaccin.lastIndexOf("}"));
				String vitems[] = vaccin.split(",");
				for(String item:vitems){
					String v[] = item.split(":");
					// Pieces that do not split into exactly one id and one time are skipped.
					if(v.length == 2){
						vs.put(Integer.valueOf(v[0]), Long.valueOf(v[1]));
					}
				}
			}
		} catch (Exception e) {
			// On any parse failure the stored value is reset to empty, while entries parsed before
			// the failure are still returned.
			DataUtils.setStringPreferences(context,
					babyId + "VACCINE_NOTIFY_TIME", "");
			e.printStackTrace();
		}
		return vs;
	}
	
	/**
	 * 保存疫苗提醒信息
	 * @param context
	 * @param babyId
	 * @param vaccineId
	 * @param futureDate
	 */
	public static void saveVaccineNotify(Context context, long babyId, int vaccineId, Long futureDate) {
		Map<Integer, Long> vs = getVaccineNotifyTime(context,babyId);
		// An existing entry for the same vaccine id is overwritten.
		vs.put(vaccineId, futureDate);
		DataUtils.setStringPreferences(context, babyId + "VACCINE_NOTIFY_TIME",
				JSON.toJSONString(vs));
	}
}
