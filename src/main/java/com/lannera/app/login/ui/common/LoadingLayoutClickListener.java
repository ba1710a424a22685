/*
 * Forwards a click to the clickListener field of a GSFrameLayout4Loading, reading the field at
 * click time so a listener assigned after construction is the one invoked.
 */
package com.lannera.app.login.ui.common;

import android.view.View;

class LoadingLayoutClickListener implements View.OnClickListener {

    final GSFrameLayout4Loading loadingLayout;

    LoadingLayoutClickListener(GSFrameLayout4Loading loadingLayoutHome) {
        this.loadingLayout = loadingLayoutHome;
    }

    @Override
    public void onClick(View v) {
        loadingLayout.clickListener.onClick(v);
    }

}
