/*
 * Shows an add-on package passed in the launching intent under "ADDON_PKG" by filling header views
 * from it and setting the action label from its status text. onCreate reads the package, inflates
 * the layout, binds views and the click handler, then starts AddonDetailLoadTask with the package.
 * It registers a DownloadProgressReceiver for the "BRAODCAST_ADDON_DOWNLOAD" action, and onDestroy
 * unregisters it.
 */
package com.lannera.app.camera.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.vo.AddonPackage;
import com.lannera.app.camera.CameraBaseFragmentActivity;
import com.lannera.app.R;
import com.lannera.model.ImageOptionsInfo;

public class AddonDetailActivity extends CameraBaseFragmentActivity {

    ListView listView;

    GridView gridView;

    TextView actionView;

    private ImageView iconView;

    private TextView titleView;

    private TextView descriptionView;

    private TextView authorView;

    private TextView countView;


    AddonPackage addonPackage;

    /**
     * Created once with the activity so the same instance is both registered in onCreate and
     * unregistered in onDestroy.
     */
    private BroadcastReceiver downloadReceiver = new DownloadProgressReceiver(this);


    private void bindActions() {
        actionView.setOnClickListener(new DownloadClickListener(this));
    }

    private void bindViews() {
        gridView = (GridView) findViewById(R.id.gv_pastes);
        listView = (ListView) findViewById(R.id.lv_pastes);
        iconView = (ImageView) findViewById(R.id.iv_addon_icon);
        titleView = (TextView) findViewById(R.id.tv_addon_title);
        descriptionView = (TextView) findViewById(R.id.tv_addon_description);
        authorView = (TextView) findViewById(R.id.tv_author);
        countView = (TextView) findViewById(R.id.tv_count_size);
        actionView = (TextView) findViewById(R.id.tv_download);

        // The icon URL is handed to the shared ImageLoader singleton with the app's common display
        // options.
        ImageLoader.getInstance().displayImage(addonPackage.getIcon(), iconView, ImageOptionsInfo.getImageOptions());
        titleView.setText(addonPackage.getTitle());
        descriptionView.setText(addonPackage.getDescription());
        authorView.setText(addonPackage.getAuthor());
        // For example, a count of 12 and a size of 340 gives "12枚  340K".
        countView.setText(new StringBuilder().append(addonPackage.getCount()).append("枚  ").append(addonPackage.getSize()).append("K").toString());

        // Comparing from the constant side means a null status matches no branch and the label
        // keeps its layout default; only DOWNLOADED also marks the view selected.
        if ("UNDOWNLOAD".equals(addonPackage.getStatus())) {
            actionView.setText("下载");
        } else if ("DOWNLOADED".equals(addonPackage.getStatus())) {
            actionView.setText("移除");
            actionView.setSelected(true);
        }else if("DOWNLOADING".equals(addonPackage.getStatus())){
            actionView.setText("下载中");
        }


        // type 1 packages are shown as a grid
        if (1 == addonPackage.getType()) {
            // Other types keep the layout's default visibility; titleBar is inherited from
            // CameraBaseFragmentActivity.
            gridView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            titleBar.setTitleTxt("贴图详情");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent i = getIntent();
        // bindViews dereferences addonPackage, so a launch without this extra fails there.
        addonPackage = (AddonPackage) i.getSerializableExtra("ADDON_PKG");
        // The layout must be set before bindViews, since findViewById looks up views in the
        // inflated content.
        setContentView(R.layout.activity_paste_detail);
        bindViews();
        bindActions();
        // The task receives the same package instance that the header views were filled from.
        new AddonDetailLoadTask(this).execute(addonPackage);

        IntentFilter filter = new IntentFilter();
        filter.addAction("BRAODCAST_ADDON_DOWNLOAD");
        registerReceiver(downloadReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy pairs with the registration in onCreate.
        unregisterReceiver(downloadReceiver);
        super.onDestroy();
    }
}
