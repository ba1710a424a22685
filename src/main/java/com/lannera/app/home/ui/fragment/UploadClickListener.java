/*
 * Click handler that starts the upload screen with an explicit intent from the BabyFragment's host
 * activity, without passing any extras.
 */
package com.lannera.app.home.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.lannera.app.baby.ui.UploadingActivity;

/**
 * 上传点击
 * 
 */
class UploadClickListener implements View.OnClickListener {
    
    final BabyFragment fragment;

    UploadClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent uploadIntent = new Intent(fragment.getActivity(), UploadingActivity.class);
        fragment.getActivity().startActivity(uploadIntent);
    }
}
