/*
 * Supplies every TabHost tab with a new, empty View built from the stored context; the tag is
 * ignored.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.TabHost;

public class EmptyTabContentFactory implements TabHost.TabContentFactory {
    private Context context;

    public EmptyTabContentFactory(Context context) {
        this.context = context;
    }

    @Override
    public View createTabContent(String tag) {
        return new View(this.context);
    }
}
