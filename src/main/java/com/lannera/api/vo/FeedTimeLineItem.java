/*
 * Describes one timeline entry. It either arrives with a type and TimeLineItem data, or is built
 * locally as a task card (local type 11) or a growing tip (local type 14). getLocalType returns an
 * explicit localType unchanged. Otherwise it derives one from type and, for type 1, from how many
 * comma-separated image URLs data holds. A derived value is cached in localType, so later changes
 * to type or data do not alter it.
 */
package com.lannera.api.vo;

import com.lannera.common.util.StringUtils;

import java.io.Serializable;

public class FeedTimeLineItem implements Serializable {

    private static final long serialVersionUID = 4750868642458402889L;
    private long              timeLine;
    private int               type;
    private int               localType;
    private String            taskName;
    private int               taskId;
    private int               taskCategory;
    private String            taskDescription;
    private int               taskAwardPoints;
    private String            growingTip;
    /**
     * Starts at 0 and changes only through its setter.
     */
    private int               specialDateType  = 0;

    public int getSpecialDateType() {
        return specialDateType;
    }

    private TimeLineItem data;

    public FeedTimeLineItem() {
    }
    
    public FeedTimeLineItem(long timeLine, int localType) {
        this.timeLine = timeLine;
        this.localType = localType;
    }

    /**
     * taskItem must be non-null. The description is composed from the accomplished-times count;
     * for example, 25 gives "已有25人参加". timeLine and type stay 0 and data stays null.
     */
    public FeedTimeLineItem(TaskItem taskItem) {
    	localType = 11;
    	taskName = taskItem.getName();
    	taskId = taskItem.getId();
    	taskCategory = taskItem.getCategory();
    	taskDescription = "已有" + taskItem.getAccomplishedTimes() + "人参加";
    	taskAwardPoints = taskItem.getAwardPoints();
    }
    
    /**
     * Builds a tip entry; type stays 0 and data stays null, so only growingTip carries content.
     */
    public FeedTimeLineItem(String tip) {
        this.growingTip = tip;
        localType = 14;
    }

    public TimeLineItem getData() {
        return data;
    }

    public String getGrowingTip() {
        return growingTip;
    }

    // 未设置本地类型时由 type 推导；type 为 1 时按图片数量取 4/5/6（1/2/3 张图）
    public int getLocalType() {
            // A non-zero localType, including one set through setLocalType, skips this derivation
            // entirely. For type 2 or 3 the type value is copied and cached.
            if(localType==0&&(type==2||type==3)){
                localType = type;
            }
            else if(localType==0&&type==1){
                // Returns 0 without caching, so calling setData later can still produce a type-1
                // result. Any type other than 1, 2 or 3 also falls through and returns 0 uncached.
                if(getData()==null||StringUtils.isEmpty(getData().getImageUrls())){
                    return 0;
                }
                // Stays 1 when the split gives more than three parts; for example, "a,b,c,d" gives
                // 4 parts and returns 1, while "u1,u2" gives 2 parts and returns 5. Trailing empty
                // parts are dropped by split, so "a," counts as one URL and returns 4.
                localType = type;
                if(getData().getImageUrls().split(",").length==1){
                    localType = 4;
                }
                else if(getData().getImageUrls().split(",").length==2){
                    localType = 5;
                }
                else if(getData().getImageUrls().split(",").length==3){
                    localType = 6;
                }
            }
            return localType;
    }

	public int getTaskAwardPoints() {
		return taskAwardPoints;
	}

	public int getTaskCategory() {
		return taskCategory;
	}

	public String getTaskDescription() {
		return taskDescription;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getTaskName() {
		return taskName;
	}

	public long getTimeLine() {
        return timeLine;
    }

    public int getType() {
        return type;
    }

    public void setData(TimeLineItem data) {
        this.data = data;
    }

    public void setGrowingTip(String growingTip) {
        this.growingTip = growingTip;
    }

    public void setLocalType(int localType) {
        this.localType = localType;
    }

    public void setSpecialDateType(int specialDateType) {
        this.specialDateType = specialDateType;
    }

	public void setTaskAwardPoints(int taskAwardPoints) {
		this.taskAwardPoints = taskAwardPoints;
	}

	public void setTaskCategory(int taskCategory) {
		this.taskCategory = taskCategory;
	}

	public void setTaskDescription(String taskDescription) {
		this.taskDescription = taskDescription;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setTaskName(String taskName) {
		this.taskName = taskName;
	}

	public void setTimeLine(long timeLine) {
        this.timeLine = timeLine;
    }

    public void setType(int type) {
        this.type = type;
    }
}
