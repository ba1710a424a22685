/*
 * Prepares a photo post. The feed item from the intent supplies the local image shown as the
 * preview, and the user's babies drive an optional baby picker. The title buttons and a sync
 * switch hand off to listeners. The back key does not leave directly but first asks whether to
 * discard the edit.
 */
package com.lannera.app.camera.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.kyleduo.switchbutton.SwitchButton;
import com.lannera.api.vo.BabyItem;
import com.lannera.api.vo.FeedItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseActivity;
import com.lannera.app.camera.ui.adapter.BabyAdapter;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

public class PhotoSubmitActivity extends CameraBaseActivity {
    BabyAdapter babyAdapter;
    FeedItem feedItem;
    private HListView babyList;
    EditText descriptionEdit;
    BabyItem currentBaby;
    TextView currentBabyText;
    SwitchButton syncSwitch;

    /**
     * Only the confirm button gets a listener; the cancel button has none.
     */
    final void confirmDiscardEdit() {
        alert("温馨提示", "确定撤销照片的编辑？", "确定", new DeleteDialogClickListener(this), "取消", null, true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
        case KeyEvent.KEYCODE_BACK:
            // Returning true consumes the back key, so the default back handling does not run.
            confirmDiscardEdit();
            return true;
        default:
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_photo);

        // The intent must carry PARAM_SUBMIT_FEED; without it feedItem is null and the next line
        // fails.
        feedItem = (FeedItem) getIntent().getSerializableExtra("PARAM_SUBMIT_FEED");
        Bitmap bitmap = BitmapFactory.decodeFile(feedItem.getLocalImage());
        ImageView imageView = (ImageView) findViewById(R.id.upload_photo_preview);
        imageView.setImageBitmap(bitmap);

        titleBar.setLeftBtnOnclickListener(new SubmitClickListener(this));
        titleBar.setRightBtnOnclickListener(new SubmitPhotoClickListener(this));

        babyList = (HListView) findViewById(R.id.upload_baby_list);
        descriptionEdit = (EditText) findViewById(R.id.upload_photo_dec);
        currentBabyText = (TextView) findViewById(R.id.current_baby_name);

        List<BabyItem> babies = App.getApp().getUserInfo().getBabyItems();
        // The first baby is the default. With one baby, the picker and the name text are hidden;
        // with several, the list and the current-name text are shown; with none or a null list,
        // currentBaby stays null.
        if (babies != null && babies.size() > 0) {
            this.currentBaby = babies.get(0);
            if (babies.size() == 1) {
                currentBabyText.setVisibility(View.GONE);
                babyList.setVisibility(View.GONE);
            } else {
                currentBabyText.setText("当前宝宝:" + currentBaby.getBabyName());
                babyAdapter = new BabyAdapter(this, babies);
                babyList.setAdapter(babyAdapter);
                babyList.setOnItemClickListener(new BabyItemClickListener(this, babies));
            }
        }

        syncSwitch = (SwitchButton) findViewById(R.id.submit_sync_switch);
        // Sync starts switched off every time the screen opens.
        syncSwitch.setChecked(false);
        syncSwitch.setOnCheckedChangeListener(new CheckedChangeListener(this));
    }
}
