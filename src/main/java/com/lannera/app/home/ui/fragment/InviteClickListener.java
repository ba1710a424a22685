/*
 * Click handler that opens the invitation screen for the fragment's current baby, passing the
 * invite type fixed at construction and the baby's id.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;

/**
 * 邀请点击
 * 
 */
class InviteClickListener implements View.OnClickListener {

    final BabyFragment fragment;
    private final int type;

    InviteClickListener(BabyFragment fragment, int type) {
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        BabyNavigator.getInst().gotoYaoqing(fragment.getActivity(), type, fragment.baby.getId());
    }
}
