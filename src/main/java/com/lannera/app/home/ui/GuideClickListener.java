/*
 * Advances the two-step home guide on each click of the guide overlay.
 */
package com.lannera.app.home.ui;

import android.view.View;

class  GuideClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    GuideClickListener(HomeTabActivity homeTabActivity) {
        activity = homeTabActivity;
    }

    public void onClick(View view) {
        // First step: the hot-tip helper is up, so remove it with its arrow and put up the
        // new-photo guide in its place.
        if (activity.babyHelperView.getVisibility() == View.VISIBLE) {
            activity.babyHelperView.setVisibility(View.GONE);
            activity.hotTipArrow.setVisibility(View.GONE);
            activity.rootLayout.removeView(activity.babyHelperView);
            activity.rootLayout.removeView(activity.hotTipArrow);
            activity.showNewPhotoGuide();
        } else if (activity.newPhotoTitleView.getVisibility() == View.VISIBLE) {
            activity.newPhotoTitleView.setVisibility(View.GONE);
            activity.newPhotoArrow.setVisibility(View.GONE);
            activity.rootLayout.removeView(activity.newPhotoTitleView);
            activity.rootLayout.removeView(activity.newPhotoArrow);
            activity.rootLayout.removeView(activity.guideView);
            // Second step ends the guide; scrolling by -200 undoes the 200-pixel scroll initGuide
            // made to bring the rows into view.
            activity.feedListView.scrollBy(0, -200);
        }
    }
}
