/*
 * Forwards a launch to the home screen with a jump target. The target is normally the
 * PARAM_TO_PAGE extra, but when the intent carries a URI scheme, the full data string is used
 * instead.
 */
package com.lannera.app.common;

import android.os.Bundle;

import com.lannera.app.home.ui.HomeNavigator;
import com.lannera.common.basic.BaseActivity;
import com.lannera.common.util.StringUtils;

public class DispatchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scheme = getIntent().getScheme();
        String url = getIntent().getDataString();
        String to_page = getIntent().getStringExtra("PARAM_TO_PAGE");
        // With no scheme and no extra, to_page stays null and is passed on as null.
        if (StringUtils.isNotBlank(scheme)) {
            to_page = url;
        }
        HomeNavigator.getInst().gotoHomeWithJump(this, to_page);
    }

}
