/*
 * Shows the screen that follows a saved photo. It keeps the saved image's URI from the intent for
 * its listeners and wires the title bar's close button, the main image button and five share
 * buttons. A logged-in user sees the add-to-album image and text instead of the layout's defaults.
 */
package com.lannera.app.camera.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseActivity;

public class PhotoSaveActivity extends CameraBaseActivity {

    private ImageView imageView;
    private TextView addToAlbumText;
    String imageUri;

    private void bindClickListeners() {
        imageView.setOnClickListener(new BabyOrCameraClickListener(this));

        findViewById(R.id.share_qq).setOnClickListener(shareClickListener);
        findViewById(R.id.share_qzone).setOnClickListener(shareClickListener);
        findViewById(R.id.share_sina).setOnClickListener(shareClickListener);
        findViewById(R.id.share_weixin).setOnClickListener(shareClickListener);
        findViewById(R.id.share_friend_cycle).setOnClickListener(shareClickListener);
    }

    private void initViews() {
        imageView = (ImageView) findViewById(R.id.photo_save_image_svg);
        addToAlbumText = (TextView) findViewById(R.id.add_to_album_text);
        // Only the logged-in case changes the views; otherwise the layout's own image and text
        // stay.
        if (isLoggedIn()) {
            imageView.setImageResource(R.drawable.icon_add_to_album_helf);
            addToAlbumText.setText("添加到宝宝相册");
        }
    }

    final boolean isLoggedIn() {
        return App.getApp().getUserInfo().isLogin();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_save);

        this.imageUri = this.getIntent()
                .getStringExtra("IMAGE_URI");

        titleBar.setRightBtnOnclickListener(new CloseClickListener(this));
        initViews();
        bindClickListeners();
    }

    /**
     * Built when the instance is constructed, so this one listener is ready for all five share
     * buttons when bindClickListeners runs.
     */
    View.OnClickListener shareClickListener = new ShareClickListener(this);

}
