/*
 * Keeps a local database table of FeedItem uploads for the current user, groups the rows by
 * uploadSeq into UploadBatch summaries for display, and passes items to the app's upload service.
 * The first getInst call builds the singleton, whose constructor runs initUploadStatus: any row
 * left in status 0 or 1 is saved as 4. Each database helper re-fetches the DAO from DbManager into
 * the shared field and catches exceptions, reporting failure as false, null or an empty list.
 * uploadFeeds saves every item before it queues any, and it broadcasts only after queueing.
 * simpleUpload is separate: it fetches a token over RPC, uploads one file and answers through
 * UploadCallback.
 */
package com.lannera.service;

import android.content.Intent;
import android.os.Handler;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.lannera.api.facade.CommonFacade;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.common.Constants;
import com.lannera.common.db.DbManager;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.LogUtil;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedUploader{
	/**
	 * volatile is needed for the double-checked locking in getInst, so another thread never sees a
	 * partly built instance.
	 */
	private static volatile FeedUploader instance = null;
	/**
	 * Each helper reassigns this field before using it, so it only ever holds whatever DbManager
	 * returned last.
	 */
	private com.j256.ormlite.dao.Dao<FeedItem, Integer> uploadFeedDao;
	
	private FeedUploader(){
		initUploadStatus();
	}
	
	
	/**
	 * Matches on both localImage and uploadSeq, and takes the first row if several match; returns
	 * null when nothing matches or the query throws.
	 */
	private FeedItem findFeedItem(long uploadSeq, String localImage){
		FeedItem item = null;
		try{
			uploadFeedDao = DbManager.getDbManager().getUploadFeedDao();
			Map<String,Object> filterMap = new HashMap<String,Object>();
    		filterMap.put("localImage", localImage);
    		filterMap.put("uploadSeq", uploadSeq);
    		List<FeedItem> items = uploadFeedDao.queryForFieldValues(filterMap);
    		if (items != null && items.size() > 0){
    			item = items.get(0);
    		}
		}catch (Exception e){
    		e.printStackTrace();
    	}
		return item;
	}
	
	private void sendUploadBroadcast(){
		// Receivers must register for this exact action string to hear about upload changes.
		Intent intent = new Intent("BRAODCAST_UPLOAD");
		App.getApp().sendBroadcast(intent);
	}
	
	/**
	 * createOrUpdate inserts a new row or updates the row with the same id, so repeated saves of
	 * one item keep a single row.
	 */
	private boolean saveFeed(FeedItem feedItem) {
    	boolean result = true;
    	try{
    		uploadFeedDao = DbManager.getDbManager().getUploadFeedDao();
    		uploadFeedDao.createOrUpdate(feedItem);
    	}catch (Exception e){
    		result = false;
    		e.printStackTrace();
    	}
    	return result;
    }
	
	private List<FeedItem> queryAllFeeds(){
		List<FeedItem> list = null;
		try{
			uploadFeedDao = DbManager.getDbManager().getUploadFeedDao();
    		// Only rows for the logged-in uid are returned, so other accounts' uploads never
    		// appear in batches or tips.
    		list = uploadFeedDao.queryForEq("userId", App.getApp().getUserInfo().getUid());
		}catch(Exception e){
			e.printStackTrace();
			list = new ArrayList<FeedItem>();
		}
    	return list;
	}
	
	private boolean deleteFeed(FeedItem item){
		boolean result = true;
		try{
			uploadFeedDao = DbManager.getDbManager().getUploadFeedDao();
    		uploadFeedDao.delete(item);
		}catch(Exception e){
			result = false;
			e.printStackTrace();
		}
		return result;
	}
	
	public static FeedUploader getInst(){
		if (instance == null){
			synchronized(FeedUploader.class) {
				if (instance == null){
					instance = new FeedUploader();
				}
			}
		}
		return instance;
	}
	
	// status: 0 idle, 1 uploading, 2 finished, 3 failed, 4 held
	public boolean changeFeedStatus(FeedItem item, int newStatus){
		boolean result = true;
		// Status 2 is terminal: a finished item is never changed or saved again, and the call
		// still reports true.
		if (item.getStatus() == 2){
			return true;
		}
		item.setStatus(newStatus);
		// 0 and 3 reset progress to 0 and 2 forces 100; 1 and 4 keep the stored percentage.
		switch(newStatus){
			case 0:
				item.setPersentage(0);
			break;
			case 2:
				item.setPersentage(100);
			break;
			case 3:
				item.setPersentage(0);
			break;
		}
		result = saveFeed(item);
		return result;
	}
	
	/**
	 * Builds one batch per uploadSeq, then drops batches whose derived status is 2 and sorts the
	 * rest newest first.
	 */
	public List<UploadBatch> getUploadItems(){
		Map<Long,UploadBatch> batchMap = new HashMap<Long,UploadBatch>();
		List<FeedItem> feeds = queryAllFeeds();
		List<UploadBatch> items = new ArrayList<UploadBatch>();
		for (FeedItem feed : feeds){
			UploadBatch batch;
			if (!batchMap.containsKey(feed.getUploadSeq())){
				batch = new UploadBatch();
				batch.setUploadSeq(feed.getUploadSeq());
				switch (feed.getStatus()){
					case 0:
					case 1:
						batch.setStatus(1);
					break;
					case 2:
						batch.setSuccessCount(1);
					break;
					case 3:
						batch.setFailedCount(1);
					break;
					case 4:
						batch.setStatus(4);
					break;
				}
				
				batch.setTotalCount(1);
				// Finished rows are skipped, so batch progress is the highest value among
				// unfinished rows; feeds at 100, 40 and 70 give 70.
				if (feed.getPersentage() != 100){
					batch.setPersent(feed.getPersentage());
				}
				
				batchMap.put(feed.getUploadSeq(), batch);
			}else{
				batch = batchMap.get(feed.getUploadSeq());
				switch (feed.getStatus()){
					case 0:
					case 1:
						// Status 4 beats 1 whatever the order: feeds [1,4] end as 4, and with
						// [4,1] the 4 is kept here.
						if (batch.getStatus() != 4){
							batch.setStatus(1);
						}
					break;
					case 2:
						batch.setSuccessCount(batch.getSuccessCount() + 1);
					break;
					case 3:
						batch.setFailedCount(batch.getFailedCount() + 1);
					break;	
					case 4:
						batch.setStatus(4);
					break;
				}
				
				batch.setTotalCount(batch.getTotalCount() + 1);
				if (feed.getPersentage() != 100){
					batch.setPersent(Math.max(feed.getPersentage(), batch.getPersent()));
				}
			}
			batch.getFeeds().add(feed);
		}
		
		for(UploadBatch batch : batchMap.values()){
			// getStatus recomputes from the counts: with 3 feeds, 3 successes give 2 and the batch
			// is dropped, while 2 successes and 1 failure give 3 and it stays.
			if (2 != batch.getStatus()){
				items.add(batch);
			}
		}
		
		Collections.sort(items);
		
		return items;
	}
	
	/**
	 * Counts pending batches by status and joins the non-zero counts with commas in the order
	 * uploading, held, failed; for example 2 uploading and 1 failed give two phrases, and no
	 * pending batches give an empty string.
	 */
	public String getUploadTips(){
		String tips = "";
		List<UploadBatch> batches = FeedUploader.getInst().getUploadItems();
		
		int uploadCount = 0;
		int failCount = 0;
		int holdCount = 0;
		for (UploadBatch batch : batches){
			switch (batch.getStatus()){
				case 0:
				case 1:
					uploadCount++;
				break;
				case 3:
					failCount++;
				break;
				case 4:
					holdCount++;
				break;
			}
		}
		
		if (uploadCount > 0){
			tips = tips + uploadCount + "组照片正在上传";
		}
		if (holdCount > 0){
			if (!"".equals(tips)){
				tips = tips + ",";
			}
			tips = tips + holdCount  + "组照片暂停上传";
		}
		if (failCount > 0){
			if (!"".equals(tips)){
				tips = tips + ",";
			}
			tips = tips + failCount + "组照片上传失败";
		}
		return tips;
	}
	
	/**
	 * The batch status is set only on this in-memory object; each unfinished item is handed to the
	 * upload service's holdUpload.
	 */
	public void holdUploading(UploadBatch batch){
		batch.setStatus(4);
		for (FeedItem item : batch.getFeeds()){
			if (item.getStatus() != 2){
				App.getApp().getUploadService().holdUpload(item);
			}
		}
		
		//广播告知
		sendUploadBroadcast();
	}
	
	/**
	 * Called from the constructor, so it runs once per process, before any caller gets the
	 * singleton.
	 */
	public void initUploadStatus(){
		List<FeedItem> feeds = queryAllFeeds();
		for (FeedItem feed : feeds){
			switch (feed.getStatus()){
				case 0:
				case 1:
					// changeFeedStatus saves the row, so the change to 4 outlasts the process.
					changeFeedStatus(feed, 4);
				break;
			}
		}
	}
	
	/**
	 * True only when at least one row has this uploadSeq and every such row is 2; no rows or a
	 * query error give false.
	 */
	public boolean isBatchFinished(long uploadSeq){
		try{
			uploadFeedDao = DbManager.getDbManager().getUploadFeedDao();
			Map<String,Object> filterMap = new HashMap<String,Object>();
    		filterMap.put("uploadSeq", uploadSeq);
    		List<FeedItem> items = uploadFeedDao.queryForFieldValues(filterMap);
    		if (items != null && items.size() > 0){
    			for (FeedItem item : items){
    				if (item.getStatus() != 2){
    					return false;
    				}
    			}
    			
    			return true;
    		}
		}catch(Exception e){
			e.printStackTrace();
		}
		
		return false;
	}
	
	public boolean removeFeeds(UploadBatch batches){
		List<FeedItem> feeds = batches.getFeeds();
		for (FeedItem feed : feeds){
			// Each row is re-read from the database, so its stored status decides whether it is
			// removed, not the batch's copy.
			FeedItem item = findFeedItem(feed.getUploadSeq(),feed.getLocalImage());
			if (item != null){
				if (2 != item.getStatus()){
					deleteFeed(item);
					App.getApp().getUploadService().removeFromQueue(item);
				}
			}
		}
		return true;
	}
	
	/**
	 * The token fetch blocks the calling thread. Failures before the upload starts reach onFail
	 * through handler, while the upload's own outcome is reported from the completion handler.
	 */
	public void simpleUpload(final String filePath, final UploadCallback callback, final Handler handler){
		try{
			CommonFacade commonFacade = RPCUtil.getRpcProxy(CommonFacade.class);
			
			BaseResponse<String> baseRes =  commonFacade.getUploadToken();
			if (baseRes.isSuccess() && !StringUtils.isEmpty(baseRes.getData())){
				String token = baseRes.getData();
				File file = new File(filePath);
				UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(new ServiceAddress(Constants.url("http://upload.qiniu.com")), new ServiceAddress(Constants.url("http://up.qiniu.com")))).build());		
				// No key is passed, so the result URL is built from the key found in the response
				// JSON.
				uploadManager.put(file, null, token,
				   	new UpCompletionHandler() {
			            public void complete(String key, ResponseInfo respInfo, JSONObject response){
			            	try{
			            		LogUtil.appError("上传到七牛结束：" + respInfo.statusCode);
			            		if (respInfo != null && respInfo.isOK()){
			            			String url = Constants.url("http://uploads.example/" + response.getString("key"));
			            			callback.onSuccess(url);
			            		}else{
			            			callback.onFail();
			            		}
					    	}catch(JSONException e){
					    		callback.onFail();
					    	}
			            	
			            }
			        }, null);
			}else{
				handler.post(new Runnable(){
					public void run(){
						callback.onFail();
					}
				});
			}
		}catch(Throwable e){
			handler.post(new Runnable(){
				public void run(){
					callback.onFail();
				}
			});
		}
	}
	
	/**
	 * Every progress update is written to the database right away.
	 */
	public void updatePersentage(FeedItem item, int persentage){
		item.setPersentage(persentage);
		saveFeed(item);
	}
	
	public boolean uploadFeed(FeedItem item){
		boolean result = true;
		if (2 != item.getStatus()){
    		// A lone item without a sequence gets its own timestamp and so forms its own batch; it
    		// is queued without a broadcast.
    		if (item.getUploadSeq() == 0){
    			item.setUploadSeq(System.currentTimeMillis());
    		}
    		item.setUserId(App.getApp().getUserInfo().getUid());
    		if (saveFeed(item)){
    			App.getApp().getUploadService().uploadFeed(item);
    			App.getApp().getSettingInfo().setLastUploadTime(System.currentTimeMillis());
    		}else{
    			result = false;
    		}
    	}
		return result;
	}
	
	public boolean uploadFeeds(List<FeedItem> items){
		boolean result = true;
		try{
			// One timestamp is shared by every item that lacks a sequence, so the whole list shows
			// as a single batch.
			long uploadSeq = System.currentTimeMillis();
			for (FeedItem item : items){
				if (2 != item.getStatus()){
					changeFeedStatus(item , 1);
		    		if (item.getUploadSeq() == 0){
		    			item.setUploadSeq(uploadSeq);
		    		}
		    		item.setUserId(App.getApp().getUserInfo().getUid());
		    		// The loop stops at the first failed save; earlier items remain saved with
		    		// status 1, but nothing is queued.
		    		if (! saveFeed(item)){
		    			result = false;
		    			break;
		    		}
		    	}
			}
			// Queueing happens only when every save succeeded.
			if (result){
				for (FeedItem item : items){
		    		App.getApp().getUploadService().uploadFeed(item);
		    	}
				//广播告知
				sendUploadBroadcast();
			}
		}catch(Exception e){
			result = false;
			e.printStackTrace();
		}
		
		return result;
	}

	
}
