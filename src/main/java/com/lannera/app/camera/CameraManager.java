/*
 * Single shared instance that drives the photo flow. It opens the camera screen with an optional
 * addon, activity id or tag, then offers a take-or-pick dialog. That dialog leads through
 * ChoiceClickListener and ChoiceRunnable to a capture (request 1004) or a gallery pick (1005), and
 * cropReturnPic turns either result into a crop. Camera screens register in a stack so close can
 * finish them all. The addon, tag, activity id and capture URI are shared state that later screens
 * read.
 */
package com.lannera.app.camera;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.lannera.api.vo.Addon;
import com.lannera.api.vo.FeedItem;
import com.lannera.api.vo.TagItem;
import com.lannera.app.R;
import com.lannera.app.camera.ui.ActivityCamera;
import com.lannera.app.camera.ui.ActivityCropPhoto;
import com.lannera.app.camera.ui.PhotoProcessActivity;
import com.lannera.app.camera.ui.PhotoSaveActivity;
import com.lannera.app.camera.ui.PhotoSubmitActivity;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.ImageUtils;

import java.io.File;
import java.util.List;
import java.util.Stack;
import com.soundcloud.android.crop.Crop;

public class CameraManager {

    private Stack<Activity> activities = new Stack<Activity>();

    private Uri imageCaptureUri;

    private static volatile CameraManager instance;

    /**
     * Package-private so the addon threads can write it directly. It is filled in asynchronously
     * after openCamera returns.
     */
    Addon activityAddon;

    private TagItem tag;

    private int activityId;

    final void pickFromGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    final void captureFromCamera(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File dir = new File(FileUtils.getInst().getPhotoTempPath());
        if (!dir.exists()) {
            FileUtils.getInst().mkdir(
                    new File(FileUtils.getInst().getPhotoTempPath()));
        }
        // The file name is the current time in milliseconds appended straight to the temp path, so
        // 1234 gives that path followed by 1234.jpg. The temp path therefore has to end with a
        // separator. The URI is kept because cropReturnPic reads it back for request 1004.
        imageCaptureUri = Uri.fromFile(new File(FileUtils.getInst()
                .getPhotoTempPath()
                + String.valueOf(System.currentTimeMillis()) + ".jpg"));

        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageCaptureUri);
        intent.putExtra("return-data", true);

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock. The second null
     * check stops two threads that both saw null from each creating an instance.
     */
    public static CameraManager getInst() {
        if (instance == null) {
            synchronized (CameraManager.class) {
                if (instance == null)
                    instance = new CameraManager();
            }

        }
        return instance;
    }

    public void addActivity(Activity atv) {
        activities.add(atv);
    }

    public void close() {
        // A failure to finish one screen is swallowed, so the rest are still finished before the
        // stack is cleared.
        for (Activity atv : activities) {
            try {
                atv.finish();
            } catch (Exception e) {}

        }
        activities.clear();
    }

    /**
     * Request 1005 takes the picked image from the result intent, which must be non-null. Request
     * 1004 uses the URI saved by captureFromCamera, since the camera wrote to that file. Any other
     * code, or a null URI, starts no crop.
     */
    public void cropReturnPic(Activity activity, int requestCode, Intent data) {
        Uri uri = null;
        if (1005 == requestCode && data != null) {
            uri = data.getData();
        } else if (1004 == requestCode) {
            uri = CameraManager.getInst().getImageCaptureUri();
        }

        if (uri != null) {
            ImageUtils.beginCrop(activity, uri);
        }
    }

    /**
     * Asks a system crop activity for a square crop scaled to 1024 by 1024, answered under request
     * code 1006. If no app handles the action, the exception is printed and nothing starts.
     */
    public void doBitmapForUploadHeadIcon(Activity activity, Uri contentUri) {
        if (contentUri != null) {
            try {
                Intent intent = new Intent("com.android.camera.action.CROP");
                intent.setDataAndType(contentUri, "image/*");
                intent.putExtra("crop", "true");
                intent.putExtra("aspectX", 1);
                intent.putExtra("aspectY", 1);
                intent.putExtra("outputX", 1024);
                intent.putExtra("outputY", 1024);
                intent.putExtra("return-data", true);
                activity.startActivityForResult(
                        intent,
                        1006);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public Addon getActivityAddon() {
        return activityAddon;
    }

    public int getActivityId() {
        return activityId;
    }

    public Uri getImageCaptureUri() {
        return imageCaptureUri;
    }

    public TagItem getTag() {
        return tag;
    }

    public void gotoSharePhoto(Activity activity, String path) {
        Intent intent = new Intent(activity, PhotoSaveActivity.class);
        intent.putExtra("IMAGE_URI", path);
        activity.startActivity(intent);
    }

    public void gotoSubmitPhoto(Activity activity, String path, List<TagItem
            > list, String addons) {
        Intent intent = new Intent(activity, PhotoSubmitActivity.class);
        FeedItem feed = new FeedItem();
        feed.setTagObjs(list);
        feed.setLocalImage(path);
        feed.setAddons(addons);
        intent.putExtra("PARAM_SUBMIT_FEED", feed);
        activity.startActivity(intent);
    }

    /**
     * Each openCamera overload resets a different part of the shared state. This one clears the
     * addon and activity id but leaves tag alone.
     */
    public void openCamera(Context context) {
        activityAddon = null;
        activityId = 0;
        final Intent intent = new Intent(context, ActivityCamera.class);

        context.startActivity(intent);
    }

    public void openCamera(Context context, int addon) {
        tag = null;
        // The camera screen starts without waiting for the thread, so activityAddon arrives later.
        // This overload clears tag but keeps activityId.
        final AddonFetchThread thread = new AddonFetchThread(this, addon);
        thread.start();

        final Intent intent = new Intent(context, ActivityCamera.class);
        context.startActivity(intent);
    }

    public void openCamera(Context context, int atvId, int addon) {
        final AddonLoadThread thread = new AddonLoadThread(this, addon);
        thread.start();
        activityId = atvId;

        final Intent intent = new Intent(context, ActivityCamera.class);
        context.startActivity(intent);
    }

    public void openCamera(Context context, TagItem tag) {

        // Clears the addon and sets the tag, while activityId keeps its last value.
        activityAddon = null;
        this.tag = tag;

        final Intent intent = new Intent(context, ActivityCamera.class);

        context.startActivity(intent);

    }

    public void processPhotoItem(Activity activity, PhotoItem item) {
        Uri inUri;
        if (item.getImageUri().startsWith("file:")) {
            inUri = Uri.parse(item.getImageUri());
        } else {
            inUri = Uri.parse("file://" + item.getImageUri());
        }

        // Square images skip cropping and go straight to processing. Other images open the crop
        // screen under Crop.REQUEST_CROP, so the result returns to the caller.
        if (ImageUtils.isSquare(item.getImageUri())) {
            Intent intent = new Intent(activity, PhotoProcessActivity.class);
            intent.setData(inUri);
            activity.startActivity(intent);
        } else {
            Intent intent = new Intent(activity, ActivityCropPhoto.class);
            intent.setData(inUri);
            activity.startActivityForResult(intent,
                    Crop.REQUEST_CROP);
        }
    }

    public void promptToTakeOrChoosePhoto(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The chosen list index goes on to ChoiceRunnable, where 0 means camera and 1 means
        // gallery, so the order of capture_selector_entries must match.
        builder.setItems(activity.getResources().getStringArray(
                R.array.capture_selector_entries),
                new ChoiceClickListener(this, activity))
                .setNegativeButton(android.R.string.cancel,
                        new DismissClickListener(this));

        builder.create().show();
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);

    }

    public void setImageCaptureUri(Uri mImageCaptureUri) {
        this.imageCaptureUri = mImageCaptureUri;
    }

    public void setTag(TagItem tag) {
        this.tag = tag;
    }
}
