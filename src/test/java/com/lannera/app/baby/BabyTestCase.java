package com.lannera.app.baby;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.TextView;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.PersonInfoItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The baby area's tests: a baby of the signed-in user, dialogs, rows, pictures. */
public abstract class BabyTestCase extends AppTestCase {

	/** Adds a baby for the signed-in user on the server (as father) and loads it into the app's user. */
	protected static BabyItem baby(String name, int gender) throws Exception {
		AddBabyRequest request = new AddBabyRequest();
		request.setNickName(name);
		request.setGender(gender);
		request.setBirthday(System.currentTimeMillis() - 200L * 24 * 3600 * 1000);
		request.setRelation(1);
		BaseResponse<BabyBasicItem> added = offMain(() -> RPCUtil.getRpcProxy(UserFacade.class).addBaby(request));
		assertTrue(added.getMsg(), added.isSuccess());
		App.getAppInstance().getUserInfo().getBabies().add(added.getData());
		return baby(added.getData().getId());
	}

	/** Loads a baby of the signed-in user's family into the app's user, as the home tab does. */
	protected static BabyItem baby(long id) throws Exception {
		BaseResponse<BabyItem> detail = offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getBabyDetail(id));
		App.getAppInstance().getUserInfo().updateBaby(id, detail.getData());
		return App.getAppInstance().getUserInfo().getBaby(id);
	}

	/** The signed-in user with babies and relations as the server holds them now (the app caches a baby's details for 3 s). */
	protected static PersonInfoItem serverMe() throws Exception {
		long uid = App.getAppInstance().getUserInfo().getUid();
		return offMain(() -> RPCUtil.getRpcProxy(BabyFacade.class).getOtherInfo(uid)).getData();
	}

	protected static Intent intent(Class<?> screen) {
		return new Intent(App.getAppInstance(), screen);
	}

	/** Opens a screen for the baby, as the baby tab's cards do ("currentBaby"). */
	protected static <T extends Activity> T open(Class<T> screen, BabyItem baby) {
		return launch(screen, intent(screen).putExtra("currentBaby", baby));
	}

	protected static Dialog dialog() {
		waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	protected static void clickButton(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		ShadowLooper.idleMainLooper();
	}

	/** Clicks the visible view under root whose text is the given one. */
	protected static void clickText(View root, String text) {
		View found = find(root, text);
		assertTrue("no " + text + " in " + texts(root), found != null);
		found.performClick();
		ShadowLooper.idleMainLooper();
	}

	private static View find(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** The texts of each row the adapter gives. */
	protected static List<String> rows(Adapter adapter, ViewGroup parent) {
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, parent)));
		}
		return rows;
	}

	/** Hands the finished screen's result to the screen that started it, under the request code it used. */
	protected static void returnResult(Activity from, Activity to) {
		assertTrue("finished", from.isFinishing());
		// Robolectric's receiveResult confuses two requests for one screen class (CityActivity twice)
		int requestCode = shadowOf(to).getNextStartedActivityForResult().requestCode;
		shadowOf(to).callOnActivityResult(requestCode, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
	}

	/** Picks a picture in the gallery through the screen's photo prompt and returns it cropped. */
	protected static void pickAvatar(Activity screen, View avatar) throws Exception {
		avatar.performClick();
		shadowOf((AlertDialog) dialog()).clickOnItem(1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		ShadowActivity shadow = shadowOf(screen);
		Intent gallery = shadow.getNextStartedActivityForResult().intent;
		assertTrue(gallery.toString(), Intent.ACTION_GET_CONTENT.equals(gallery.getAction()));
		File picked = picture(new File(screen.getCacheDir(), "picked.png"), Bitmap.CompressFormat.PNG);
		shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		Intent crop = shadow.getNextStartedActivityForResult().intent;
		Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		picture(new File(cropped.getPath()), Bitmap.CompressFormat.PNG);
		shadow.receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, cropped));
	}

	/** A small picture of one colour. */
	protected static File picture(File file, Bitmap.CompressFormat format) throws Exception {
		file.getParentFile().mkdirs();
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff66aa33);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(format, 90, out);
		}
		return file;
	}
}
