/*
 * Store screen for addon packages. onCreate reads the type and DOWNLOADED extras and sets the
 * title and right button from them. It then starts LoadPackagesTask with the downloaded flag and
 * registers a receiver for addon download broadcasts, which onDestroy unregisters.
 */
package com.lannera.app.camera.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.GridView;

import com.lannera.api.vo.AddonPackage;
import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseFragmentActivity;
import com.lannera.app.camera.ui.adapter.AddonPackageAdapter;

import java.util.List;

public class WaterPrintPkgActivity extends CameraBaseFragmentActivity {
	GridView gridView;
	AddonPackageAdapter adapter;
	List<AddonPackage> packages;

	int type;
	private boolean downloaded;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// AddonItemClickListener sends type 0 and StickerItemClickListener sends 1; a missing
		// extra counts as 0.
		type = getIntent().getIntExtra("type", 0);
		downloaded = getIntent().getBooleanExtra("DOWNLOADED", false);
		setContentView(R.layout.water_print_pkg_layout);
		initViews();
		initRightButton();
		LoadPackagesTask task = new LoadPackagesTask(this, type);
		task.execute(new Boolean[] { downloaded });
		IntentFilter filter = new IntentFilter();
		filter.addAction("BRAODCAST_ADDON_DOWNLOAD");
		// The receiver field is set at construction, so it already exists here; the action string
		// must match the sender's exactly.
		registerReceiver(downloadReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(downloadReceiver);
		super.onDestroy();
	}

	private void initRightButton() {
		// In the downloaded view the right button gets no listener, which matches the blank text
		// initViews gives it.
		if (downloaded) {
			titleBar.setRightBtnOnclickListener(null);
		} else {
			titleBar.setRightBtnOnclickListener(new OpenWaterPrintPkgClickListener(this));
		}
	}

	private void initViews() {
		gridView = (GridView) findViewById(R.id.grid_water_print_box);
		if (type == 1) {
			titleBar.setTitleTxt("贴纸商店");
		}
		// The downloaded title is set after the type title, so it wins when both apply.
		if (downloaded) {
			titleBar.setRightTxtBtn("");
			titleBar.setTitleTxt("已下载");
		}
	}

	private BroadcastReceiver downloadReceiver = new AddonDownloadReceiver(this);
}
