/*
 * Lets the signed-in parent edit their own profile. initViews fills the avatar, nickname, region
 * and description rows from the parent item in App's user info, and bindListeners attaches a click
 * listener class to each row. Edits come back through onActivityResult. It starts each request
 * from the current parent, changes the one edited field and sends it with an UpdatePersonTask. A
 * new avatar goes through a camera and crop round trip; the cropped image is then decoded, written
 * to a temp file and handed to an UploadPersonHeadThread. onCreate must run initViews before
 * bindListeners, because the listeners are attached to views that initViews looks up.
 */
package com.lannera.app.baby.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.lannera.api.request.PersonInfoReq;
import com.lannera.api.vo.ParentItem;
import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.camera.CameraManager;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.ImageUtils;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.CommonLine;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lannera.model.ImageOptionsInfo;
import com.soundcloud.android.crop.Crop;

public class EditPersonActivity extends BaseActivity
{
    private CommonLine nickLine;
    private CommonLine regionLine;
    
    private View descView;
    private TextView descText;
    RoundedImageView avatarView;
   
    /**
     * Bound to the looper of the thread that creates the activity.
     */
    Handler handler = new Handler();
    
    /**
     * Holds only the most recently started update; each accepted edit replaces it with a new task.
     */
    UpdatePersonTask updateTask;
    /**
     * 绑定UI的点击事件。
     */
    private void bindListeners() {
        // The nickname and description listeners both get the parent object fetched here, when the
        // listeners are bound.
        ParentItem parent = App.getApp().getUserInfo().getParent();
        nickLine.setOnClickListener(new NicknameClickListener(this, parent));

        // 描述
        descView.setOnClickListener(new DescriptionClickListener(this, parent));

        avatarView.setOnClickListener(new PhotoClickListener(this));

        // 区域
        regionLine.setOnClickListener(new CityClickListener(this));
    }
    
    /**
     * Decodes the whole image at uri and writes it to the fixed tempheadicon path under the photo
     * temp directory. It then starts an upload with both the saved path and the bitmap. A failure
     * in decoding or saving is only printed, so the upload is never started.
     */
    private void saveAvatar(Uri uri) {
        try {
            Bitmap bit = MediaStore.Images.Media.getBitmap(
                    getContentResolver(), uri);

            // 保存剪切好的图片
            String newPath = ImageUtils.saveToFile(
                    FileUtils.getInst().getPhotoTempPath() + "/tempheadicon",
                    false, bit, false);

            // 上传头像
            UploadPersonHeadThread uploadHead = new UploadPersonHeadThread(
                    this, newPath, bit);
            uploadHead.start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 初始化View
     */
    final void initViews() {
        avatarView = (RoundedImageView) findViewById(R.id.image_avatar);

        nickLine = (CommonLine) findViewById(R.id.line_nick_name);
        regionLine = (CommonLine) findViewById(R.id.line_region);
        descView = findViewById(R.id.view_edit_desc);
        descText = (TextView) findViewById(R.id.txt_desc_content);

        ParentItem parent = App.getApp().getUserInfo().getParent();

        // Without a parent the rows keep their layout defaults and a long toast asks the user to
        // check that they are logged in.
        if (parent != null) {
            ImageLoader.getInstance().displayImage(parent.getHeadPic(),
                    avatarView, ImageOptionsInfo.getParentOptions());
            nickLine.setRightContent(parent.getNickName());

            // City and region are joined with two spaces. For example, city A with region B gives
            // "A  B", a city alone gives "A  " with trailing spaces, and neither gives an empty
            // string.
            String region = "";
            if (parent.getCity() != null) {
                region = parent.getCity() + "  ";
            }
            if (parent.getRegion() != null) {
                region += parent.getRegion();
            }

            if (region != null) {
                regionLine.setRightContent(region);
            } else {
                regionLine.setRightContent("");
            }
            descText.setText(parent.getDescription());
        } else {
            toast("获取基本信息失败，请确认是否已登录", Toast.LENGTH_LONG);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled, so a cancelled editor leaves the profile unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // editText stays null when no intent came back; the nickname branch then sends
            // nothing, while the description branch sends an empty description.
            String editText = null;
            if (data != null) {
                editText = data.getStringExtra("PARAM_EDIT_TEXT");
            }

            // Every branch below starts from this request built from the current parent and sets
            // only the field it edited before sending.
            PersonInfoReq req = PersonInfoReq.copyFromPerson(App.getApp()
                    .getUserInfo().getParent());

            if (requestCode == 1007) {// 名称
                // An empty or missing nickname is ignored and no request is made.
                if (StringUtils.isNotEmpty(editText)) {
                    req.setNickName(editText);
                    updateTask = new UpdatePersonTask(this, req);
                    updateTask.execute();
                }

            } else if (requestCode == 1008) {// 描述
                req.setDescription(editText == null ? "" : editText);// 可以用空字符清空描述
                // Unlike the nickname branch, this one always sends an update, even when no text
                // came back.
                updateTask = new UpdatePersonTask(this, req);
                updateTask.execute();

            } else if (requestCode == 1009) {// 区域
                if (data != null) {
                    String city = data.getStringExtra("PARAM_CITY");
                    String region = data.getStringExtra("PARAM_REGION");
                    // A city is required. The region is set only when it is also non-empty;
                    // otherwise the region copied from the parent is kept.
                    if (StringUtils.isNotEmpty(city)) {
                        req.setCity(city);
                        if (StringUtils.isNotEmpty(region)) {
                            req.setRegion(region);
                        }
                        updateTask = new UpdatePersonTask(this, req);
                        updateTask.execute();
                    }
                }

            } else if (requestCode == 1004
                    || requestCode == 1005) {
                CameraManager.getInst().cropReturnPic(this, requestCode, data);

            } else if (requestCode == Crop.REQUEST_CROP
                    && resultCode == RESULT_OK) {
                // 裁减后
                if (Crop.getOutput(data) != null) {
                    // Crop.getOutput reads the cropped image's Uri from the result intent, and
                    // only a non-null Uri is decoded and uploaded.
                    saveAvatar(Crop.getOutput(data));
                }
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_edit);

        initViews();
        bindListeners();
    }
}
