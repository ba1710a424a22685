/*
 * Click handler that opens the settings screen through the setting manager, using the host
 * BabyFragment's activity as the context.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.setting.SettingManager;

/**
 * 设置
 */
class BabySettingClickListener implements View.OnClickListener {

    final BabyFragment fragment;

    BabySettingClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onClick(View v) {
        SettingManager.getInst().gotoSetting(fragment.getActivity());
    }
}
