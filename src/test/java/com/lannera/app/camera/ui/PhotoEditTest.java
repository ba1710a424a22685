/*
 * Robolectric tests that drive the photo editing screen through templates, stickers, filters, tag
 * and place labels, and then through saving, sharing, submitting to a baby's feed or discarding.
 * Each test starts from edit(), which returns only once the seeded packages, the decoded photo and
 * the first laid-out list items are present. The helpers then reach into the screen's fields and
 * into the nested item views of its horizontal list. A screen opened for a result is fetched with
 * started(...), worked in, and its result is handed back with answer(...), in that order. Any
 * click that saves the photo must be preceded by interruptTheWaitForTheGlThread().
 */
package com.lannera.app.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.addon.data.FeedManager;
import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.FeedFacade;
import com.lannera.api.vo.AddonPackage;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.TagItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.camera.CameraTestCase;
import com.lannera.app.model.TextLayer;
import com.lannera.common.util.RPCUtil;
import com.lannera.commonui.widget.LabelView;
import com.lannera.commonui.widget.MyHighlightView;
import com.lannera.service.FeedUploader;
import com.lannera.service.UploadBatch;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import it.sephiroth.android.library.widget.HListView;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

public class PhotoEditTest extends CameraTestCase {

	/** The editing screen on a square photo, as the camera and the album open it, with its tools loaded. */
	static PhotoProcessActivity edit() throws Exception {
		// Waits until the database holds packages for both values 0 and 1, so the editor is not
		// launched while seeding is still under way.
		waitUntil("the built-in packages the app seeds at its start", () ->
				!AddonPackageManager.getInst().getPackageFromDB(0, true).isEmpty()
				&& !AddonPackageManager.getInst().getPackageFromDB(1, true).isEmpty());
		// photo(...) is given a name and a 240 by 240 size, and its file Uri travels as the
		// intent's data.
		PhotoProcessActivity edit = launch(PhotoProcessActivity.class,
				new Intent().setData(Uri.fromFile(photo("square.jpg", 240, 240))));
		// The addon list must also have laid-out item views, because item() and items() count
		// child views, and those stay at zero until layout has happened.
		waitUntil("the photo and the template packages", () -> edit.sourceBitmap != null
				&& edit.packageAdapter.getCount() > 0 && items(edit.addonList) > 0);
		return edit;
	}

	/** The item views of a horizontal list, which a tap selects. */
	static View item(HListView list, int position) {
		// Goes two levels down from the list's first child to the group that holds one view per
		// shown item, so position indexes laid-out views rather than adapter rows.
		return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildAt(position);
	}

	static int items(HListView list) {
		// Follows the same path as item(), so the count covers only the items that are laid out.
		return ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(0)).getChildCount();
	}

	/** The highlight the overlay shows selected, where it draws the delete button. */
	static MyHighlightView selected(PhotoProcessActivity edit) throws Exception {
		// The overlay's private field is read by its name, so renaming it makes this throw
		// NoSuchFieldException.
		Field field = edit.imageOverlay.getClass().getDeclaredField("selectedHighlightView");
		field.setAccessible(true);
		return (MyHighlightView) field.get(edit.imageOverlay);
	}

	static void tap(View view, float x, float y) {
		// A DOWN and then an UP at the same point, 10 ms apart and in the view's own coordinates,
		// so the view sees a tap and not a drag.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
	}

	/** The result the screen opened last gives back, as the system hands it over. */
	static void answer(Activity from, Activity opened) {
		// The request is the next one started for a result from the opening screen; it is paired
		// with whatever result code and intent the opened screen set, so that screen must finish
		// its work before this is called.
		Intent request = shadowOf(from).getNextStartedActivityForResult().intent;
		shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
	}

	@Test
	public void templateLayersAndAPlaceLayerEdited() throws Exception {
		PhotoProcessActivity edit = edit();
		assertEquals("热门主题", ((AddonPackage) edit.packageAdapter.getItem(0)).getTitle());
		item(edit.addonList, 1).performClick();
		// Relies on the first layer in the map's iteration order being the template's date text,
		// which must match today's date formatted year.month.day.
		TextLayer date = edit.highlightLayoutMap.values().iterator().next();
		assertEquals(new SimpleDateFormat("yyyy.MM.dd").format(new Date()), date.getText());
		// Picking a template also puts a tone curve filter on the photo.
		assertTrue(edit.gpuImageView.getFilter() instanceof GPUImageToneCurveFilter);

		// After the second template the map holds exactly two layers; the loop keeps the last one
		// whose type is "poi".
		item(edit.addonList, 2).performClick();
		assertEquals(2, edit.highlightLayoutMap.size());
		MyHighlightView placeView = null;
		for (Map.Entry<MyHighlightView, TextLayer> e : edit.highlightLayoutMap.entrySet()) {
			if ("poi".equals(e.getValue().getType())) {
				placeView = e.getKey();
			}
		}
		// A tap at the centre of the place layer's frame opens the place picker for a result.
		tap(edit.imageOverlay, placeView.getCropRectF().centerX(), placeView.getCropRectF().centerY());
		PlaceLabelActivity places = started(edit, PlaceLabelActivity.class);
		waitUntil("nearby places", () -> places.poiAdapter.getCount() >= 4);
		((ListView) places.poiList.getRefreshableView()).performItemClick(null, 1, 0);
		// The map still holds two layers after the answer, so the chosen place goes into the
		// existing layer rather than becoming a new one.
		answer(edit, places);
		assertEquals(2, edit.highlightLayoutMap.size());
		assertTrue(edit.highlightLayoutMap.values().contains(placeLayer(edit, "世纪公园")));
	}

	/**
	 * Returns the first layer whose text equals the given one, or null when none matches; a null
	 * then makes the contains assertion fail.
	 */
	private static TextLayer placeLayer(PhotoProcessActivity edit, String text) {
		for (TextLayer layer : edit.highlightLayoutMap.values()) {
			if (text.equals(layer.getText())) {
				return layer;
			}
		}
		return null;
	}

	@Test
	public void stickersAreAddedAndDeleted() throws Exception {
		PhotoProcessActivity edit = edit();
		// The second tab swaps the package list for stickers, which lays out four item views.
		edit.tabTextSecond.performClick();
		assertEquals("热门贴纸", ((AddonPackage) edit.packageAdapter.getItem(0)).getTitle());
		assertEquals(4, items(edit.addonList));
		item(edit.addonList, 1).performClick();
		item(edit.addonList, 3).performClick();
		// Each tap on a sticker item adds one addon, so two taps give two.
		assertEquals(2, edit.addons.size());

		// the sticker added last is selected: a tap on its delete button at the frame's top left
		RectF frame = selected(edit).getCropRectF();
		// Insetting by -80 grows the frame by 80 px on every side, e.g. (100,100)-(200,200)
		// becomes (20,20)-(280,280), and its top-left then lands on the delete button drawn
		// outside the frame.
		frame.inset(-80, -80);
		tap(edit.imageOverlay, frame.left, frame.top);
		assertEquals(1, edit.addons.size());
		// The sticker that remains has id 200101, the one picked first, so the delete removed the
		// one added last.
		assertEquals(200101, edit.addons.get(0).getId());
	}

	@Test
	public void aFilterIsAppliedToThePhoto() throws Exception {
		PhotoProcessActivity edit = edit();
		// The third tab lists the filters as 15 item views.
		edit.tabTextThird.performClick();
		assertEquals(15, items(edit.addonList));
		assertTrue(texts(edit.addonList).contains("清新"));
		item(edit.addonList, 12).performClick();
		assertTrue(edit.gpuImageView.getFilter() instanceof GPUImageToneCurveFilter);
		item(edit.addonList, 0).performClick();
		// The class is compared exactly, so only the plain GPUImageFilter passes and a subclass
		// such as the tone curve would fail.
		assertEquals(GPUImageFilter.class, edit.gpuImageView.getFilter().getClass());
	}

	/** The view under the given one that shows this text. */
	static View withText(View root, String text) {
		// Searches depth-first, parent before children, and returns the first view whose whole
		// text matches, or null when none does.
		if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
			return root;
		}
		// The instanceof check is in the loop condition, so views that are not groups end the
		// search at once.
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			View found = withText(((ViewGroup) root).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void tagAndPlaceLabelsFromHotSearchedOrTypedTextAtMostFiveAndOneDeleted() throws Exception {
		PhotoProcessActivity edit = edit();
		edit.tabTextFourth.performClick();
		GridView hot = edit.hotLabelGrid;
		// Polls until the adapter exists and holds exactly three hot tags.
		waitUntil("the hot tags", () -> hot.getAdapter() != null && hot.getAdapter().getCount() == 3);
		// The first hot tag becomes label 0; each later label is appended in the order it is
		// added.
		hot.performItemClick(null, 0, 0);
		assertEquals("萌照", edit.labelViews.get(0).getTagInfo().getName());

		withText(edit.labelSelector, "文字标签").performClick();
		TextLabelActivity search = started(edit, TextLabelActivity.class);
		search.labelEdit.setText("亲子");
		// setText starts the search, and exactly one tag must come back before row 1 is picked.
		waitUntil("the tags found", () -> search.hotLabels.size() == 1);
		((ListView) search.labelList.getRefreshableView()).performItemClick(null, 1, 0);
		answer(edit, search);
		assertEquals("亲子游", edit.labelViews.get(1).getTagInfo().getName());

		withText(edit.labelSelector, "文字标签").performClick();
		TextLabelActivity typed = started(edit, TextLabelActivity.class);
		// typed on the keyboard, then wiped: nothing to confirm
		typed.labelEdit.getText().append("满");
		// Once the field is empty the confirm button stops being clickable, so an empty label
		// can't be returned.
		typed.labelEdit.getText().clear();
		assertFalse(typed.clearButton.isClickable());
		typed.labelEdit.getText().append("满月啦");
		assertTrue(typed.clearButton.isClickable());
		typed.clearButton.performClick();
		answer(edit, typed);
		assertEquals("满月啦", edit.labelViews.get(2).getTagInfo().getName());

		withText(edit.labelSelector, "地点标签").performClick();
		PlaceLabelActivity place = started(edit, PlaceLabelActivity.class);
		// Two places come back; the list's row 2 shows poiResults index 1, so the rows sit one
		// position ahead of the results.
		place.searchEdit.getText().append("动物园");
		waitUntil("the places found", () -> place.poiAdapter.getCount() == 2);
		assertTrue(place.poiResults.get(1).getName().endsWith("动物园"));
		((ListView) place.poiList.getRefreshableView()).performItemClick(null, 2, 0);
		answer(edit, place);
		assertEquals(place.poiResults.get(1).getName(), edit.labelViews.get(3).getTagInfo().getName());

		hot.performItemClick(null, 1, 0);
		// With four labels, the first hot tap makes five; the second is refused, the count stays
		// at five and the limit dialog appears.
		hot.performItemClick(null, 2, 0);
		assertEquals(5, edit.labelViews.size());
		assertTrue(texts(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView()).contains("您只能添加5个标签！"));

		LabelView second = edit.labelViews.get(1);
		// Only a DOWN reaches the label at (5,5) in its own coordinates; the following tap on the
		// overlay brings up the delete question.
		second.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		tap(edit.imageOverlay, 5, 5);
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(ask.getWindow().getDecorView()).contains("是否需要删除该标签！"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Dialog button clicks are delivered through the main looper's queue, so the removal runs
		// only after idling it.
		ShadowLooper.idleMainLooper();
		assertEquals(4, edit.labelViews.size());
		assertFalse(edit.labelViews.contains(second));
	}

	/**
	 * The filtered photo comes from the GL thread, which Robolectric lacks: the screen's wait for
	 * it is interrupted, and it draws the unfiltered photo instead, as it does on a phone then.
	 */
	static void interruptTheWaitForTheGlThread() {
		// Holds the current thread so the helper can interrupt it 500 ms later; an interrupted
		// sleep is ignored and the interrupt is still sent, so this must be called right before
		// the click that blocks, or the interrupt lands on other work.
		final Thread main = Thread.currentThread();
		new Thread(() -> {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
			}
			main.interrupt();
		}).start();
	}

	/** Saves the edit, answering the question whether to add a label first with "算了". */
	static void save(PhotoProcessActivity edit) {
		// With no label on the photo, the save button first asks whether to add one.
		edit.findViewById(R.id.title_right_btn).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(ask.getWindow().getDecorView()).contains("需要添加一个标签吗?"));
		// Armed before the negative click, because that click starts the save that waits for the
		// filtered photo.
		interruptTheWaitForTheGlThread();
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void aPlaceSearchedWithATrailingSpaceIsFound() throws Exception {
		PhotoProcessActivity edit = edit();
		edit.tabTextFourth.performClick();
		withText(edit.labelSelector, "地点标签").performClick();
		PlaceLabelActivity place = started(edit, PlaceLabelActivity.class);
		place.searchEdit.getText().append("动物园 ");
		waitUntil("the places found", () -> place.poiAdapter.getCount() == 2);
		assertTrue(place.poiResults.get(1).getName().endsWith("动物园"));
	}

	@Test
	public void aSavedPhotoIsSharedWhenNoBabyIsBound() throws Exception {
		PhotoProcessActivity edit = edit();
		save(edit);
		PhotoSaveActivity saved = started(edit, PhotoSaveActivity.class);
		// IMAGE_URI holds a plain file path, and a non-empty file shows the saved image was
		// written; the path is the assertion message.
		String path = saved.getIntent().getStringExtra("IMAGE_URI");
		assertTrue(path, new File(path).length() > 0);
		saved.findViewById(R.id.share_weixin).performClick();
		waitUntil("the share", () -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A signed-up user with one baby, whom the edit is submitted to. */
	static BabyItem parentWithBaby() throws Exception {
		// Signs up, adds one baby through the server and loads its details; both calls are run
		// through offMain.
		signUp("13800000103", "晒娃妈妈");
		long id = offMain(() -> FeedManager.getInst().addBabyInfo(App.getAppInstance(),
				1, "小葡萄", System.currentTimeMillis() - 100L * 86400000, null, 2)).getData().getId();
		BabyItem baby = offMain(() -> RPCUtil.getRpcProxy(
				BabyFacade.class).getBabyDetail(id)).getData();
		// The logged-in user's baby list is filled in directly, so the editor sees a bound baby
		// and goes to the submit screen instead of the share screen.
		App.getAppInstance().getUserInfo().getBabyItems().add(baby);
		return baby;
	}

	/** The platform's geocoder, which places every fix in Shanghai. */
	@Implements(Geocoder.class)
	public static class ShanghaiGeocoder {
		/**
		 * Reports a geocoder as present so that lookups are attempted at all.
		 */
		@Implementation
		protected static boolean isPresent() {
			return true;
		}

		@Implementation
		protected List<Address> getFromLocation(double latitude, double longitude, int max) {
			// Ignores the coordinates and the maximum and always returns one address whose admin
			// area and locality are both set.
			Address shanghai = new Address(Locale.CHINA);
			shanghai.setAdminArea("上海市");
			shanghai.setLocality("上海市");
			return Collections.singletonList(shanghai);
		}
	}

	@Test
	@Config(shadows = ShanghaiGeocoder.class)
	public void aSavedPhotoIsSubmittedToTheBabysFeedsWithTagsAndStickers() throws Exception {
		BabyItem baby = parentWithBaby();
		// location is allowed, and a fix is there
		shadowOf(App.getAppInstance()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		Location fix = new Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2);
		fix.setLongitude(121.4);
		shadowOf((LocationManager) App.getAppInstance().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
		PhotoProcessActivity edit = edit();
		edit.tabTextSecond.performClick();
		// Sticker item 2, whose id 200102 later shows up as the feed's addon string.
		item(edit.addonList, 2).performClick();
		edit.tabTextFourth.performClick();
		waitUntil("the hot tags", () -> edit.hotLabelGrid.getAdapter() != null && edit.hotLabelGrid.getAdapter().getCount() == 3);
		edit.hotLabelGrid.performItemClick(null, 1, 0);
		// With a label present there is no question dialog, so the interrupt is armed right before
		// the save button itself.
		interruptTheWaitForTheGlThread();
		edit.findViewById(R.id.title_right_btn).performClick();
		PhotoSubmitActivity submit = started(edit, PhotoSubmitActivity.class);
		assertEquals("200102", submit.feedItem.getAddons());
		assertEquals("第一次", submit.feedItem.getTagObjs().get(0).getName());
		submit.descriptionEdit.setText("第一次笑");
		submit.syncSwitch.setChecked(true);
		submit.findViewById(R.id.title_right_btn).performClick();
		assertTrue(submit.isFinishing());
		assertEquals(baby.getId(), submit.feedItem.getBabyId());
		assertTrue(submit.feedItem.getSecured());
		// handed to the uploads, which carry it to the server
		boolean queued = false;
		// Scans every queued batch for a feed that has both the typed text and the same local
		// image as the submitted feed.
		for (UploadBatch batch : FeedUploader.getInst().getUploadItems()) {
			for (FeedItem feed : batch.getFeeds()) {
				queued |= "第一次笑".equals(feed.getContent()) && feed.getLocalImage().equals(submit.feedItem.getLocalImage());
			}
		}
		assertTrue(queued);
		// Status 2 is taken as the mark that the upload has finished.
		waitUntil("the upload", () -> submit.feedItem.getStatus() == 2);
		// Queries the baby's daily feeds, passing the current time in ms as a string plus 0 and
		// 20; the newest feed's city comes from the Shanghai geocoder.
		assertEquals("上海市", offMain(() -> RPCUtil.getRpcProxy(FeedFacade.class).queryDailyFeeds(baby.getId() + "",
				System.currentTimeMillis() + "", 0, 20)).getData().get(0).getFeed().getCity());
	}

	@Test
	public void aDiscardedEditDeletesThePhoto() throws Exception {
		parentWithBaby();
		PhotoProcessActivity edit = edit();
		save(edit);
		PhotoSubmitActivity submit = started(edit, PhotoSubmitActivity.class);
		// The saved photo must exist before the discard so the wait below shows the discard
		// deleted it.
		File photo = new File(submit.feedItem.getLocalImage());
		assertTrue(photo.exists());
		submit.findViewById(R.id.title_left_btn).performClick();
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(ask.getWindow().getDecorView()).contains("确定撤销照片的编辑？"));
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits for both the finish and the deletion.
		waitUntil("the photo deleted", () -> submit.isFinishing() && !photo.exists());
	}

	@Test
	public void anActivitysStickerAndAPresetTagGoOnThePhotoAndIntoTheFeed() throws Exception {
		parentWithBaby();
		// A bare activity stands in as the screen that opens the camera.
		Activity details = Robolectric.buildActivity(Activity.class).setup().get();
		// 202 turns up below as the feed's task id and 112 as the addon placed on the photo.
		CameraManager.getInst().openCamera(details, 202, 112);
		started(details, ActivityCamera.class);
		waitUntil("the activity's addon", () -> CameraManager.getInst().getActivityAddon() != null);
		PhotoProcessActivity edit = edit();
		// Each poll idles the main looper for 100 ms, which gives posted work the time to place
		// the addon.
		waitUntil("the addon on the photo", () -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return edit.addons.size() == 1;
		});
		assertEquals(112, edit.addons.get(0).getId());
		save(edit);
		PhotoSubmitActivity submit = started(edit, PhotoSubmitActivity.class);
		assertEquals("112", submit.feedItem.getAddons());
		submit.findViewById(R.id.title_right_btn).performClick();
		assertEquals(202, submit.feedItem.getTaskId());

		// The second opening passes a preset tag; the editor then shows that tag and carries no
		// addon over from the first opening.
		CameraManager.getInst().openCamera(details, new TagItem(0, "逛公园"));
		PhotoProcessActivity tagged = edit();
		waitUntil("the preset tag on the photo", () -> {
			ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
			return tagged.labelViews.size() == 1;
		});
		assertEquals("逛公园", tagged.labelViews.get(0).getTagInfo().getName());
		assertTrue(tagged.addons.isEmpty());
	}
}
