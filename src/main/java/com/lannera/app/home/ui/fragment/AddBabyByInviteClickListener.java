/*
 * Click handler that starts the add-baby-by-invitation flow through the baby navigator from the
 * host BabyFragment's activity, passing true as the flag argument.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.app.baby.BabyNavigator;

/**
 * 通过邀请添加宝贝的点击监听
 * 
 */
class AddBabyByInviteClickListener implements View.OnClickListener {

    final BabyFragment fragment;

    AddBabyByInviteClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BabyNavigator.getInst().addBabyByInvite(fragment.getActivity(), true);
    }
}
