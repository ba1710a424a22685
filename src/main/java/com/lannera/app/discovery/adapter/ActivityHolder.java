/*
 * Caches a row's name and count labels and its image for reuse.
 */
package com.lannera.app.discovery.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityHolder {
	TextView name, count;
	ImageView image;
}
