/*
 * Singleton that holds the hot tag list and a fixed set of local camera filters. getLastHotLabels
 * returns the current list at once. When asked to, or when the list is null or empty, it also
 * starts a HotTagsThread that later replaces the field and notifies the callback, so the returned
 * list may be stale or empty.
 */
package com.lannera.addon.data;

import com.lannera.api.vo.TagItem;
import com.lannera.app.camera.filter.FilterItem;
import com.lannera.thirdparty.gpuimage.configure.GPUImageFilterTools.FilterType;

import java.util.ArrayList;
import java.util.List;

public class TagManager {
	
    /**
     * Package-private so that HotTagsThread can assign it from its own thread.
     */
    List<TagItem> hotLabels = new ArrayList<TagItem>();
    
    private TagManager() {}
    
    private void loadHotLabels(ResultCallback<List<TagItem>, List<TagItem>> callback) {
    	new HotTagsThread(this, callback).start();
    }
    
    /**
     * The returned reference is the list held at call time. A reload started here assigns a new
     * list to the field rather than filling this one.
     */
    public List<TagItem> getLastHotLabels(boolean refresh, ResultCallback<List<TagItem>, List<TagItem>> callback) {
        if(refresh || this.hotLabels == null || this.hotLabels.size() == 0) {
        	loadHotLabels(callback);
        }
		return hotLabels;
	}
	
	/**
	 * Builds a new list on every call, with the normal filter first and 0 as the third argument of
	 * every entry.
	 */
	public List<FilterItem> getLocalFilters() {
        List<FilterItem> distinctList = new ArrayList<FilterItem>();
        
        distinctList.add(new FilterItem("原始", FilterType.NORMAL, 0));
        distinctList.add(new FilterItem("暧昧", FilterType.ACV_AIMEI, 0));
        distinctList.add(new FilterItem("淡蓝", FilterType.ACV_DANLAN, 0));
        distinctList.add(new FilterItem("蛋黄", FilterType.ACV_DANHUANG, 0));
        distinctList.add(new FilterItem("复古", FilterType.ACV_FUGU, 0));
        distinctList.add(new FilterItem("高冷", FilterType.ACV_GAOLENG, 0));
        distinctList.add(new FilterItem("怀旧", FilterType.ACV_HUAIJIU, 0));
        distinctList.add(new FilterItem("胶片", FilterType.ACV_JIAOPIAN, 0));
        distinctList.add(new FilterItem("可爱", FilterType.ACV_KEAI, 0));
        distinctList.add(new FilterItem("落寞", FilterType.ACV_LOMO, 0));
        distinctList.add(new FilterItem("加强", FilterType.ACV_MORENJIAQIANG, 0));
        distinctList.add(new FilterItem("暖心", FilterType.ACV_NUANXIN, 0));
        distinctList.add(new FilterItem("清新", FilterType.ACV_QINGXIN, 0));
        distinctList.add(new FilterItem("日系", FilterType.ACV_RIXI, 0));
        distinctList.add(new FilterItem("温暖", FilterType.ACV_WENNUAN, 0));
        
        return distinctList;
    }
    
	private static volatile TagManager instance;
	/**
	 * Double-checked lazy creation, as in FeedManager.
	 */
	public static TagManager getInst() {
		if (instance == null) {
			synchronized (TagManager.class) {
				if (instance == null) {
					instance = new TagManager();
				}
			}
		}
		return instance;
	}
	
}
