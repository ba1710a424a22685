/*
 * Click handler that starts the add-baby flow through the baby navigator from the host
 * BabyFragment's activity, passing true as the flag argument.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;

/**
 * 添加宝贝
 * 
 */
class AddBabyClickListener implements View.OnClickListener {

    final BabyFragment fragment;

    AddBabyClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BabyNavigator.getInst().addBaby(fragment.getActivity(), true);
    }
}
