/*
 * Keeps the square thumbnail view of one recycled PhotoAdapter cell.
 */
package com.lannera.app.camera.ui.adapter;

import android.widget.ImageView;

//扮演一个ViewHolder的作用，缓存getView方法中的findView方法查找到的各个控件
class PhotoViewHolder {

    ImageView imageView;

    final PhotoAdapter adapter;

    PhotoViewHolder(PhotoAdapter adapter) {
        this.adapter = adapter;
    }
}
