/*
 * Keeps RPC responses as files in one temp directory, each named by user id and a hash of the
 * request. saveCache writes a file, getCache reads it while it is still fresh, and removeCache
 * deletes it. These methods share a running byte total and a TreeMap from last-modified time to
 * file name. When a save brings the total to maxSize, a background thread takes the same lock and
 * deletes the oldest files until the total is at most coreSize. getInst lazily creates the single
 * instance, whose constructor scans the directory to rebuild the total and the map.
 */
package com.lannera.common.rpc.invoke;

import com.alibaba.fastjson.JSON;
import com.lannera.app.App;
import com.lannera.common.rpc.transport.HttpUrlRequest.RequestType;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.MD5Util;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class RpcFileCache {

	private static RpcFileCache mInstance;
	
	/**
	 * 10*1024*1000 = 10,240,000 bytes; reaching it schedules a cleanup.
	 */
	private int maxSize = 10*1024*1000;
	
	/**
	 * 2,048,000 bytes, the level cleanup trims down to.
	 */
	private int coreSize = 2*1024*1000;
	
	private int currentSize = 0;
	
	/**
	 * Keys are unique timestamps from freeKey, so iteration runs from the oldest file to the
	 * newest.
	 */
	private Map<Long, String> cacheFiles = new TreeMap<Long, String>();

	private RpcFileCache() {
		init();
	}
	
	final void cleanCache() {
		try {
			// 创建一个临时存储文件信息的List
			List<Long> sortedFiles = new ArrayList<Long>(cacheFiles.keySet());
			// 对List中的文件按最后修改时间进行排正序列
			Collections.sort(sortedFiles);
			for (Long lastModify : sortedFiles) {
				if (currentSize <= coreSize) {
					return ;
				}
				File deleteFile = new File(FileUtils.getInst().getRPCTempPath() + "/" + cacheFiles.get(lastModify));
				if (deleteFile.exists()) {
					// A file rewritten after its key was recorded is newer than the key, so it is
					// skipped and kept.
					if (deleteFile.lastModified() <= lastModify) {
						currentSize -= deleteFile.length();
						deleteFile.delete();
						cacheFiles.remove(lastModify);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			//如果出现异常，直接删除
			try{
				FileUtils.getInst().delete(new File(FileUtils.getInst().getRPCTempPath()));
			}catch(Exception ee){}
			currentSize = 0;
			cacheFiles.clear();
		}
	}
	
	private String getFileName(Object[] args,RequestType reqType,String operation) {
		StringBuilder sb = new StringBuilder();
		sb.append(FileUtils.getInst().getRPCTempPath()).append("/");
		sb.append(App.getApp().getUserInfo().getUid()).append("_");
		// The request type name with dashes turned into underscores, the args as JSON and the
		// operation are joined and hashed. Equal requests by the same uid therefore map to the
		// same file.
		String src = reqType.name().replaceAll("-", "_") + "_" + JSON.toJSONString(args) + "_" + operation;
		sb.append(MD5Util.getMD5(src));
		return sb.toString();
	}

	public static synchronized RpcFileCache getInst() {
		if (mInstance == null) {
			mInstance = new RpcFileCache();
		}
		return mInstance;
	}
	
	private void init(){
		try{
			File fileRoot = new File(FileUtils.getInst().getRPCTempPath());
			FileUtils.getInst().mkdir(fileRoot);
			File[] files = fileRoot.listFiles();
			for(File file : files){
				currentSize += file.length();
				cacheFiles.put(freeKey(file.lastModified()), file.getName());
			}
		}catch(Exception e){
			e.printStackTrace();
			// If the scan fails, the size is set to maxSize so the next save schedules a cleanup.
			currentSize = maxSize;
		}
	}
	
	/**
	 * Bumps a timestamp by one millisecond until it is unused. For example, two files modified at
	 * 1000 get keys 1000 and 1001, so neither entry overwrites the other.
	 */
	private long freeKey(long lastModified) {
		while (cacheFiles.containsKey(lastModified)) {
			lastModified++;
		}
		return lastModified;
	}
	
	final boolean needClean() {
		return currentSize >= maxSize;
	}
	private final Runnable cleanupRunnable = new Runnable() {

		@Override
		public void run() {
			synchronized (RpcFileCache.this) {
				try {
					// Checked again under the lock, because removals may have lowered the total
					// since the task was queued.
					if (needClean()) {
						cleanCache();
					}
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		}
	};	
	public static ThreadFactory threadFactory(final String name, final boolean daemon) {
		return new ThreadFactory() {
			@Override
			public Thread newThread(Runnable runnable) {
				Thread result = new Thread(runnable, name);
				result.setDaemon(daemon);
				return result;
			}
		};
	}
	public String getCache(Object[] args,RequestType reqType,String operation,long cacheTime){
		String filePath = getFileName(args, reqType, operation);
		File file = new File(filePath);
		if (file.exists()) {
			long now = System.currentTimeMillis();
			// The file counts as fresh while its age is under cacheTime milliseconds. With
			// cacheTime 60000, a file written 30 seconds ago is returned and one written 90
			// seconds ago gives "". This method takes no lock, unlike save and remove.
			if(now - cacheTime < file.lastModified()){
				return FileUtils.getInst().readSimpleString(file);
			}
		}
		return "";
	}
	public synchronized void removeCache(Object[] args,RequestType reqType,String operation) {
		String filePath = getFileName(args, reqType, operation);
		File file = new File(filePath);
		try{
			long length = file.length();
			// The size is reduced only when the delete succeeds, so a missing file leaves the
			// total untouched.
			if (file.delete()) {
				currentSize -= length;
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	public synchronized void saveCache(Object[] args,RequestType reqType,String operation,String content){
		String filePath = getFileName(args, reqType, operation);
		File file = new File(filePath);
		if (file.exists()) {
			currentSize -= file.length();
			file.delete();
		}
		if(FileUtils.getInst().createFile(file)) {
			FileUtils.getInst().writeSimpleString(file, content);
			cacheFiles.put(freeKey(file.lastModified()), file.getName());
			currentSize += file.length();
		}
		// Only a save can schedule a cleanup.
		if(needClean()){
			executor.execute(cleanupRunnable);
		}
	}
	
	/**
	 * With no core threads and a maximum of one, queued cleanups run one at a time on a daemon
	 * thread that ends after 60 idle seconds.
	 */
	private Executor executor = new ThreadPoolExecutor(0, 1, 60,TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(), threadFactory("DiskLruCache", true));
}
