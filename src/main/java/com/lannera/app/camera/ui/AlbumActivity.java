/*
 * Shows the device's image galleries as tabs in a ViewPager and opens PhotoProcessActivity with
 * the image from a successful crop. onCreate calls ImageUtils.findGalleries with albumNames before
 * building AlbumPagerAdapter, so both the name list and albumMap are set when the adapter is
 * created with this activity.
 */
package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.lannera.app.camera.CameraBaseFragmentActivity;
import com.lannera.app.R;
import com.lannera.app.model.Album;
import com.lannera.common.util.ImageUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.soundcloud.android.crop.Crop;

public class AlbumActivity extends CameraBaseFragmentActivity {

    List<String> albumNames = new ArrayList<String>();

     Map<String, Album> albumMap;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled or failed crop is ignored, and other request codes are not passed to the
        // superclass.
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK) {
            Intent intent = new Intent(this, PhotoProcessActivity.class);
            // The cropped image's URI returned by the crop activity becomes the data of the
            // processing intent.
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album);

        albumMap = ImageUtils.findGalleries(this, albumNames,0L);
        AlbumPagerAdapter fg = new AlbumPagerAdapter(this, getSupportFragmentManager());
        ViewPager pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(fg);
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);
        // The page change listener is attached to the indicator, which is bound to the pager on
        // the line before.
        indicator.setOnPageChangeListener(new AlbumPageChangeListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
