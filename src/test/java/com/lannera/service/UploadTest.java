package com.lannera.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.lannera.addon.data.FeedManager;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.FeedTimeLineItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.app.common.DispatchActivity;
import com.lannera.app.home.ui.HomeTabActivity;
import com.lannera.common.db.DbManager;
import com.lannera.common.util.RPCUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class UploadTest extends AppTestCase {

	/** A small picture file of one colour. */
	static File photo(String name, int colour) throws Exception {
		// The file sits in the app's cache directory, and FileOutputStream truncates it, so
		// calling this again with the same name replaces the earlier picture.
		File file = new File(App.getAppInstance().getCacheDir(), name);
		// Every one of the 16 by 16 pixels gets the colour. PNG is lossless, so Android ignores
		// the quality of 100.
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(colour);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}

	static byte[] fetch(String url) throws Exception {
		// Reads the whole body at the address so that a test can compare it byte for byte with the
		// local file.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/** Adds a baby of the signed-in user (as mother) on the server; returns its id. */
	static long baby(String name) throws Exception {
		// The birthday is 400 days before now: 400 * 24 * 3600 * 1000 = 34,560,000,000 ms. The L
		// makes this product a long, because in int arithmetic it would overflow past 2^31.
		return offMain(() -> FeedManager.getInst().addBabyInfo(App.getAppInstance(), 1, name,
				System.currentTimeMillis() - 400L * 24 * 3600 * 1000, null, 2)).getData().getId();
	}

	static FeedItem feed(long babyId, File photo, String content) {
		FeedItem item = new FeedItem(photo.getPath(), System.currentTimeMillis());
		item.setBabyId(babyId);
		item.setContent(content);
		return item;
	}

	/** The image feeds the server holds for the baby, by their photos' addresses. */
	static List<String> serverImages(long babyId) throws Exception {
		List<FeedTimeLineItem> items = offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class)
				.queryBabyFeeds("" + babyId, "0", "20")).getData();
		List<String> urls = new ArrayList<String>();
		for (FeedTimeLineItem item : items) {
			if (item.getType() == 1) {
				for (String url : item.getData().getImageUrls().split(",")) {
					urls.add(url);
				}
			}
		}
		return urls;
	}

	/** FeedUploader.simpleUpload as the avatar screens run it, off the main thread: the address, or "failed". */
	static String simpleUpload(File file) throws Exception {
		// A one-element array lets the anonymous callback store its result in a local that it
		// captures.
		String[] result = new String[1];
		UploadCallback callback = new UploadCallback() {
			public void onFail() {
				result[0] = "failed";
			}

			public void onSuccess(String url) {
				result[0] = url;
			}
		};
		// The upload is started off the main thread, with a handler bound to the main looper that
		// is handed to simpleUpload for the callback.
		offMain(() -> {
			FeedUploader.getInst().simpleUpload(file.getPath(), callback, new Handler(Looper.getMainLooper()));
			return null;
		});
		// The result stays null until either callback runs, and both callbacks set a non-null
		// value.
		waitUntil("the upload's end", () -> result[0] != null);
		return result[0];
	}

	@Test
	public void avatarUploadGivesTheStoredImagesAddress() throws Exception {
		signUp("13800000151", "头像妈妈");
		File avatar = photo("avatar.png", 0xff3366cc);
		String url = simpleUpload(avatar);
		assertTrue(url, url.contains("/uploads.example/"));
		assertArrayEquals(Files.readAllBytes(avatar.toPath()), fetch(url));
	}

	@Test
	public void avatarUploadFailsWithoutAToken() throws Exception {
		// logged out, the server gives no upload token
		assertEquals("failed", simpleUpload(photo("avatar.png", 0xff3366cc)));
	}

	@Test
	public void photoFeedUploadsInTheBackgroundThenTheFeedIsCreated() throws Exception {
		signUp("13800000152", "上传妈妈");
		long babyId = baby("小葡萄");
		// home on top, where the points toast shows
		next(launch(DispatchActivity.class), HomeTabActivity.class);
		// The receiver is registered before uploadFeed so that the broadcast cannot be sent before
		// anyone listens.
		List<Intent> uploaded = new ArrayList<Intent>();
		App.getAppInstance().registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				uploaded.add(intent);
			}
		}, new IntentFilter("BRAODCAST_UPLOADED"));

		FeedItem item = feed(babyId, photo("smile.png", 0xffffcc00), "第一次笑");
		item.setTaskId(201);
		assertTrue(FeedUploader.getInst().uploadFeed(item));
		waitUntil("the feed created", () -> uploaded.size() == 1);

		assertEquals(babyId, uploaded.get(0).getLongExtra("babyid", 0));
		assertTrue(uploaded.get(0).getBooleanExtra("PARAM_NEED_REFRESH", false));
		List<String> images = serverImages(babyId);
		assertEquals(1, images.size());
		// The uploader writes the stored address back into this same FeedItem, which is why it can
		// be compared with the server's list.
		assertEquals(item.getImageUrl(), images.get(0));
		assertTrue(fetch(images.get(0)).length > 0);
		// the feed is kept as finished in the local queue, and the activity's points are told
		assertEquals(2, item.getStatus());
		assertEquals(100, item.getPersentage());
		// An empty tip text means that no batch is paused, failing or uploading.
		assertEquals("", FeedUploader.getInst().getUploadTips());
		waitUntil("the points toast", () -> ShadowToast.getLatestToast() != null);
		assertEquals("和宝贝亲密度增加了10!", ((TextView) ShadowToast.getLatestToast().getView()
				.findViewById(android.R.id.message)).getText().toString());
	}

	static List<FeedItem> batch(long babyId, String... names) throws Exception {
		List<FeedItem> items = new ArrayList<FeedItem>();
		for (String name : names) {
			// OR-ing in 0xff000000 makes the colour opaque whatever the name's hash is. The low 24
			// bits come from the hash, so different names usually give different files.
			FeedItem item = feed(babyId, photo(name + ".png", 0xff000000 | name.hashCode()), null);
			item.setBatch(true);
			items.add(item);
		}
		return items;
	}

	/**
	 * Idle means that no queued feed has status 0 or 1 and the service holds no items.
	 */
	static void waitUntilIdle(UploadFeedService service) {
		waitUntil("the upload queue idle", () -> {
			for (UploadBatch batch : FeedUploader.getInst().getUploadItems()) {
				for (FeedItem item : batch.getFeeds()) {
					if (item.getStatus() == 0 || item.getStatus() == 1) {
						return false;
					}
				}
			}
			return service.itemMap.isEmpty();
		});
	}

	@Test
	public void uploadBatchesArePausedResumedAndDeleted() throws Exception {
		signUp("13800000153", "批量妈妈");
		long babyId = baby("小番茄");
		UploadFeedService service = App.getAppInstance().getUploadService();

		assertTrue(FeedUploader.getInst().uploadFeeds(batch(babyId, "park", "swing")));
		assertEquals("1组照片正在上传", FeedUploader.getInst().getUploadTips());
		UploadBatch park = FeedUploader.getInst().getUploadItems().get(0);
		assertEquals(2, park.getTotalCount());
		// The batch is held at once, but a photo may already be on its way, so the test below
		// checks for fewer than two server images rather than none.
		FeedUploader.getInst().holdUploading(park);
		waitUntilIdle(service);
		assertEquals("1组照片暂停上传", FeedUploader.getInst().getUploadTips());
		assertTrue(serverImages(babyId).size() < 2);

		// a batch for a baby the user doesn't belong to fails on the server
		assertTrue(FeedUploader.getInst().uploadFeeds(batch(99999, "lost")));
		waitUntilIdle(service);
		assertEquals("1组照片暂停上传,1组照片上传失败", FeedUploader.getInst().getUploadTips());

		List<UploadBatch> batches = FeedUploader.getInst().getUploadItems();
		// At this point the failed "lost" batch comes first with status 3 and the held park batch
		// second. The final count of two images relies on this order.
		assertEquals(3, batches.get(0).getStatus());
		FeedUploader.getInst().removeFeeds(batches.get(0));
		// Submitting the held batch's own feeds again resumes it. The count of exactly two shows
		// that photos already uploaded are not sent twice.
		assertTrue(FeedUploader.getInst().uploadFeeds(batches.get(1).getFeeds()));
		waitUntilIdle(service);
		assertEquals("", FeedUploader.getInst().getUploadTips());
		assertEquals(0, FeedUploader.getInst().getUploadItems().size());
		assertEquals(2, serverImages(babyId).size());
	}

	@Test
	public void unfinishedUploadsAreHeldWhenTheAppStartsAgain() throws Exception {
		signUp("13800000154", "重启妈妈");
		FeedItem item = feed(baby("小土豆"), photo("rest.png", 0xff888888), null);
		// The row is written straight into the local table with status 1, as if an upload had been
		// running when the app stopped.
		item.setUploadSeq(1000);
		item.setUserId(App.getAppInstance().getUserInfo().getUid());
		item.setStatus(1);
		DbManager.getDbManager().getUploadFeedDao().create(item);
		// what the uploader does when it is first built in a new start of the app
		FeedUploader.getInst().initUploadStatus();
		// A row left at status 1 comes back as paused rather than being uploaded again.
		assertEquals("1组照片暂停上传", FeedUploader.getInst().getUploadTips());
	}
}
