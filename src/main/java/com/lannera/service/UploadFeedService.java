/*
 * Runs a one-at-a-time upload queue for feed photos. uploadFeed records an item in itemMap and
 * pendingKeys, and startNext makes the polled item currentItem. Items without an image URL go
 * through WholeUploadTask to Qiniu, whose completion handler queues uploadToServer; items that
 * already have a URL go straight to uploadToServer. The end paths call finishItem and then
 * startNext. Status 1 marks an item started, 2 a success, 3 a failure and 4 a pause set by
 * holdUpload, which is checked before and during uploads.
 */
package com.lannera.service;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;

import com.qiniu.android.common.ServiceAddress;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.lannera.api.facade.CommonFacade;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.common.Constants;
import com.lannera.app.feed.widget.EmojiConverter;
import com.lannera.common.DeviceInfo;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.ImageUtils;
import com.lannera.common.util.LogUtil;
import com.lannera.common.util.RPCUtil;
import com.lannera.common.util.StringUtils;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class UploadFeedService extends Service {
	
	/**
	 * Holds the queued items by uploadSeq+localImage; the entry is removed when the item finishes.
	 */
	ConcurrentHashMap<String, FeedItem> itemMap = new ConcurrentHashMap<String, FeedItem>();
	private ConcurrentLinkedQueue<String> pendingKeys = new ConcurrentLinkedQueue<String>();

	/**
	 * With a single worker, Qiniu uploads run one after another; once 300 tasks are waiting, the
	 * oldest waiting task is dropped.
	 */
	private ThreadPoolExecutor wholeUploadExecutor = new ThreadPoolExecutor(1, 1, 20000,
			TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(300),
			new ThreadPoolExecutor.DiscardOldestPolicy());
	ThreadPoolExecutor serverUploadExecutor = new ThreadPoolExecutor(1, 1, 5000,
			TimeUnit.SECONDS, new ArrayBlockingQueue<Runnable>(80),
			new ThreadPoolExecutor.DiscardOldestPolicy());

	/**
	 * The item that holds the single upload slot, or null when idle; it changes only inside the
	 * synchronized startNext and finishItem.
	 */
	private FeedItem currentItem;

    /**
     * 从等待队列中取一个开始上传，如果成功就返回，否则一直往下取
     */
    final synchronized void startNext(){
        if(currentItem==null){
            String next = pendingKeys.poll();
            if(StringUtils.isNotEmpty(next)){
                currentItem = itemMap.get(next);
                if(currentItem != null){
                    // A paused item is released, and the recursive call polls the following key.
                    if(4 == currentItem.getStatus()){
                        finishItem(currentItem);
                        startNext();
                    }else{
                        startUpload(currentItem);
                    }
                }
            }
        }else{
            // With the slot busy, only a current item already in status 2, 3 or 4 is released;
            // otherwise the call does nothing.
            switch(currentItem.getStatus()){
                case 2:
                case 3:
                case 4:
                    finishItem(currentItem);
                    startNext();
                    break;
            }
        }
    }

	/**
	 * 一个上传线程结束了后调用
	 * @param item
	 */
	final synchronized void finishItem(FeedItem item){
		// The equals check keeps a late callback for another item from clearing the slot the
		// current item holds.
		if(item!=null&&item.equals(currentItem)){
			currentItem = null;
			removeFromQueue(item);
		}
	}

	/**
	 * Carries no extras and only signals that upload state changed; listeners must match the
	 * action string exactly as spelled.
	 */
	final void sendUploadBroadcast(){
		Intent intent = new Intent("BRAODCAST_UPLOAD");
		App.getApp().sendBroadcast(intent);
	}

	/**
	 * 开始一个上传线程
	 * @param item
	 */
	private void startUpload(FeedItem item) {
        FeedUploader.getInst().changeFeedStatus(item, 1);
		if(StringUtils.isEmpty(item.getImageUrl())) {//如果没有imageurl，就先上传到七牛，拿到imageurl后回电uploadToServer生成微额，再设为完成
			wholeUploadExecutor.execute(new WholeUploadTask(UploadFeedService.this,item));
		} else{//如果有imageurl，直接执行uploadToServer
			FeedUploader.getInst().updatePersentage(item, 90);
			serverUploadExecutor.execute(new ServerUploadTask(UploadFeedService.this,item));
		}
	}

    /**
     * 把要上传的照片加到等候队列里
     * @param item
     */
	private void addToQueue(FeedItem item) {
		LogUtil.appError("Begin to upload:(addToQueue)"+item.getLocalImage()+"|||"+item.getImageUrl());
		// The key joins uploadSeq and the path, for example 7 and /a.jpg give 7/a.jpg. Adding the
		// same key again replaces the map entry but queues the key a second time.
		itemMap.put(item.getUploadSeq() + item.getLocalImage(), item);
		pendingKeys.add(item.getUploadSeq()+item.getLocalImage());
	}

	final void wholeUpload(FeedItem item) {
		
		LogUtil.appError("Begin to upload:(wholeUpload)"+item.getLocalImage()+"|||"+item.getImageUrl());

		try {
			BaseResponse<String> data = RPCUtil.getRpcProxy(CommonFacade.class)
					.getUploadToken();
			// A fresh token is fetched for each item; without one the item fails with 3 and the
			// slot is released.
			if (data.isSuccess() && !StringUtils.isEmpty(data.getData())) {
				String token = data.getData();
				UploadManager uploadManager = new UploadManager(new Configuration.Builder().zone(new Zone(new ServiceAddress(Constants.url("http://upload.qiniu.com")), new ServiceAddress(Constants.url("http://up.qiniu.com")))).build());
				// The put is asynchronous. The null key leaves naming to Qiniu, and the completion
				// handler reads the stored key from the response.
				uploadManager.put(
						ImageUtils.getCompressedImage(item.getLocalImage()),
						null,
						token,
						new QiniuCompletionHandler(UploadFeedService.this,item),
						new UploadOptions(new HashMap(), null, false,
								new QiniuProgressHandler(UploadFeedService.this,item), new QiniuCancellationSignal(UploadFeedService.this,item)));
			} else {
				FeedUploader.getInst().changeFeedStatus(item, 3);
                finishItem(item);
                startNext();
			}
		} catch(Throwable exception){
			finishItem(item);
			startNext();
      		FeedUploader.getInst().changeFeedStatus(item, 3);
			sendUploadBroadcast();
		}
	}

	final void uploadToServer(final FeedItem item){
		LogUtil.appError("Begin to upload:(uploadToServer)"+item.getLocalImage()+"|||"+item.getImageUrl());

		try {
			if(item.getStatus()==4){//如果已暂停，什么都不做，把它结束掉
				finishItem(item);
				startNext();
				sendUploadBroadcast();
				return;
			}

			// City, region and, when none is set yet, the last known GPS point are filled in just
			// before the server call.
			item.setRegion(DeviceInfo.getInstance().getCityInfo(false).getRegion());
			item.setCity(DeviceInfo.getInstance().getCityInfo(false).getCity());
			Location location = DeviceInfo.getInstance().getLastLocation(false);
			if (location != null&&StringUtils.isEmpty(item.getGpsPoint())) {
				item.setGpsPoint(location.getLatitude() + "," + location.getLongitude());
			}
			BaseResponse<FeedItem> result = null;
			// Only single items have their tags run through the emoji converter before
			// uploadImage; batch items go to batchUploadImage unchanged.
			if(!item.isBatch()) {
				item.setTags(EmojiConverter.convertEmoji(item.getTags()));
				result = RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(item);
			} else{
				result = RPCUtil.getRpcProxy(FeedFacade.class).batchUploadImage(item);
			}
			if (result != null&&result.isSuccess()){//生成feed
				FeedUploader.getInst().changeFeedStatus(item, 2);
				Intent intent = new Intent("BRAODCAST_UPLOADED");
				intent.putExtra("IMAGE_URI", item.getImageUrl());
				intent.putExtra("babyid", item.getBabyId());
				intent.putExtra("SHARE_CONTENT", result.getData().getShare());
				if(!item.isBatch()) {
					intent.putExtra("PARAM_NEED_SHARE", true);
					intent.putExtra("PARAM_NEED_REFRESH", true);
					App.getApp().toastForUpload(result.getData().getTaskAwardPoints());//前端提示可能获得的积分和任务奖励
				} else{
					// A batch item asks for a refresh only when FeedUploader reports that the
					// batch with this uploadSeq has finished.
					if(FeedUploader.getInst().isBatchFinished(item.getUploadSeq())) {
						intent.putExtra("PARAM_NEED_REFRESH", true);
					}
				}
				App.getApp().sendBroadcast(intent);
			} else{
				// A failed result does not overwrite a pause made while the call ran.
				if(item.getStatus()!=4)
					FeedUploader.getInst().changeFeedStatus(item, 3);
			}
			finishItem(item);
			startNext();
			sendUploadBroadcast();
			// Deletes the local file only for single items whose path does not end in .jpg, .png
			// or .jpeg, so /x/t.webp is removed and /x/a.jpg is kept.
			if(!item.isBatch()&&item.getLocalImage()!=null&&!item.getLocalImage().endsWith(".jpg")&&!item.getLocalImage().endsWith(".png")&&!item.getLocalImage().endsWith(".jpeg"))
				FileUtils.getInst().delete(new File(item.getLocalImage()));
		} catch (Throwable e) {
			e.printStackTrace();
			FeedUploader.getInst().changeFeedStatus(item,3);
			sendUploadBroadcast();
			finishItem(item);
			startNext();
		}
	}

	/**
	 * Marks both the given object and the instance held in itemMap as paused, since they may be
	 * different objects. The running upload sees the pause through the cancellation signal or the
	 * status check in uploadToServer.
	 */
	public void holdUpload(FeedItem item){
		FeedUploader.getInst().changeFeedStatus(item,
				4);
		{//同时暂停队列中的同一项
			FeedItem tInItemMap = itemMap.get(item.getUploadSeq()
					+ item.getLocalImage());
			if (tInItemMap != null)
				FeedUploader.getInst().changeFeedStatus(tInItemMap,
						4);
		}
	}
	
	@Override
	public IBinder onBind(Intent arg0) {
		LogUtil.appInfo("UploadFeedService onBind");
		return new UploadBinder(this);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		LogUtil.appInfo("UploadFeedService onDestroy");
		stopForeground(false);
		super.onDestroy();
	}

	@Override
	public void onStart(Intent intent, int startId) {
		LogUtil.appInfo("UploadFeedService onStart");
		super.onStart(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		LogUtil.appInfo("UploadFeedService onStartCommand");
		// START_NOT_STICKY means the system does not recreate the service after killing it.
		return Service.START_NOT_STICKY;
	}

	public void removeFromQueue(FeedItem item) {
		LogUtil.appError("End to upload:(removeFromQueue)"+item.getLocalImage()+"|||"+item.getImageUrl());
		itemMap.remove(item.getUploadSeq()+item.getLocalImage());
		pendingKeys.remove(item.getUploadSeq()+item.getLocalImage());
	}

	public void uploadFeed(FeedItem item){
		App.getApp().getSettingInfo().setLastUploadTime(System.currentTimeMillis());//记录最后一次上传时间
		// Items already in status 2 are not queued again, though the last upload time is still
		// recorded.
		if(2!=item.getStatus()) {
			FeedUploader.getInst().changeFeedStatus(item, 1);
			addToQueue(item);
			startNext();
		}
	}
}
