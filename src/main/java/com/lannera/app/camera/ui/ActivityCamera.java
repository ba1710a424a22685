package com.lannera.app.camera.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.app.camera.CameraBaseActivity;
import com.lannera.app.camera.CameraManager;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.util.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import android.widget.Toast;
import com.soundcloud.android.crop.Crop;

/**
 * 相机: preview with autofocus, tap to focus and pinch zoom; takes photos to the SD card and goes
 * on to cropping and editing. In continuous mode (连拍) shots collect in a strip until "下一步".
 */
public class ActivityCamera extends CameraBaseActivity {

    /**
     * Longest side of a saved photo; larger shots are scaled down on saving.
     */
    private static final int MAX_PHOTO_SIDE = 2048;

    Camera camera;
    Bundle pictureData;

    View focusView;
    View focusContainer;
    float touchX;
    float touchY;
    /**
     * 1 while one finger is down, 2 while pinching.
     */
    int touchMode = 1;
    float startDistance;

    private SurfaceView surfaceView;
    private TextView paramsText;
    private View nextButton;
    private LinearLayout photoList;
    private final List<PhotoItem> photoItems = new ArrayList<PhotoItem>();
    private final Handler handler = new Handler();
    private final Runnable hideRunnable = new CameraHideRunnable(this);
    /**
     * Clockwise degrees from the camera sensor to the upright screen, set with the preview.
     */
    private int cameraRotation = 90;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        focusContainer = findViewById(R.id.camera_preview_container);
        focusView = findViewById(R.id.camera_focus_index);
        surfaceView = (SurfaceView) findViewById(R.id.camera_surface);
        paramsText = (TextView) findViewById(R.id.camera_params_text);
        nextButton = findViewById(R.id.camera_next);
        photoList = (LinearLayout) findViewById(R.id.camera_photo_list);

        surfaceView.getHolder().addCallback(new PreviewSurfaceCallback(this));
        focusContainer.setOnTouchListener(new ZoomTouchListener(this));
        focusContainer.setOnClickListener(new TapFocusClickListener(this));
        findViewById(R.id.camera_close).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.camera_params).setOnClickListener(new CameraParamClickListener(this));
        findViewById(R.id.camera_take_picture).setOnClickListener(new TakePictureClickListener(this));
        findViewById(R.id.camera_album).setOnClickListener(new AlbumOpenClickListener(this));
        nextButton.setOnClickListener(new ActionClickListener(this));

        // the strip and the next step only matter while shooting continuously
        boolean lianpai = App.getApp().getSettingInfo().isLianpai();
        nextButton.setVisibility(lianpai ? View.VISIBLE : View.GONE);
        findViewById(R.id.camera_photo_strip).setVisibility(lianpai ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(hideRunnable);
        super.onDestroy();
    }

    /**
     * A photo picked here went to cropping first; the cropped one goes on to editing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == Crop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            Intent intent = new Intent(this, PhotoProcessActivity.class);
            intent.setData(data.getData());
            startActivity(intent);
        }
    }

    /**
     * Focuses after a short wait; every successful pass starts the next one, so focus follows the
     * scene until a pass fails or the camera is released.
     */
    final void autoFocus() {
        new AutoFocusThread(this).start();
    }

    /**
     * Sets preview and picture sizes, focus mode and orientation for a portrait screen.
     */
    final void setPreviewParams() {
        if (camera == null) {
            return;
        }
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            Camera.getCameraInfo(0, info);
            cameraRotation = info.orientation;
            camera.setDisplayOrientation(cameraRotation);

            Camera.Parameters params = camera.getParameters();
            List<Camera.Size> pictureSizes = new ArrayList<Camera.Size>(params.getSupportedPictureSizes());
            Collections.sort(pictureSizes, new PictureSizeComparator(this));
            // the largest picture size up to about 3 megapixels, else the smallest there is
            Camera.Size pictureSize = pictureSizes.get(pictureSizes.size() - 1);
            for (Camera.Size size : pictureSizes) {
                if (size.width * size.height <= 3200000) {
                    pictureSize = size;
                    break;
                }
            }
            params.setPictureSize(pictureSize.width, pictureSize.height);

            List<Camera.Size> previewSizes = new ArrayList<Camera.Size>(params.getSupportedPreviewSizes());
            Collections.sort(previewSizes, new PreviewSizeComparator(this));
            // the largest preview size of the picture's shape, else the largest of all
            Camera.Size previewSize = previewSizes.get(0);
            float pictureRatio = (float) pictureSize.width / pictureSize.height;
            for (Camera.Size size : previewSizes) {
                if (Math.abs((float) size.width / size.height - pictureRatio) < 0.05F
                        && size.width <= 1920) {
                    previewSize = size;
                    break;
                }
            }
            params.setPreviewSize(previewSize.width, previewSize.height);

            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_AUTO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }
            params.setJpegQuality(90);
            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Focuses and meters on a 200x200 area around a point of the preview.
     */
    final void focusOnTouch(int x, int y) {
        if (camera == null || surfaceView.getWidth() == 0 || surfaceView.getHeight() == 0) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        // the preview shows the sensor turned by cameraRotation; camera areas run -1000..1000
        float vx = x * 2000F / surfaceView.getWidth() - 1000;
        float vy = y * 2000F / surfaceView.getHeight() - 1000;
        float cx = vx;
        float cy = vy;
        if (cameraRotation == 90) {
            cx = vy;
            cy = -vx;
        } else if (cameraRotation == 270) {
            cx = -vy;
            cy = vx;
        } else if (cameraRotation == 180) {
            cx = -vx;
            cy = -vy;
        }
        int left = clamp((int) cx - 100, -1000, 800);
        int top = clamp((int) cy - 100, -1000, 800);
        List<Camera.Area> areas = new ArrayList<Camera.Area>();
        areas.add(new Camera.Area(new Rect(left, top, left + 200, top + 200), 1000));
        if (params.getMaxNumFocusAreas() > 0) {
            params.setFocusAreas(areas);
        }
        if (params.getMaxNumMeteringAreas() > 0) {
            params.setMeteringAreas(areas);
        }
        camera.cancelAutoFocus();
        camera.setParameters(params);
        autoFocus();
    }

    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(value, max));
    }

    final float getFingerSpacing(MotionEvent event) {
        if (event.getPointerCount() < 2) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Changes the zoom by a number of steps, staying within what the camera supports.
     */
    final void setZoom(int step) {
        if (camera == null || step == 0) {
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (!params.isZoomSupported()) {
                return;
            }
            params.setZoom(clamp(params.getZoom() + step, 0, params.getMaxZoom()));
            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Switches to the camera's next flash mode and shows it for two seconds.
     */
    final void showParams(Camera camera) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = new ArrayList<String>();
        List<String> supported = params.getSupportedFlashModes();
        for (String mode : new String[] { Camera.Parameters.FLASH_MODE_OFF,
                Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_ON }) {
            if (supported != null && supported.contains(mode)) {
                modes.add(mode);
            }
        }
        String text;
        if (modes.size() < 2) {
            text = "闪光灯不可用";
        } else {
            int index = modes.indexOf(params.getFlashMode());
            String next = modes.get((index + 1) % modes.size());
            params.setFlashMode(next);
            camera.setParameters(params);
            if (Camera.Parameters.FLASH_MODE_AUTO.equals(next)) {
                text = "闪光灯：自动";
            } else if (Camera.Parameters.FLASH_MODE_ON.equals(next)) {
                text = "闪光灯：开";
            } else {
                text = "闪光灯：关";
            }
        }
        paramsText.setText(text);
        paramsText.setVisibility(View.VISIBLE);
        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 2000);
    }

    final void hideControls() {
        paramsText.setVisibility(View.GONE);
    }

    /**
     * Goes on to editing the latest photo of a continuous series.
     */
    final void showEditNext() {
        if (photoItems.isEmpty()) {
            toast("请先拍照", Toast.LENGTH_SHORT);
            return;
        }
        CameraManager.getInst().processPhotoItem(this, photoItems.get(photoItems.size() - 1));
    }

    /**
     * Adds a continuous-mode shot to the strip; tapping it goes on with that photo.
     */
    final void addPhotoItem(PhotoItem item) {
        photoItems.add(item);
        int size = photoList.getHeight() > 0 ? photoList.getHeight()
                : (int) (64 * getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.rightMargin = size / 8;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(decodeFile(item.getImageUri(), size));
        imageView.setTag(item.getImageUri());
        imageView.setOnClickListener(new PhotoItemClickListener(this));
        photoList.addView(imageView);
    }

    /**
     * Writes a shot, turned upright and at most MAX_PHOTO_SIDE on its longer side, as JPEG to the
     * photo temp folder. Returns the file's path.
     */
    final String saveToSDCard(byte[] data) throws IOException {
        File dir = new File(FileUtils.getInst().getPhotoTempPath());
        if (!dir.exists()) {
            FileUtils.getInst().mkdir(dir);
        }
        String path = FileUtils.getInst().getPhotoTempPath() + System.currentTimeMillis() + ".jpg";

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, MAX_PHOTO_SIDE);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);

        FileOutputStream out = new FileOutputStream(path);
        try {
            if (bitmap == null) {
                out.write(data);
            } else {
                if (cameraRotation != 0) {
                    Matrix matrix = new Matrix();
                    matrix.postRotate(cameraRotation);
                    Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                            bitmap.getHeight(), matrix, true);
                    if (rotated != bitmap) {
                        bitmap.recycle();
                        bitmap = rotated;
                    }
                }
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                bitmap.recycle();
            }
        } finally {
            out.close();
        }
        return path;
    }

    private static Bitmap decodeFile(String path, int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = sampleSize(options.outWidth, options.outHeight, side);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * The power of two that brings the longer side down to at most maxSide.
     */
    private static int sampleSize(int width, int height, int maxSide) {
        int sample = 1;
        while (Math.max(width, height) / sample > maxSide) {
            sample *= 2;
        }
        return sample;
    }
}
