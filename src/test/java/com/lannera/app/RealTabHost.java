package com.lannera.app;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own shadows of TabHost and TabHost.TabSpec put each indicator in the TabHost itself,
 * off its TabWidget, and call the change listener for the tab that is current already. These empty
 * ones (named in robolectric.properties) let Android's own TabHost code run, as on a phone.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}
}
