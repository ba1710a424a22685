/*
 * Click handler that hides the BabyFragment's invite bar with GONE, so the bar also gives up its
 * layout space.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

/**
 * 关闭邀请条
 */
class HideViewClickListener implements View.OnClickListener {

    final BabyFragment fragment;

    HideViewClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.inviteBar.setVisibility(View.GONE);
    }
}
