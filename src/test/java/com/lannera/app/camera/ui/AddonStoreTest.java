/*
 * Tests of the add-on store. In one, a sticker package downloaded from the store appears in the
 * photo editor and is then removed. In the other, a template package downloaded from its detail
 * page puts an editable text layer on the photo. Both rely on PhotoEditTest's helpers to drive the
 * editor and on inDb to check what AddonPackageManager holds locally. The ids 12, 121 and 13 are
 * the packages and add-ons the tests expect the store to offer.
 */
package com.lannera.app.camera.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.lannera.addon.data.AddonPackageManager;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.ui.EditTextActivity;
import com.lannera.app.camera.CameraTestCase;
import com.lannera.app.model.TextLayer;
import com.lannera.commonui.widget.MyHighlightView;

import org.junit.Test;

public class AddonStoreTest extends CameraTestCase {

	private static boolean inDb(int type, int id) {
		// Looks the id up among the packages of the given type that the manager reads from its
		// database, passing true as the second argument; the tests use type 1 for stickers and 0
		// for templates.
		for (AddonPackage pkg : AddonPackageManager.getInst().getPackageFromDB(type, true)) {
			if (pkg.getId() == id) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void aStickerPackageIsDownloadedFromTheStoreUsedAndRemoved() throws Exception {
		PhotoProcessActivity edit = PhotoEditTest.edit();
		// The first add-on item on the second text tab opens the store, which the editor starts as
		// WaterPrintPkgActivity.
		edit.tabTextSecond.performClick();
		PhotoEditTest.item(edit.addonList, 0).performClick();
		WaterPrintPkgActivity store = started(edit, WaterPrintPkgActivity.class);
		// A non-null adapter is taken as the package list having loaded.
		waitUntil("the sticker packages", () -> store.adapter != null);
		// the hot 萌宝贴纸 is built in (its stickers come with the app's own package), so the store leaves it out
		assertFalse(texts(store.gridView).contains("萌宝贴纸"));
		assertTrue(texts(store.gridView).contains("节日贴纸"));
		View row = store.gridView.getAdapter().getView(0, null, store.gridView);
		// The first cell's action button downloads package 12, and the wait ends once it is in the
		// database.
		row.findViewById(R.id.common_action_button).performClick();
		waitUntil("the download", () -> inDb(1, 12));

		// Handing the store's result back to the editor adds the new package, giving two secondary
		// packages; its single sticker has id 121.
		PhotoEditTest.answer(edit, store);
		assertEquals(2, edit.secondaryPackages.size());
		PhotoEditTest.item(edit.packageList, 1).performClick();
		assertEquals(1, PhotoEditTest.items(edit.addonList));
		PhotoEditTest.item(edit.addonList, 0).performClick();
		assertEquals(121, edit.addons.get(0).getId());

		// Reopened with the same intent, the downloaded package's button reads 删除, and one click
		// removes it from the database before the assertion, with no wait.
		WaterPrintPkgActivity again = launch(WaterPrintPkgActivity.class, store.getIntent());
		waitUntil("the sticker packages", () -> again.adapter != null);
		View downloaded = again.gridView.getAdapter().getView(0, null, again.gridView);
		assertEquals("删除", texts(downloaded.findViewById(R.id.common_action_button)).replace(" | ", ""));
		downloaded.findViewById(R.id.common_action_button).performClick();
		assertTrue(!inDb(1, 12));
	}

	@Test
	public void aPackagesDetailPageDownloadsIt() throws Exception {
		WaterPrintPkgActivity store = launch(WaterPrintPkgActivity.class,
				new android.content.Intent().putExtra("type", 0));
		waitUntil("the template packages", () -> store.adapter != null);
		store.gridView.performItemClick(null, 0, 0);
		AddonDetailActivity detail = started(store, AddonDetailActivity.class);
		assertEquals(13, detail.addonPackage.getId());
		waitUntil("its templates", () -> detail.listView.getAdapter() != null && detail.listView.getAdapter().getCount() == 1);
		assertEquals("下载", detail.actionView.getText().toString());
		detail.actionView.performClick();
		waitUntil("the download", () -> inDb(0, 13) && "移除".equals(detail.actionView.getText().toString()));

		// its template's plain text layer, edited on the photo
		PhotoProcessActivity edit = PhotoEditTest.edit();
		// Package 13 is selected by matching ids, because the test does not fix its position in
		// the editor's package list.
		for (int i = 0; i < edit.packages.size(); i++) {
			if (edit.packages.get(i).getId() == 13) {
				PhotoEditTest.item(edit.packageList, i).performClick();
			}
		}
		MyHighlightView text = null;
		// Applies the package's add-ons one at a time until one puts a text layer of type normal
		// on the photo; the last such layer found becomes the target.
		for (int i = 0; text == null && i < PhotoEditTest.items(edit.addonList); i++) {
			PhotoEditTest.item(edit.addonList, i).performClick();
			for (java.util.Map.Entry<MyHighlightView, TextLayer> e : edit.highlightLayoutMap.entrySet()) {
				text = "normal".equals(e.getValue().getType()) ? e.getKey() : text;
			}
		}
		// Tapping the centre of that layer's crop rectangle opens the text editor, which is handed
		// the layer's current text.
		PhotoEditTest.tap(edit.imageOverlay, text.getCropRectF().centerX(), text.getCropRectF().centerY());
		EditTextActivity editor = started(edit, EditTextActivity.class);
		assertEquals("宝宝真可爱", editor.getIntent().getStringExtra("PARAM_EDIT_TEXT"));
		((EditText) editor.findViewById(R.id.input_edit)).setText("宝宝真棒");
		editor.findViewById(R.id.title_right_btn).performClick();
		PhotoEditTest.answer(edit, editor);
		// The confirmed text is stored in the app's photo edit info and replaces the text of the
		// one layer on the photo rather than adding another.
		assertEquals("宝宝真棒", App.getAppInstance().getPhotoEditInfo().getWpNormal());
		assertEquals(1, edit.highlightLayoutMap.size());
		boolean edited = false;
		for (TextLayer layer : edit.highlightLayoutMap.values()) {
			edited |= "normal".equals(layer.getType()) && "宝宝真棒".equals(layer.getText());
		}
		assertTrue(edited);
	}
}
