/*
 * Screen for editing an existing baby passed in the intent. bindViews binds the views and fills
 * them from the baby, and bindListeners attaches click handlers for avatar, nickname, gender,
 * birthday and delete. Nickname edits come back through onActivityResult and are saved with
 * UpdateBabyTask. New avatars go through camera, crop, a temp file and UploadBabyHeadThread.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.request.BabyInfoEditReq;
import com.lannera.api.vo.BabyItem;
import com.lannera.app.R;
import com.lannera.app.camera.CameraManager;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.DateUtil;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.ImageUtils;
import com.lannera.common.util.StringUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;
import com.soundcloud.android.crop.Crop;

import java.util.Date;

public class EditBabyActivity extends BaseActivity {
	
	RoundedImageView avatarView;
	private TextView nickNameView;
	private TextView birthdayView;
	ImageView maleIcon;
	ImageView femaleIcon;
	
	BabyItem baby;
	Handler handler = new Handler();
	
	UpdateBabyTask saveTask;
	
	/**
	 * Holds this activity so the chosen birthday can be applied to baby.
	 */
	DatePickerDialog.OnDateSetListener dateSetListener = new BabyBirthdayDateListener(this);

  private void bindListeners() {
    avatarView.setOnClickListener(new BabyPhotoClickListener(this));

    findViewById(R.id.nickname_layout).setOnClickListener(new BabyNicknameClickListener(this));

    maleIcon.setOnClickListener(new GenderFirstClickListener(this));
    femaleIcon.setOnClickListener(new GenderSecondClickListener(this));
    findViewById(R.id.birthday_layout).setOnClickListener(new BabyBirthdayPickClickListener(this));
    this.titleBar.setRightBtnOnclickListener(new DeleteBabySheetClickListener(this));
  }

	/**
	 * Gender 0 selects the male icon. Any other value selects the female icon.
	 */
	private void updateGenderIcons(int gender) {
		if(gender==0){
			maleIcon.setSelected(true);
			femaleIcon.setSelected(false);
		}else{
			maleIcon.setSelected(false);
			femaleIcon.setSelected(true);
		}
	}
	
	/**
	 * Decodes the cropped image and writes it to "tempheadicon" under the photo temp path. It then
	 * uploads the saved path and bitmap on a new thread. Any failure only prints the trace, and
	 * nothing is uploaded.
	 */
	private void saveAvatarFromUri(final Uri uri) {
		
		try {
	    Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);

	    String headPath = FileUtils.getInst().getPhotoTempPath() + "/tempheadicon";
	    String newPath = ImageUtils.saveToFile(headPath, false, bitmap, false);
	    new UploadBabyHeadThread(this, newPath, bitmap).start();
    } catch (Exception e) {
	    e.printStackTrace();
    }
	}
	
  private void bindViews() {
    avatarView = (RoundedImageView) findViewById(R.id.baby_avatar);
    nickNameView = (TextView) findViewById(R.id.nickname_edit);
    birthdayView = (TextView) findViewById(R.id.birthday_edit);

    maleIcon = (ImageView) findViewById(R.id.male_icon);
    femaleIcon = (ImageView) findViewById(R.id.female_icon);

    femaleIcon.setSelected(false);
    // Calling bindBabyInfo here means baby must already be read from the intent before bindViews
    // runs.
    bindBabyInfo();
  }
  
	final void bindBabyInfo() {
		// init views data
		if(StringUtils.isNotEmpty(baby.getHeadPic())) {
			ImageLoader.getInstance().displayImage(baby.getHeadPic(), avatarView, ImageOptionsInfo.getKidOptions());
		}else
			avatarView.setImageResource(R.drawable.head_icon);

		this.nickNameView.setText(baby.getNickName());
    // The birthday is a millisecond timestamp, formatted with a year-month-day pattern that uses
    // Chinese unit characters.
    birthdayView.setText(DateUtil.dtFormat(new Date(baby.getBirthday()), "yyyy年MM月dd日"));
		updateGenderIcons(baby.getGender());
	}

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    String editText = null;
    if(intent != null) // get edit text
      editText = intent.getStringExtra("PARAM_EDIT_TEXT");
    // Each edit starts from a fresh copy of the current baby, so only the changed field differs.
    BabyInfoEditReq payload = BabyInfoEditReq.copyFromBabyItem(baby);
    
    // update nick name
    if(requestCode == 1007) {
      if(StringUtils.isNotEmpty(editText)) {
        payload.setNickName(editText);
        saveTask = new UpdateBabyTask(this, payload);
        saveTask.execute();
      }
    } else if(resultCode == RESULT_OK
            && (requestCode == 1004 || requestCode == 1005))
        CameraManager.getInst().cropReturnPic(this, requestCode, intent);
    else if(requestCode==Crop.REQUEST_CROP && resultCode == RESULT_OK && Crop.getOutput(intent) != null)
      saveAvatarFromUri(Crop.getOutput(intent));
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_editbaby);

    // Must come before bindViews, which fills the views from baby.
    this.baby = (BabyItem) getIntent().getSerializableExtra("currentBaby");
    bindViews();
    bindListeners();
  }
}
