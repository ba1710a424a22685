/*
 * Lets the user pick several photos for a baby. Gallery albums for that baby are gathered into a
 * map and shown one per pager tab, and the picks collect in selectedPaths until the done button's
 * listener takes over. Setup needs the signed-in user to have at least one baby; otherwise the
 * activity toasts and finishes without inflating any views. Album fragments report picks through
 * one shared ImageSelectionListener, which onAttachFragment hands to each MultiAlbumFragment as it
 * attaches. A guide overlay appears on the first upload, driven by a flag in AppInfo.
 */
package com.lannera.app.baby.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.kyleduo.switchbutton.SwitchButton;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.ImageSelectionListener;
import com.lannera.app.baby.ui.fragment.MultiAlbumFragment;
import com.lannera.app.model.Album;
import com.lannera.common.basic.BaseFragmentActivity;
import com.lannera.common.util.ImageUtils;
import com.viewpagerindicator.TabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MultiPhotoActivity extends BaseFragmentActivity {
    TextView countText;

    ViewGroup rootLayout;
    View guideView;

    /**
     * This same list instance is passed to ImageUtils.findGalleries along with the baby id.
     */
    List<String> selectedPaths = new ArrayList<String>();

    Map<String, FeedItem> feedItems = new HashMap<String, FeedItem>();

    Map<String, Album> albums;
    SwitchButton photoSwitch;

    private TextView doneButton;

    /**
     * Built as a field so that it already exists when fragments attach during super.onCreate.
     */
    ImageSelectionListener selectionListener = new MultiPhotoSelectionAdapterListener(
            this);

    /**
     * Defaults to the signed-in user's first baby when the intent carries no babyid extra.
     */
    long babyId;

    /**
     * 显示引导
     */
    private void showGuide() {
        if (App.getApp().getAppInfo().isFirstUpload()) {
            // The flag is cleared as soon as the guide is built here, so later opens skip it.
            App.getApp().getAppInfo().setFirstUpload(false);
            guideView = LayoutInflater.from(this).inflate(
                    R.layout.first_guide_upload, null);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

            rootLayout.addView(guideView, lp);

            // The params are read back after addView, and an ABOVE rule is added so the guide
            // stops above layout_bottom instead of covering the whole root.
            lp = (RelativeLayout.LayoutParams) guideView.getLayoutParams();
            lp.addRule(RelativeLayout.ABOVE, R.id.layout_bottom);

            ImageView guidePicture = (ImageView) guideView
                    .findViewById(R.id.guide_picture);
            // The picture slides in from one of its own widths to the left while fading from 10%
            // to full opacity over one second, and it keeps its final state afterwards.
            TranslateAnimation trans = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, -1.0f,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 0);
            AlphaAnimation alpha = new AlphaAnimation(0.1f, 1.0f);
            AnimationSet as = new AnimationSet(true);
            as.addAnimation(trans);
            as.addAnimation(alpha);
            as.setDuration(1000);
            as.setFillAfter(true);
            guidePicture.startAnimation(as);

            guideView.setOnClickListener(new MultiPhotoRemoveClickListener(this));
        }
    }

    /**
     * Album pages restored after a recreate keep no callback, so they get the selection listener
     * here.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof MultiAlbumFragment) {
            ((MultiAlbumFragment) fragment).setSelectCallback(selectionListener);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These checks guard the get(0) below against a null list, an empty list and a null first
        // entry.
        if (App.getApp().getUserInfo().getBabyItems() != null
                && App.getApp().getUserInfo().getBabyItems().size() != 0
                && App.getApp().getUserInfo().getBabyItems().get(0) != null) {
            babyId = getIntent().getLongExtra("babyid",
                    ((BabyItem) App.getApp().getUserInfo().getBabyItems().get(0)).getId());
            // The layout is inflated only on this branch; the else branch touches no views.
            setContentView(R.layout.activity_image_select);

            rootLayout = (ViewGroup) findViewById(R.id.root_layout);

            albums = ImageUtils.findGalleries(this, selectedPaths, babyId);
            MultiPhotoPagerAdapter adapter = new MultiPhotoPagerAdapter(this,
                    this.getSupportFragmentManager());
            ViewPager pager = (ViewPager) findViewById(R.id.view_pager);
            pager.setAdapter(adapter);
            TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.indicator);
            indicator.setViewPager(pager);
            indicator.setOnPageChangeListener(new PhotoPageChangeListener(this));

            photoSwitch = (SwitchButton) findViewById(R.id.check_switch);
            // The switch starts off on every creation.
            photoSwitch.setChecked(false);
            photoSwitch
                    .setOnCheckedChangeListener(new MultiPhotoCheckListener(
                            this));

            countText = (TextView) findViewById(R.id.txt_count);

            doneButton = (TextView) findViewById(R.id.btn_done);
            doneButton.setOnClickListener(new MultiPhotoUploadClickListener(
                    this));

            showGuide();
        } else {
            App.getApp().getBaseApplicationContext()
                    .Toast("系统异常，请登陆后重试", Toast.LENGTH_LONG);
            finish();
        }
    }
}
