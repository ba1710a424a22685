/*
 * Gathers the string keys used as field names in tracking data (device, app, location, screen,
 * page, touch, timing and business values), together with a shared lock object and the name of the
 * device-id file. The keys are plain literals; the lock and the file name are mutable static
 * fields read by TrackerHelper and UTDevice.
 */
package com.lannera.common.rpc.base;

public class Constants {
	/**
	 * 设备唯一标识 deviceId
	 */
	public static final String DEVICE_ID = "deviceID";
	/**
	 * 用户唯一标识
	 */
	public static final String SESSION_ID = "sessionID";
	/**
	 * 用户唯一且不变ID  utdid
	 */
	public static final String UTDID = "utdid";
	/**
	 * channelID  渠道
	 */
	public static final String CHANNEL_ID = "channelID";
	/**
	 * 应用名称
	 */
	public static final String APP_ID = "appID";
	/**
	 *  应用版本
	 */
	public static final String APP_VERSION = "appVer";
	/**
	 * controlNum
	 */
	public static final String CONTROL_NUM = "controlNum";
	/**
	 * UBA SDK版本  sdkVer
	 */
	public static final String SDK_VER = "sdkVer";
	/**
	 * 操作系统名称  osName
	 */
	public static final String OS_NAME = "osName";
	/**
	 * 操作系统版本号  osVer 
	 */
	public static final String OS_VERSION = "osVer";
	/**
	 * 设备机型  deviceModel
	 */
	public static final String DEVICE_MODEL = "deviceModel";
	/**
	 * 配置版本  configVer
	 */
	public static final String CONFIG_VER = "configVer";
	/**
     * 网络类型
     */
    public static final String NET_WORK_STATE = "networkState";
    /**
     *  地理位置经度
     */
    public static final String LONGITUDE = "locationLon";
    /**
     * 地理位置纬度
     */
    public static final String LATITUDE = "locationLat";
    
    /**
     * locationAuthStatus
     */
    public static final String LOCATION_ENABLE = "locationAuthStatus";
    /**
     * 设备横竖屏状态
     */
    public static final String DEVICE_ORIENTATION = "deviceOrientation";
    /**
     * 程序UI横竖屏状态
     */
    public static final String UI_ORIENTATION = "uiOrientation";
    /**
     * 设备屏宽
     */
    public static final String SCREEN_W = "screenWidth";
    /**
     * 设备屏高
     */
    public static final String SCREEN_H = "screenHeight";
    
    /**
     * The value is the literal "ubaID", used as a key like the others.
     */
    public static final String UBA_ID = "ubaID";
    /**
     *日志类型
     */
    public static final String LOG_TYPE = "logType";
    /**
     * 日志产生时间
     */
    public static final String LOG_TIME = "logTime";
    /**
     * 页面id
     */
    public static final String PAGE_ID = "pageID";
    /**
     * 前一个页面的id
     */
    public static final String PRE_PAGE_ID = "prePageID";
    /**
     * 手势
     */
    public static final String GETSTURES = "getstures";
    /**
     * 手指触点位置
     */
    public static final String TOUCH_POSITION_X = "touchPositionX";
    /**
     * Y counterpart of TOUCH_POSITION_X; the two keys together hold one touch point.
     */
    public static final String TOUCH_POSITION_Y = "touchPositionY";
    /**
     *手指触点到达view位置
     */
    public static final String TOUCH_PATH = "touchPath";
    
    /**
     * Extension includes the leading dot, so it is appended directly to a base name.
     */
    public static final String PIC_SUFFIX = ".png";
    
    /**
     * Keys for a file's extension and its name, kept as separate fields.
     */
    public static final String FILE_EXT = "fileExt";
    public static final String FILE_NAME = "fileName";
    
    /**
     * view路径
     */
    public static final String X_PATH = "xPath";
    
    /**
     * view描述(text)
     */
    public static final String VIEW_DESC = "viewDesc";
    
    /**
     * These five keys carry time or id fields as named; their values are set wherever the tracking
     * records are built.
     */
    public static final String WILL_OPEN_TIME = "willOpenTime";
    public static final String LOAD_TIME = "loadTime";
    public static final String OPEN_TIME = "openTime";
    public static final String LEAVE_TIME = "leaveTime";
    public static final String REFER_ID = "referId";
    
    
    /**
     * The business keys use the short generic names "value", "key" and "subKey", so they can
     * collide with other fields that use the same strings in one map.
     */
    public static final String BUSSINESS_VALUE = "value";
    public static final String BUSSINESS_KEY = "key";
    public static final String BUSSINESS_SUBKEY = "subKey";
    
    public static final String OPRATOR = "oprator";
    
   
    /**
     * TrackerHelper's readContent, saveFile and getViewPath all synchronize on this one object, so
     * those calls never run at the same time. It is not final, so reassigning it would split that
     * locking.
     */
    public static Object lock = new Object();
    
    /**
     * UTDevice resolves this name under TrackerHelper.getFileFlolderPath on each call; it is not
     * final, so a change at runtime moves where the id is read and written.
     */
    public static String UTDID_FILE = "utdid.utdid";
    
    

}
