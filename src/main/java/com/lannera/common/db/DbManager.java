/*
 * Opens the app's SQLite database through ORMLite, creates three entity tables and hands out a
 * cached DAO for each. Callers obtain the helper through getDbManager, which gets it from
 * OpenHelperManager against the application context and keeps it in a static field until
 * closeDbHelper releases it. close also clears the cached DAOs, so the getters build fresh ones
 * after a reopen. An upgrade drops and recreates every table, so stored rows do not survive a
 * version change.
 */
package com.lannera.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.lannera.api.vo.Addon;
import com.lannera.api.vo.AddonPackage;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.common.LogCatLog;

import java.sql.SQLException;

public class DbManager extends OrmLiteSqliteOpenHelper {
	//数据库名
	private static final String DATABASE_NAME = "lannera.db";
	//数据库版本号，每次升级该值加1就行
	private static final int DATABASE_VERSION = 3;
	
	private static DbManager mDbManager;
	
	private Dao<AddonPackage, Integer> addonPackageDao = null;
	private Dao<Addon, Integer> addonDao = null;
	private Dao<FeedItem, Integer> uploadFeedDao = null;
	
	public DbManager(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * 释放数据库连接<br>
	 */
	public synchronized static void closeDbHelper(){
		// Clearing the static reference makes the next getDbManager call fetch a helper from
		// OpenHelperManager again instead of returning the released one.
		OpenHelperManager.releaseHelper();
		mDbManager=null;
	}
	
	/**
	 * 获取数据库管理对象<br>
	 * 
	 * 使用单例模式实现
	 * @return
	 */
	public synchronized static DbManager getDbManager(){
		if(mDbManager==null){
			// Uses the application context rather than a caller's, so the helper is not tied to
			// any one screen.
			mDbManager = OpenHelperManager.getHelper(App.getApp(), DbManager.class);
		}
		return mDbManager;
	}
	
	@Override
	public void close() {
		super.close();
		addonPackageDao = null;
		addonDao = null;
		uploadFeedDao = null;
	}
	
	/**
	 * Builds the DAO on first use and reuses it until close resets the field.
	 */
	public Dao<Addon, Integer> getAddonDao() throws SQLException {
		if (addonDao == null) {
			addonDao = getDao(Addon.class);
		}
		return addonDao;
	}
	
	public Dao<AddonPackage, Integer> getAddonPkgDao() throws SQLException {
		if (addonPackageDao == null) {
			addonPackageDao = getDao(AddonPackage.class);
		}
		return addonPackageDao;
	}
	
	public Dao<FeedItem, Integer> getUploadFeedDao() throws SQLException {
		if(uploadFeedDao == null) {
			uploadFeedDao = getDao(FeedItem.class);
		}
		return uploadFeedDao;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			Log.i(DbManager.class.getName(), "onCreate");
			// Failures are logged and rethrown, so the database is not left open with a table missing.
			TableUtils.createTableIfNotExists(this.connectionSource, AddonPackage.class);
			TableUtils.createTableIfNotExists(this.connectionSource, Addon.class);
			TableUtils.createTableIfNotExists(this.connectionSource, FeedItem.class);
		} catch (Exception e) {
			Log.e(DbManager.class.getName(), "创建数据库失败", e);
			LogCatLog.printStackTraceAndMore(e);
			// onCreate cannot throw checked exceptions, so the failure is wrapped in Android's
			// unchecked SQLException, and initCause keeps the original stack trace attached.
			android.database.SQLException failure = new android.database.SQLException("创建数据库失败: " + e);
			failure.initCause(e);
			throw failure;
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		LogCatLog.e(DbManager.class.getName(), "执行数据库版本更新操作");
		try {
			Log.i(DbManager.class.getName(), "onCreate");
			// The true flag ignores errors, so a table that does not exist yet does not stop the
			// rebuild.
			TableUtils.dropTable(connectionSource, AddonPackage.class, true);
			TableUtils.createTableIfNotExists(connectionSource, AddonPackage.class);
			TableUtils.dropTable(connectionSource, Addon.class, true);
			TableUtils.createTableIfNotExists(connectionSource, Addon.class);
			TableUtils.dropTable(connectionSource, FeedItem.class, true);
			TableUtils.createTableIfNotExists(connectionSource, FeedItem.class);
		} catch (Exception e) {
			// Unlike onCreate, a failure here is only logged and not rethrown.
			Log.e(DbManager.class.getName(), "创建数据库失败", e);
			LogCatLog.printStackTraceAndMore(e);
		}
	}

}
