/*
 * Click handler that creates a feedback agent bound to the host MessageFragment's activity and
 * opens its feedback screen; a new agent is made on every click.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.umeng.fb.FeedbackAgent;

/**
 * 打开意见反馈
 */
class FeedbackClickListener implements View.OnClickListener {

    final MessageFragment fragment;

    FeedbackClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FeedbackAgent feedbackAgent = new FeedbackAgent(fragment.getActivity());
        feedbackAgent.startFeedbackActivity();
    }
}
