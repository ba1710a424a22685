package com.lannera.common;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.lannera.common.rpc.base.UTDevice;
import com.lannera.common.util.StringUtils;

import java.util.List;
import java.util.Locale;

/**
 * 设备信息：屏幕尺寸、设备标识、渠道、网络和当前城市<br>
 * Created once by the application (createInstance) and read through getInstance. The location is
 * asked for once by initLocation, again by getCityInfo while none is known (location may be allowed
 * only after the start) and whenever a caller passes refresh = true; the city is looked up from each
 * new location on a background thread, so callers get the last known city (empty texts until the
 * first lookup succeeds).
 */
public class DeviceInfo {

	private static final String TAG = "DeviceInfo";
	/** 渠道号在AndroidManifest中的meta-data名 */
	private static final String CHANNEL_META = "UMENG_CHANNEL";

	private static DeviceInfo sInstance;

	private final Context mContext;
	private final int mScreenWidth;
	private String mClientId;
	private String mChannel;

	private volatile Location mLastLocation;
	private volatile CityInfo mCityInfo = new CityInfo("", "", "");
	private final LocationListener mLocationListener = new DeviceLocationListener();

	/**
	 * 当前城市：省(pro)、市(city)、区(region)。Fields are "" when unknown, never null.
	 */
	public static class CityInfo {
		private final String pro;
		private final String city;
		private final String region;

		CityInfo(String pro, String city, String region) {
			this.pro = pro == null ? "" : pro;
			this.city = city == null ? "" : city;
			this.region = region == null ? "" : region;
		}

		public String getPro() {
			return pro;
		}

		public String getCity() {
			return city;
		}

		public String getRegion() {
			return region;
		}
	}

	private DeviceInfo(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
	}

	public static synchronized DeviceInfo createInstance(Context context) {
		sInstance = new DeviceInfo(context);
		return sInstance;
	}

	public static DeviceInfo getInstance() {
		return sInstance;
	}

	public static int dip2px(Context context, float dipValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + (dipValue >= 0 ? 0.5f : -0.5f));
	}

	public static int sp2px(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + (spValue >= 0 ? 0.5f : -0.5f));
	}

	/** 屏幕宽度（像素） */
	public int getmScreenWidth() {
		return mScreenWidth;
	}

	/**
	 * 状态栏高度（像素）：取窗口可见区域的顶部，窗口还没有布局时取系统的status_bar_height
	 */
	public int getStatusHeight(Activity activity) {
		Rect frame = new Rect();
		activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
		if (frame.top > 0) {
			return frame.top;
		}
		int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return resId > 0 ? activity.getResources().getDimensionPixelSize(resId) : 0;
	}

	/**
	 * 设备唯一标识：首次调用时生成并保存的UUID（见UTDevice）
	 */
	public synchronized String getClientId() {
		if (StringUtils.isEmpty(mClientId)) {
			mClientId = UTDevice.getUtdid(mContext);
		}
		return mClientId;
	}

	/**
	 * 渠道号：AndroidManifest中application的meta-data UMENG_CHANNEL，没有时为""
	 */
	public synchronized String getChannel() {
		if (mChannel == null) {
			mChannel = "";
			try {
				ApplicationInfo info = mContext.getPackageManager().getApplicationInfo(
						mContext.getPackageName(), PackageManager.GET_META_DATA);
				if (info.metaData != null && info.metaData.get(CHANNEL_META) != null) {
					mChannel = String.valueOf(info.metaData.get(CHANNEL_META));
				}
			} catch (PackageManager.NameNotFoundException e) {
				LogCatLog.e(TAG, "no package info", e);
			}
		}
		return mChannel;
	}

	/** 当前是否连着WiFi */
	public boolean getIsWifi() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/**
	 * 开始定位：先取系统最后一次的位置，再请求一次新位置
	 */
	public void initLocation(Context context) {
		LocationManager lm = getLocationManager();
		if (lm == null) {
			return;
		}
		Location last = null;
		try {
			for (String provider : lm.getProviders(true)) {
				Location l = lm.getLastKnownLocation(provider);
				if (l != null && (last == null || l.getTime() > last.getTime())) {
					last = l;
				}
			}
		} catch (SecurityException e) {
			LogCatLog.e(TAG, "no location permission", e);
		}
		if (last != null) {
			updateLocation(last);
		}
		requestLocation();
	}

	/**
	 * @param refresh true also asks for a new location; the answer arrives later, so this call
	 *            still returns the last known city
	 */
	public CityInfo getCityInfo(boolean refresh) {
		if (refresh) {
			requestLocation();
		} else if (mLastLocation == null) {
			initLocation(mContext);
		}
		return mCityInfo;
	}

	/**
	 * @param refresh true also asks for a new location, as in getCityInfo
	 * @return the last known location, or null before the first fix
	 */
	public Location getLastLocation(boolean refresh) {
		if (refresh) {
			requestLocation();
		}
		return mLastLocation;
	}

	private LocationManager getLocationManager() {
		if (mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
				&& mContext.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return null;
		}
		return (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
	}

	/**
	 * One update from the network provider, or from GPS when the network provider is off.
	 */
	private void requestLocation() {
		LocationManager lm = getLocationManager();
		if (lm == null) {
			return;
		}
		try {
			String provider = null;
			if (lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				provider = LocationManager.NETWORK_PROVIDER;
			} else if (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
				provider = LocationManager.GPS_PROVIDER;
			}
			if (provider != null) {
				lm.requestSingleUpdate(provider, mLocationListener, Looper.getMainLooper());
			}
		} catch (Exception e) {
			LogCatLog.e(TAG, "location request failed", e);
		}
	}

	private void updateLocation(final Location location) {
		mLastLocation = location;
		if (!Geocoder.isPresent()) {
			return;
		}
		new Thread("DeviceInfo-geocode") {
			@Override
			public void run() {
				try {
					List<Address> addresses = new Geocoder(mContext, Locale.CHINA)
							.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
					if (addresses != null && !addresses.isEmpty()) {
						Address a = addresses.get(0);
						// Municipalities (上海, 北京) have no locality in some geocoders; the
						// province is the city then.
						String city = a.getLocality() != null ? a.getLocality() : a.getAdminArea();
						mCityInfo = new CityInfo(a.getAdminArea(), city, a.getSubLocality());
					}
				} catch (Exception e) {
					LogCatLog.e(TAG, "city lookup failed", e);
				}
			}
		}.start();
	}

	private class DeviceLocationListener implements LocationListener {
		@Override
		public void onLocationChanged(Location location) {
			if (location != null) {
				updateLocation(location);
			}
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	}
}
