/*
 * Robolectric tests of bulk photo import, the upload queue and one day's photo page. Photos are
 * written to the app's temporary photo folder, chosen on MultiPhotoActivity's album grid and sent
 * with the done button. The queue held by FeedUploader's single instance is then watched until it
 * drains, and photosOfToday checks the server's count for the day. To make uploads fail on
 * purpose, the current user leaves the baby's family on the server before a batch and rejoins with
 * a fresh invite code afterward. Each round of the upload test therefore uses one of the codes
 * fetched up front.
 */
package com.lannera.app.baby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.PhotoGridAdapter;
import com.lannera.app.baby.ui.MultiPhotoActivity;
import com.lannera.app.baby.ui.PhotoDetailActivity;
import com.lannera.app.baby.ui.UploadingActivity;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.RPCUtil;
import com.lannera.service.FeedUploader;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PhotosTest extends BabyTestCase {

	private static int photosOfToday(BabyItem baby) throws Exception {
		// Counts the baby's photos the server returns for the current day, asked off the main
		// thread with 0 and 20 as the last two arguments.
		return offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).queryDailyFeeds(baby.getId() + "", System.currentTimeMillis() + "", 0, 20)).getData().size();
	}

	/** Photos the app took, in its own album folder. */
	private static void takePhotos(String... names) throws Exception {
		for (String name : names) {
			// Each name becomes a JPEG of that name in the folder the album reads.
			picture(new File(FileUtils.getInst().getPhotoTempPath(), name + ".jpg"), Bitmap.CompressFormat.JPEG);
		}
	}

	/** The album grid's own adapter, inside the sticky-header wrappers. */
	private static PhotoGridAdapter albumOf(MultiPhotoActivity multi) throws Exception {
		Object adapter = ((GridView) multi.findViewById(R.id.picture_gridview)).getAdapter();
		// The grid's adapter sits inside sticky-header wrappers, so up to four levels are peeled.
		// At each level, every declared field up the class chain is read, and an Adapter held in a
		// field other than the wrapper itself becomes the next level. Within one class the last
		// such field wins, and the search stops at the first class that yields one.
		for (int depth = 0; depth < 4 && !(adapter instanceof PhotoGridAdapter); depth++) {
			Object inner = null;
			for (Class<?> c = adapter.getClass(); c != null && inner == null; c = c.getSuperclass()) {
				for (Field f : c.getDeclaredFields()) {
					f.setAccessible(true);
					if (f.get(adapter) instanceof Adapter && f.get(adapter) != adapter) {
						inner = f.get(adapter);
					}
				}
			}
			adapter = inner;
		}
		return (PhotoGridAdapter) adapter;
	}

	/** Opens the bulk import for the baby, as the baby tab's import card does. */
	private static org.robolectric.android.controller.ActivityController<MultiPhotoActivity> openImport(BabyItem baby) {
		// setup takes the activity through create, start and resume, with the baby id passed as
		// babyid.
		return org.robolectric.Robolectric.buildActivity(MultiPhotoActivity.class,
				intent(MultiPhotoActivity.class).putExtra("babyid", baby.getId())).setup();
	}

	/** Opens the bulk import for the baby and selects the first photos. */
	private static org.robolectric.android.controller.ActivityController<MultiPhotoActivity> choose(BabyItem baby, int count) throws Exception {
		org.robolectric.android.controller.ActivityController<MultiPhotoActivity> screen = openImport(baby);
		MultiPhotoActivity multi = screen.get();
		PhotoGridAdapter album = albumOf(multi);
		GridView grid = multi.findViewById(R.id.picture_gridview);
		// Each click goes to a freshly built cell view for position i, so the first count photos
		// become selected. The counter must then read that count, for example 已经选中2张 for two.
		for (int i = 0; i < count; i++) {
			album.getView(i, null, grid).performClick();
		}
		assertTrue(texts(multi.getWindow().getDecorView()).contains("已经选中" + count + "张"));
		return screen;
	}

	@Test
	public void importPhotosInBulkAndUploadThem() throws Exception {
		signUp("13800000051", "可可妈妈");
		BabyItem baby = baby("可可", 1);
		takePhotos("a", "b", "c");
		// Three photos exist but only the first two are chosen, so exactly two must reach the
		// server.
		MultiPhotoActivity multi = choose(baby, 2).get();
		multi.findViewById(R.id.btn_done).performClick();
		assertTrue(multi.isFinishing());
		waitUntil("both photos on the server", () -> {
			try {
				return photosOfToday(baby) == 2;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		// Waiting for the queue to empty checks that the finished batch leaves the uploader, not
		// only that the server received the photos.
		waitUntil("no upload left", () -> FeedUploader.getInst().getUploadItems().isEmpty());
	}

	@Test
	public void photosAreStillChosenAfterARecreate() throws Exception {
		signUp("13800000055", "可可妈妈");
		BabyItem baby = baby("可可", 1);
		takePhotos("a");
		org.robolectric.android.controller.ActivityController<MultiPhotoActivity> screen = openImport(baby);
		screen.recreate(); // a rotation: the album pages come back from the saved state
		MultiPhotoActivity multi = screen.get();
		// Selection happens only after the recreate, so it goes through the adapter the recreated
		// screen built.
		albumOf(multi).getView(0, null, multi.findViewById(R.id.picture_gridview)).performClick();
		assertTrue(texts(multi.getWindow().getDecorView()).contains("已经选中1张"));
	}

	private static String row(UploadingActivity uploads, int i) {
		ListView list = uploads.findViewById(R.id.upload_list);
		// Renders row i of the upload list into a fresh view and flattens its text with texts.
		return texts(list.getAdapter().getView(i, null, list));
	}

	/** The mother leaves the baby's family (on another phone) or joins it again by a new invite code. */
	private static void leave(BabyItem baby) throws Exception {
		// The test expects ret 2 from deleting the baby as this member and treats it as leaving
		// the family, after which uploads for the baby fail.
		assertEquals(2, offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).deleteBaby(baby.getId() + "")).getRet());
	}

	private static void join(String code) throws Exception {
		assertTrue(offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).invitationCode(code)).isSuccess());
	}

	/** Uploads the first photos of a new batch while the server refuses them, and waits for the failure. */
	private static void failingUpload(BabyItem baby, String... names) throws Exception {
		// After done, the screen is taken through pause, stop and destroy. The queue must then
		// hold one batch whose failed count equals the number of photos, so a batch of two ends
		// with two failures.
		takePhotos(names);
		org.robolectric.android.controller.ActivityController<MultiPhotoActivity> multi = choose(baby, names.length);
		multi.get().findViewById(R.id.btn_done).performClick();
		assertTrue(multi.get().isFinishing());
		multi.pause().stop().destroy();
		waitUntil("the uploads failed", () -> FeedUploader.getInst().getUploadItems().size() == 1
				&& FeedUploader.getInst().getUploadItems().get(0).getFailedCount() == names.length);
	}

	@Test
	public void watchPauseResumeRetryAndCancelUploads() throws Exception {
		signUp("13800000052", "可可爸爸");
		BabyItem baby = baby("可可", 1);
		// The father fetches four invite codes before the switch: one for the mother's first join
		// and one for each of the three rejoins after a leave. The second argument is passed as 2.
		String[] codes = new String[4];
		for (int i = 0; i < codes.length; i++) {
			codes[i] = offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getInviteCode(baby.getId() + "", "2")).getData().getInvitationCode();
		}
		signUp("13800000054", "可可妈妈");
		join(codes[0]);
		baby(baby.getId());
		// Leaving right after joining makes the next batch fail.
		leave(baby);
		failingUpload(baby, "d", "e");

		UploadingActivity uploads = launch(UploadingActivity.class);
		ListView list = uploads.findViewById(R.id.upload_list);
		// The failed row shows failed over total, here 2 of 2; the trailing separator is part of
		// what texts returns for the row.
		assertEquals("(2/2)图片上传失败，点击重试！ | ", row(uploads, 0));
		// Rejoining first lets the resumed upload succeed. The first tap on the flag pauses the
		// failed batch, the second resumes it until the list empties, leaving two photos on the
		// server.
		join(codes[1]);
		list.getAdapter().getView(0, null, list).findViewById(R.id.feed_upload_flag).performClick();
		waitUntil("paused", () -> row(uploads, 0).contains("暂停中,点击继续上传！"));
		list.getAdapter().getView(0, null, list).findViewById(R.id.feed_upload_flag).performClick();
		waitUntil("resumed and done", () -> list.getAdapter().getCount() == 0);
		assertEquals(2, photosOfToday(baby));

		// a failed batch retried by a tap on its row
		leave(baby);
		failingUpload(baby, "f");
		waitUntil("the failure shown", () -> list.getAdapter().getCount() == 1);
		join(codes[2]);
		// A tap on the row body rather than its flag retries the batch, and its one photo raises
		// the server count to 3.
		list.getAdapter().getView(0, null, list).performClick();
		waitUntil("retried", () -> list.getAdapter().getCount() == 0);
		assertEquals(3, photosOfToday(baby));

		// a failed batch cancelled
		leave(baby);
		failingUpload(baby, "g");
		waitUntil("the failure shown", () -> list.getAdapter().getCount() == 1);
		join(codes[3]);
		// Cancelling asks for confirmation first. After the positive button, both the list and the
		// queue empty while the server count stays at 3, so photo g never arrived.
		list.getAdapter().getView(0, null, list).findViewById(R.id.delete_feed_badge).performClick();
		assertTrue(texts(dialog().getWindow().getDecorView()).contains("是否取消本次剩余照片的上传？"));
		clickButton(DialogInterface.BUTTON_POSITIVE);
		waitUntil("cancelled", () -> list.getAdapter().getCount() == 0 && FeedUploader.getInst().getUploadItems().isEmpty());
		assertEquals(3, photosOfToday(baby));
	}

	@Test
	public void viewOneDaysPhotosAndDeleteTheSelected() throws Exception {
		signUp("13800000053", "可可妈妈");
		BabyItem baby = baby("可可", 1);
		// Three photos are seeded through the feed facade with remote image URLs, so the day page
		// shows exactly three without using the upload queue.
		for (String name : new String[] { "x", "y", "z" }) {
			FeedItem photo = new FeedItem();
			photo.setBabyId(baby.getId());
			photo.setImageUrl("http://images.example/seed/" + name + ".png");
			offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).uploadImage(photo));
		}
		PhotoDetailActivity day = launch(PhotoDetailActivity.class, intent(PhotoDetailActivity.class)
				.putExtra("date", "" + System.currentTimeMillis()).putExtra("babyId", "" + baby.getId()).putExtra("isOwner", true));
		GridView grid = ((PullToRefreshGridView) day.findViewById(R.id.photo_detail_grid)).getRefreshableView();
		waitUntil("the day's photos", () -> grid.getAdapter().getCount() == 3);

		// The title bar's right button switches to selection mode and then shows 完成. Pressing
		// delete with nothing selected only shows a toast; with cells 0 and 2 selected it leaves
		// one photo, both on screen and on the server.
		day.titleBar.findViewById(R.id.title_right_btn).performClick();
		assertTrue(texts(day.titleBar).contains("完成"));
		day.findViewById(R.id.photo_bottom_next).performClick();
		assertEquals("请选择需要删除的照片！", ShadowToast.getTextOfLatestToast());
		grid.performItemClick(null, 0, 0);
		grid.performItemClick(null, 2, 0);
		day.findViewById(R.id.photo_bottom_next).performClick();
		waitUntil("two deleted", () -> grid.getAdapter().getCount() == 1);
		assertEquals(1, photosOfToday(baby));
	}
}
