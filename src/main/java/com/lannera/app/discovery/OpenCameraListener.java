/*
 * Opens the camera from the tag or addon details screen. For the addon detail type it passes the
 * addon id; otherwise it builds a TagItem from the tag type and name.
 */
package com.lannera.app.discovery;

import android.view.View;

import com.lannera.api.vo.TagItem;
import com.lannera.app.camera.CameraManager;

class OpenCameraListener implements View.OnClickListener {
    final TagOrAddonDetailsActivity owner;

    OpenCameraListener(TagOrAddonDetailsActivity fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View v) {
        if (owner.detailType.equals("TYPE_DETAIL_ADDON")) {
            // The long addon id is cast to int, so values outside the int range are truncated.
            CameraManager.getInst().openCamera(owner, (int) owner.addonId);
        } else {
            TagItem tagItem = new TagItem(owner.tagType, owner.tagName);
            CameraManager.getInst().openCamera(owner, tagItem);
        }
    }
}
