/*
 * Click handler that calls initGuide on the HomeTabActivity host while the fragment is still
 * attached, and then removes the guide view from the fragment's root view in either case.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.lannera.app.home.ui.HomeTabActivity;

/**
 * 新手指导
 */
class GuideClickListener implements View.OnClickListener {

    final BabyFragment fragment;

    GuideClickListener(BabyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            ((HomeTabActivity) fragment.getActivity()).initGuide();
        }
        ((ViewGroup) fragment.rootView).removeView(fragment.guideView);
    }
}
