/*
 * Watches focus on the detail fragment's comment input box; its check combines gaining focus, a
 * logged-out user from App's user info and blank text in the fragment's emotion selector.
 */
package com.lannera.app.feed.ui;

import android.view.View;

import com.lannera.app.App;
import com.lannera.common.util.StringUtils;
import com.lannera.commonui.widget.emotion.OnInputBoxFocusChangeListener;

class InputFocusListener implements OnInputBoxFocusChangeListener {
    final FeedDetailFragment fragment;

    InputFocusListener(FeedDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override    public void onFocusChange(View view, boolean hasFocus) {
        if(hasFocus&&!App.getApp().getUserInfo().isLogin()&& StringUtils.isBlank(fragment.emotionSelector.getText()));
    }
}
