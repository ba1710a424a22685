/*
 * Application object that sets up shared services at start and holds app-wide state for the rest
 * of the code. onCreate chooses the request server, starts logging, location, emoticons and the
 * image loader, starts AddonInitThread and binds UploadFeedService, whose binder
 * AppServiceConnection turns into uploadService. UserInfo, SettingInfo and AppInfo are read lazily
 * from stored objects by DataUtils and replaced by fresh defaults when nothing is stored, so their
 * getters never return null. exit and onTerminate schedule alarms before the base class shuts
 * down.
 */
package com.lannera.app;

import android.app.Activity;
import android.content.Intent;
import android.content.ServiceConnection;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.lannera.addon.data.GrowingTipCache;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.MessageSummary;
import com.lannera.app.baby.MyAlarmManager;
import com.lannera.app.helper.HelperAlarmManager;
import com.lannera.common.Constants;
import com.lannera.common.DeviceInfo;
import com.lannera.common.LogCatLog;
import com.lannera.common.basic.BaseApplication;
import com.lannera.common.db.DbManager;
import com.lannera.common.util.DataUtils;
import com.lannera.common.util.EmotionUtil;
import com.lannera.common.util.GetuiUtil;
import com.lannera.common.util.ShareUtils;
import com.lannera.model.AppInfo;
import com.lannera.model.MessageInfo;
import com.lannera.model.NotifyInfo;
import com.lannera.model.PhotoEditInfo;
import com.lannera.model.SettingInfo;
import com.lannera.model.UserInfo;
import com.lannera.service.UploadFeedService;

public class App extends BaseApplication {

	/**
	 * Null until AppServiceConnection receives an UploadBinder from the bind started in onCreate;
	 * the bind completes asynchronously, so getUploadService can return null early on.
	 */
	UploadFeedService uploadService;

	private UserInfo userInfo;
	private PhotoEditInfo photoEditInfo;
	private SettingInfo settingInfo;
	private AppInfo appInfo;
	private MessageInfo messageInfo = new MessageInfo();
	private NotifyInfo notifyInfo = new NotifyInfo();

	ServiceConnection serviceConnection = new AppServiceConnection(this);

	private void initImageLoader() {

		// Default display options: no memory caching per request, exact scaling to the target
		// size, and disk caching on.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY)
				.cacheOnDisk(true)
				.build();
		// Disk files are named by an MD5 hash; sizes work out to 100*1024*1024 = 104857600 bytes
		// of disk and 2*1024*1024 = 2097152 bytes of LRU memory, with three threads at priority
		// 5-2 = 3 serving the newest request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(options)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCache(
						new UnlimitedDiskCache(StorageUtils
								.getOwnCacheDirectory(this, Constants.APP_IMAGE)))
				.diskCacheSize(100 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).threadPoolSize(3).build();

		// ImageLoader needs this before any load, so onCreate runs it before the addon thread and
		// service bind.
		ImageLoader.getInstance().init(config);

	}

	public static App getAppInstance() {
		App app;
		if (mInstance != null && mInstance instanceof App) {
			app = (App) mInstance;
		} else {
			// no running instance yet: create and initialize one
			mInstance = new App();
			mInstance.onCreate();
			app = (App) mInstance;
		}
		return app;
	}

	public static App getApp() {
		return getAppInstance();
	}

	/**
	 * Sets tomorrow's alarm, then, when the user has at least one baby, the next helper alarm at
	 * the growing-tip time of the first baby in the list, all before BaseApplication's own exit
	 * runs.
	 */
	@Override
	public void exit() {
		MyAlarmManager.setTomorrowAlarm(this);
		if (App.getAppInstance().getUserInfo().getBabyItems().size() > 0) {
			HelperAlarmManager.setNextHelperAlarm(this, GrowingTipCache
					.getIns().getAlarmTime(
							(BabyItem) App.getAppInstance().getUserInfo().getBabyItems()
									.get(0)));

			HelperAlarmManager.setHelperAlarm(this);
		}
		super.exit();
	}

	public AppInfo getAppInfo() {
		// Loaded once from the stored DATA_APPLICATION_INFO object; a default made when nothing is
		// stored is only cached in memory, not written back.
		if (appInfo == null) {
			appInfo = DataUtils.getObject(AppInfo.class,
					"DATA_APPLICATION_INFO");
		}
		if (appInfo == null) {
			appInfo = new AppInfo();
		}
		return appInfo;
	}

	public MessageInfo getMessageInfo() {
		return messageInfo;
	}

	public NotifyInfo getNotifyInfo() {
		if (notifyInfo == null) {
			notifyInfo = new NotifyInfo();
		}
		return notifyInfo;
	}

	public PhotoEditInfo getPhotoEditInfo() {
		if (photoEditInfo == null) {
			photoEditInfo = new PhotoEditInfo();
		}
		return photoEditInfo;
	}

	public SettingInfo getSettingInfo() {
		if (settingInfo == null) {
			settingInfo = DataUtils.getObject(SettingInfo.class,
					"DATA_SETTING_INFO");
		}
		if (settingInfo == null) {
			settingInfo = new SettingInfo();
		}
		return settingInfo;
	}

	public UploadFeedService getUploadService() {
		return uploadService;
	}

	public UserInfo getUserInfo() {
		if (userInfo == null) {
			userInfo = DataUtils.getObject(UserInfo.class,
					"user_info");
		}
		if (userInfo == null) {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	/**
	 * 用户退出的时候调用
	 */
	public void logoutLocaly() {
		// UserInfo logs out first, then push logout; unauthorising QQ, WEIXIN and SINA needs an
		// Activity, so that step is skipped when no activity is on top.
		getUserInfo().logout();
		GetuiUtil.getInst().logout();
		if (getAppInstance().getTopActivity() != null) {
			ShareUtils.doUnAuth(getAppInstance().getTopActivity(),
					SHARE_MEDIA.QQ, null);
			ShareUtils.doUnAuth(getAppInstance().getTopActivity(),
					SHARE_MEDIA.WEIXIN, null);
			ShareUtils.doUnAuth(getAppInstance().getTopActivity(),
					SHARE_MEDIA.SINA, null);
		}
		userInfo = null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// the server the settings' test-server switch chose
		updateRequrl(getAppInfo().isDebug());
		LogCatLog.init();
		DeviceInfo.getInstance().initLocation(this);

		EmotionUtil.getInstance().init(getApplicationContext(),
				R.array.emotion_names, R.array.emotion_icons);

		initImageLoader();

		// Addon packages are set up or refreshed on a separate thread, off the start-up path.
		new AddonInitThread(this).start();

		Intent intent = new Intent(this, UploadFeedService.class);
		// BIND_AUTO_CREATE creates the service if it isn't running; uploadService is filled later
		// by the connection callback.
		bindService(intent, serviceConnection, BIND_AUTO_CREATE);
	}

	@Override
	public void onTerminate() {
		DbManager.closeDbHelper();
		MyAlarmManager.setTomorrowAlarm(this);
		unbindService(serviceConnection);
		super.onTerminate();
	}

	public void setPhotoEditInfo(PhotoEditInfo photoEditInfo) {
		this.photoEditInfo = photoEditInfo;
	}

	public void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public void startStrickMode() {
	}

	/**
	 * 上传后的提示
	 * 
	 * @param count
	 *            增加的亲密度
	 */
	public void toastForUpload(int count) {

		// Toasts must be built on the UI thread, so this can be called from a worker thread: it
		// posts a ToastRunnable to the top activity and does nothing when none is shown.
		final Activity topActivity = getTopActivity();

		if (topActivity == null) {
			return;
		}

		topActivity.runOnUiThread(new ToastRunnable(this, topActivity, count));

	}

	public void updateMessageInfo(MessageSummary messageInfo) {
		// Passes the summary into the single MessageInfo held here, so any reference from
		// getMessageInfo stays current.
		this.messageInfo.setupMessageSummary(messageInfo);
	}

}
