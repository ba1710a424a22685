/*
 * Screen for adding a baby: nickname, birthday, gender, a cropped avatar photo and an invite code.
 * onCreate reads the recommendation flag and then wires views before listeners. The listener
 * classes act on this activity's package-visible fields. The camera and crop results come back
 * through onActivityResult. A picker panel slides out on request or on the back key.
 */
package com.lannera.app.baby.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannera.app.R;
import com.lannera.app.camera.CameraManager;
import com.lannera.common.basic.BaseActivity;
import com.makeramen.roundedimageview.RoundedImageView;
import com.soundcloud.android.crop.Crop;

import java.util.Date;

public class AddBabyActivity extends BaseActivity {
	
  /**
   * Built at field initialisation with a reference to this activity, so it can write the chosen
   * date back into birthday and birthdayEdit.
   */
  DatePickerDialog.OnDateSetListener dateSetListener = new AddBabyDateListener(this);
  
  EditText inviteCodeEdit;
	EditText nickNameEdit;
	EditText birthdayEdit;
	private RoundedImageView avatarView;
	ImageView maleIcon;
	ImageView femaleIcon;
	TextView maleText;
	TextView femaleText;
	
	private View confirmButton;
	/**
	 * Stays null until a crop result is loaded in onActivityResult, so readers must allow for no
	 * avatar.
	 */
	Bitmap avatarBitmap = null;
	Date birthday;
	Date currentDate = new Date();
	
	View slidePanel;
	View pickerPanel;
	private View maskView;
	Handler handler = new Handler();
	
	boolean needRecommend;

  private void bindViews() {
    avatarView = (RoundedImageView) findViewById(R.id.baby_avatar);
    nickNameEdit = (EditText) findViewById(R.id.nickname_edit);
    birthdayEdit = (EditText) findViewById(R.id.birthday_edit);

    maleIcon = (ImageView) findViewById(R.id.male_icon);
    femaleIcon = (ImageView) findViewById(R.id.female_icon);
    // Male is the default gender: both the icon and its label start selected and the female pair
    // starts unselected.
    maleIcon.setSelected(true);
    femaleIcon.setSelected(false);

    maleText = (TextView) findViewById(R.id.male_text);
    femaleText = (TextView) findViewById(R.id.female_text);

    maleText.setSelected(true);
    femaleText.setSelected(false);

    maskView = findViewById(R.id.mask_view);
    pickerPanel = findViewById(R.id.picker);
    slidePanel = findViewById(R.id.picker_panel);
    
    inviteCodeEdit = (EditText) findViewById(R.id.invite_code_edit);
    confirmButton = findViewById(R.id.submit_invite_code_button);
  }
  
  private void bindListeners() {
    avatarView.setOnClickListener(new TakePhotoClickListener(this));

    maleIcon.setOnClickListener(new SelectFirstToggleListener(this));
    femaleIcon.setOnClickListener(new SelectSecondToggleListener(this));
    maleText.setOnClickListener(new SelectThirdToggleListener(this));
    femaleText.setOnClickListener(new SelectFourthToggleListener(this));

    maskView.setOnClickListener(new ShowPanelClickListener(this));
    pickerPanel.setOnClickListener(new SubmitClickListener(this));
    slidePanel.setOnClickListener(new NoOpClickListener(this));
    confirmButton.setOnClickListener(new InviteCodeClickListener(this));
    birthdayEdit.setOnClickListener(new AddBabyBirthdayClickListener(this));
    findViewById(R.id.submit).setOnClickListener(new AddBabySubmitClickListener(this));
  }

	/**
	 * Moves the panel up by its own full height over 600 ms. setFillAfter keeps it at the end
	 * position so it does not snap back before it is hidden.
	 */
	final void slideOutPanel() {
		// slide out
		TranslateAnimation animation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, -1.0f);
		animation.setDuration(600);
		animation.setFillAfter(true);
		slidePanel.startAnimation(animation);

		// The delay equals the animation duration, so the panel is hidden only after the slide has
		// finished.
		handler.postDelayed(new HidePanelRunnable(this), 600);
	}
	
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Results for request codes 1004 and 1005 go to CameraManager for cropping. The crop result
    // that follows is then decoded into avatarBitmap and shown.
    if (resultCode == RESULT_OK
      && (requestCode == 1004 || requestCode == 1005))
      CameraManager.getInst().cropReturnPic(this, requestCode, data);
    else if(requestCode == Crop.REQUEST_CROP 
      && resultCode == RESULT_OK && Crop.getOutput(data) != null)
      try {
        this.avatarBitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), Crop.getOutput(data));
        this.avatarView.setImageBitmap(this.avatarBitmap);
      } catch (Exception e) {
        // A failed decode only prints the trace, which leaves the previous avatar and avatarBitmap
        // unchanged.
        e.printStackTrace();
      }
  }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_baby);
		
		// Defaults to true when the starting intent does not carry the extra.
		needRecommend = getIntent().getBooleanExtra("PARAM_NEED_RECOMMEND", true);
		// bindViews must run first, because bindListeners dereferences the fields it assigns.
		bindViews();
		bindListeners();
	}
	
  /**
   * Back closes the picker panel when it is visible and consumes the key. Otherwise, and for every
   * other key, the default handling applies.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean flag;
    switch(keyCode) {
      case KeyEvent.KEYCODE_BACK:
        flag = false;
        if(pickerPanel.getVisibility() == View.VISIBLE) {
          slideOutPanel();
          flag = true;
        }
        if(!flag)
          return super.onKeyDown(keyCode,event);
        break;
      default:
        return super.onKeyDown(keyCode,event);
    }
    return true;
  }
}
