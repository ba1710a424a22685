/*
 * Handles the delete button of one sticker highlight. It removes the highlight from the overlay
 * and from OverlayHelper's shared list, repaints, and then reports the removed addon to the
 * caller's StickerRemoveListener.
 */
package com.lannera.app.camera.overlay;

import com.lannera.api.vo.Addon;
import com.lannera.commonui.widget.DeleteListener;
import com.lannera.commonui.widget.MyHighlightView;
import com.lannera.commonui.widget.MyImageViewDrawableOverlay;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * Sticker删除操作监听器.
 *
 */
class StickerDeleteListener implements DeleteListener {

    //图片视图
    private final ImageViewTouch touch;
    //贴纸view
    private final MyHighlightView view;
    //删除回调
    private final StickerRemoveListener listener;
    //贴纸
    private final Addon addon;

    StickerDeleteListener(ImageViewTouch touch, MyHighlightView view, StickerRemoveListener listener, Addon addon){
        this.touch = touch;
        this.view = view;
        this.listener = listener;
        this.addon = addon;
    }

    @Override
    public void onDeleteClick() {
        ((MyImageViewDrawableOverlay) touch).removeHightlightView(view);
        // Removing the entry from the shared list keeps applyOnSave from painting the deleted
        // sticker into the saved image.
        OverlayHelper.stickers.remove(view);
        ((MyImageViewDrawableOverlay) touch).invalidate();
        //回调
        listener.onRemoveSticker(addon);
    }
}
