/*
 * Saves the edited photo bitmap on a background thread under a progress dialog, then routes to the
 * next step. With baby binding, the share screen opens on the saved file. Otherwise the submit
 * screen opens with the label tags and add-on ids, and a separate thread writes a watermarked copy
 * from savedBitmap.
 */
package com.lannera.app.camera.ui;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.lannera.api.vo.Addon;
import com.lannera.api.vo.TagItem;
import com.lannera.app.camera.CameraManager;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.ImageUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.LabelView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import android.widget.Toast;

class PhotoProcessTask extends AsyncTask {

	final PhotoProcessActivity activity;

	/**
	 * Kept after saving so WatermarkSaveThread can read the same bitmap.
	 */
	Bitmap savedBitmap;

	PhotoProcessTask(final PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void onPostExecute(final Object obj) {
		submitResult((String) obj);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showProgressDialog("图片处理中...");
	}

	@Override
	protected Object doInBackground(final Object... obj) {

		// execute(bitmap) on this raw task hands over an Object[], not a Bitmap[]
		return saveBitmap((Bitmap) obj[0]);
	}

	protected String saveBitmap(final Bitmap... bitmap) {
		String photoPath = null;
		try {
			savedBitmap = bitmap[0];
			String dateTime;
			String fileName;
			// Both branches name the file with a yyyyMMddHHmmss timestamp, but only this branch
			// appends ".jpg"; in each, the path returned by saveToFile replaces the one built
			// here.
			if (activity.needsBabyBinding()) {
				dateTime = DateUtil.dtFormat(new Date(), "yyyyMMddHHmmss");
				fileName = dateTime + ".jpg";
				photoPath = FileUtils.getInst().getSystemPhotoPath() + "/" + fileName;
				photoPath = ImageUtils.saveToFile(photoPath, false, savedBitmap, false);
			} else {
				dateTime = DateUtil.dtFormat(new Date(), "yyyyMMddHHmmss");
				fileName = dateTime;
				photoPath = FileUtils.getInst().getPhotoSavedPath() + "/" + fileName;
				photoPath = ImageUtils.saveToFile(photoPath, false, savedBitmap, false);
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.toast("图片处理错误，请退出相机并重试", Toast.LENGTH_LONG);
		}
		// After an exception, this is whatever photoPath held when the failure happened, possibly
		// null.
		return photoPath;
	}

	protected void submitResult(final String filePath) {
		super.onPostExecute(filePath);
		activity.dismissProgressDialog();

		// An empty or null path skips all navigation, so only the dialog is dismissed.
		if (!StringUtils.isEmpty(filePath)) {
			if (activity.needsBabyBinding()) {

				CameraManager.getInst().gotoSharePhoto(activity, filePath);
			} else {
				List<TagItem> tags = new ArrayList<TagItem>();
				for (LabelView ele : activity.labelViews) {
					tags.add(ele.getTagInfo());
				}
				String addonId = "";
				if (activity.selectedAddon != null && activity.selectedAddon.getId() != 0) {
					addonId += (activity.selectedAddon.getId() + ",");
				}
				for (Addon addon : activity.addons) {
					addonId += (addon.getId() + ",");
				}
				// Drops the trailing comma: a selected add-on 7 with add-ons 3 and 5 gives
				// "7,3,5", and no add-ons give "".
				if (addonId.length() > 0) {
					addonId = addonId.substring(0, addonId.length() - 1);
				}
				CameraManager.getInst().gotoSubmitPhoto(activity, filePath, tags, addonId);

				if (savedBitmap != null) {
					new WatermarkSaveThread(this, filePath).start();
				}
			}
		}
	}

}
