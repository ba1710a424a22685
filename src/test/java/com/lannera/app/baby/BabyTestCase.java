package com.lannera.app.baby;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;

import com.lannera.api.facade.BabyFacade;
import com.lannera.api.facade.UserFacade;
import com.lannera.api.request.AddBabyRequest;
import com.lannera.api.vo.BabyBasicItem;
import com.lannera.api.vo.BabyItem;
import com.lannera.app.App;
import com.lannera.app.AppTestCase;
import com.lannera.common.rpc.model.inter.BaseResponse;
import com.lannera.common.util.RPCUtil;

import java.io.File;
import java.io.FileOutputStream;

import org.robolectric.shadows.ShadowDialog;

/** The baby area's tests: a baby of the signed-in user, dialogs, pictures. */
public abstract class BabyTestCase extends AppTestCase {

	/** Adds a baby for the signed-in user on the server (as father) and loads it into the app's user, as the home tab does. */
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

	protected static Intent with(Activity from, Class<?> type, String key, java.io.Serializable value) {
		return new Intent(from == null ? App.getAppInstance() : from, type).putExtra(key, value);
	}

	/** The dialog shown last, once it is there. */
	protected static Dialog dialog() {
		waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		return ShadowDialog.getLatestDialog();
	}

	protected static void clickButton(int which) {
		((AlertDialog) dialog()).getButton(which).performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	/** Clicks the visible view under root whose text is the given one. */
	protected static void clickText(android.view.View root, String text) {
		android.view.View found = find(root, text);
		assertTrue("no view says " + text + " in " + texts(root), found != null);
		found.performClick();
		org.robolectric.shadows.ShadowLooper.idleMainLooper();
	}

	private static android.view.View find(android.view.View view, String text) {
		if (view.getVisibility() != android.view.View.VISIBLE) {
			return null;
		}
		if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
			return view;
		}
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The texts of each row the adapter gives, one string a row. */
	protected static java.util.List<String> rows(android.widget.Adapter adapter, android.view.ViewGroup parent) {
		java.util.List<String> rows = new java.util.ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(texts(adapter.getView(i, null, parent)));
		}
		return rows;
	}

	/** Returns the result the screen set to the screen that started it for a result, as the system does. */
	protected static void returnResult(Activity from, Activity to) {
		org.robolectric.shadows.ShadowActivity child = org.robolectric.Shadows.shadowOf(from);
		assertTrue("finished", from.isFinishing());
		// by the request code the screen started it with (Robolectric's receiveResult mixes up two requests of one screen class)
		int requestCode = org.robolectric.Shadows.shadowOf(to).getNextStartedActivityForResult().requestCode;
		org.robolectric.Shadows.shadowOf(to).callOnActivityResult(requestCode, child.getResultCode(), child.getResultIntent());
	}

	/** Picks a picture from the gallery through the screen's photo prompt and returns it cropped, as the user does. */
	protected static void pickAvatar(Activity screen, android.view.View avatar) throws Exception {
		avatar.performClick();
		org.robolectric.Shadows.shadowOf((AlertDialog) dialog()).clickOnItem(1);
		org.robolectric.shadows.ShadowActivity shadow = org.robolectric.Shadows.shadowOf(screen);
		org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
		org.robolectric.shadows.ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
		assertTrue(gallery.intent.toString(), Intent.ACTION_GET_CONTENT.equals(gallery.intent.getAction()));
		File picked = png(new File(screen.getCacheDir(), "picked.png"));
		shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
		org.robolectric.shadows.ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
		android.net.Uri cropped = crop.intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
		png(new File(cropped.getPath()));
		shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(android.provider.MediaStore.EXTRA_OUTPUT, cropped));
	}

	/** A small PNG file of one colour. */
	protected static File png(File file) throws Exception {
		file.getParentFile().mkdirs();
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff66aa33);
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
