/*
 * Click handler for the knowledge and square tabs of NewDiscoveryFragment. It marks the clicked
 * tab selected in red and the other tab unselected in white, then shows the matching content view
 * and hides the other one.
 */
package com.lannera.app.home.ui.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;

import com.lannera.app.R;
import com.lannera.app.home.ui.view.KnowledgeView;

/**
 * 点击tab时处理操作
 * 
 */
class TabClickListener implements View.OnClickListener {

    final NewDiscoveryFragment fragment;
    TabClickListener(NewDiscoveryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.fra_new_discovery_knowledge) { // 点击知识
            fragment.tabOne.setSelected(true);
            fragment.tabOne.setTextColor(Color.RED);
            fragment.tabTwo.setSelected(false);
            fragment.tabTwo.setTextColor(Color.WHITE);
            // 知识初始化标识
            if (null != fragment.knowledgeView) {
                fragment.knowledgeView.setVisibility(View.VISIBLE);
                if (null != fragment.squareView) {
                    fragment.squareView.setVisibility(View.GONE);
                }
            } else {
                fragment.knowledgeView = new KnowledgeView(fragment.getActivity(),
                        null);
                fragment.contentLayout.addView(fragment.knowledgeView);
                RelativeLayout.LayoutParams knowledgeLayoutParams = (RelativeLayout.LayoutParams) fragment.knowledgeView
                        .getLayoutParams();
                knowledgeLayoutParams.addRule(RelativeLayout.BELOW,
                        R.id.fra_khv_parent);
                fragment.contentLayout.bringChildToFront(fragment.headerLayout);
            }
        } else if (id == R.id.fra_new_discovery_square) { // 点击广场
            fragment.tabTwo.setSelected(true);
            fragment.tabTwo.setTextColor(Color.RED);
            fragment.tabOne.setSelected(false);
            fragment.tabOne.setTextColor(Color.WHITE);
            // The square view is never created here, so selecting the square tab switches views
            // only when that view already exists.
            if (null != fragment.squareView) {
                fragment.squareView.setVisibility(View.VISIBLE);
                if (null != fragment.knowledgeView) {
                    fragment.knowledgeView.setVisibility(View.GONE);
                }
            }
        }
    }
}
