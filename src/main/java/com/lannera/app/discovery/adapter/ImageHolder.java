/*
 * Holds a grid cell's single image view and the adapter that created it.
 */
package com.lannera.app.discovery.adapter;

import android.widget.ImageView;

class ImageHolder {
	final ImageGridAdapter adapter;
	
	ImageHolder(ImageGridAdapter adapter) {
		this.adapter = adapter;
	}
	
	ImageView image;

}
