package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseActivity;
import com.lannera.common.DeviceInfo;
import com.lannera.common.util.FileUtils;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import android.widget.Toast;

/**
 * 裁剪: makes a square photo of the one given as the intent's data, either the square the user
 * moves and zooms the photo into, or the whole photo on a square white or black background.
 * Returns RESULT_OK with the new photo's Uri as data.
 */
public class ActivityCropPhoto extends CameraBaseActivity {

    /**
     * Longest side of the photo loaded for cropping.
     */
    private static final int MAX_SIDE = 2048;

    ImageViewTouch cropView;
    /**
     * The whole photo, shown instead of the crop view; selected means a black background.
     */
    ImageView toggleView;
    /**
     * Selected while the crop view is hidden, i.e. the whole photo will be saved.
     */
    View selectView;
    private Bitmap sourceBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop);

        View squareBox = findViewById(R.id.crop_square_box);
        squareBox.getLayoutParams().height = DeviceInfo.getInstance().getmScreenWidth();
        cropView = (ImageViewTouch) findViewById(R.id.crop_image);
        toggleView = (ImageView) findViewById(R.id.crop_whole_image);
        selectView = findViewById(R.id.crop_toggle);

        findViewById(R.id.crop_back).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.crop_confirm).setOnClickListener(new CropConfirmClickListener(this));
        selectView.setOnClickListener(new ToggleViewClickListener(this));
        findViewById(R.id.crop_background).setOnClickListener(new SelectClickListener(this));

        sourceBitmap = loadBitmap(getIntent().getData());
        if (sourceBitmap == null) {
            toast("无法读取该图片", Toast.LENGTH_LONG);
            finish();
            return;
        }
        // the photo starts filling the square and cannot be zoomed out of it
        float fill = Math.max((float) sourceBitmap.getWidth() / sourceBitmap.getHeight(),
                (float) sourceBitmap.getHeight() / sourceBitmap.getWidth());
        cropView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        cropView.setImageBitmap(sourceBitmap, null, fill, fill * 4);
        toggleView.setImageBitmap(sourceBitmap);
    }

    private Bitmap loadBitmap(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            InputStream in = getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            in.close();
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inSampleSize = sample;
            options.inJustDecodeBounds = false;
            in = getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Saves the part of the photo inside the square, made square if the photo does not fill it.
     */
    final void saveCroppedImage() {
        RectF shown = cropView.getBitmapRect();
        if (shown == null || shown.width() <= 0) {
            saveUncroppedImage();
            return;
        }
        float scale = shown.width() / sourceBitmap.getWidth();
        RectF visible = new RectF(0, 0, cropView.getWidth(), cropView.getHeight());
        if (!visible.intersect(shown)) {
            saveUncroppedImage();
            return;
        }
        float side = Math.min(visible.width(), visible.height());
        int left = (int) ((visible.centerX() - side / 2 - shown.left) / scale);
        int top = (int) ((visible.centerY() - side / 2 - shown.top) / scale);
        int size = (int) (side / scale);
        left = Math.max(0, Math.min(left, sourceBitmap.getWidth() - 1));
        top = Math.max(0, Math.min(top, sourceBitmap.getHeight() - 1));
        size = Math.max(1, Math.min(size, Math.min(sourceBitmap.getWidth() - left,
                sourceBitmap.getHeight() - top)));
        saveAndReturn(Bitmap.createBitmap(sourceBitmap, left, top, size, size));
    }

    /**
     * Saves the whole photo centred on a square of the chosen background colour.
     */
    final void saveUncroppedImage() {
        int side = Math.max(sourceBitmap.getWidth(), sourceBitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(square);
        canvas.drawColor(toggleView.isSelected() ? Color.BLACK : Color.WHITE);
        canvas.drawBitmap(sourceBitmap, (side - sourceBitmap.getWidth()) / 2F,
                (side - sourceBitmap.getHeight()) / 2F, null);
        saveAndReturn(square);
    }

    private void saveAndReturn(Bitmap bitmap) {
        File dir = new File(FileUtils.getInst().getPhotoTempPath());
        if (!dir.exists()) {
            FileUtils.getInst().mkdir(dir);
        }
        File file = new File(FileUtils.getInst().getPhotoTempPath() + "crop_"
                + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            // runs on the crop thread, so the failure is only logged and the screen stays
            e.printStackTrace();
            return;
        }
        Intent data = new Intent();
        data.setData(Uri.fromFile(file));
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
