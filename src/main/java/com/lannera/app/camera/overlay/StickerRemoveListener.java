package com.lannera.app.camera.overlay;

import com.lannera.api.vo.Addon;

/**
 * Sticker删除监听器.
 *
 */
public interface StickerRemoveListener {
    /**
     * 贴纸删除时的回调
     */
    public void onRemoveSticker(Addon addon);
}
