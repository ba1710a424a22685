/*
 * Keeps the rounded head picture of one recycled BabyAdapter cell, whose border colour marks the
 * current baby.
 */
package com.lannera.app.camera.ui.adapter;

import com.makeramen.roundedimageview.RoundedImageView;

//扮演一个ViewHolder的作用，缓存getView方法中的findView方法查找到的各个控件
class BabyViewHolder {

    RoundedImageView headImage;

    final BabyAdapter adapter;

    BabyViewHolder(BabyAdapter adapter) {
        this.adapter = adapter;
    }
}
