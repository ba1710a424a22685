/*
 * Resolves an image name from HTML markup to a drawable resource in the app's package for the
 * owning EmojiTextView, and draws it at 1.25 times its intrinsic size.
 */
package com.lannera.app.feed.widget;

import android.graphics.drawable.Drawable;
import android.text.Html;

class EmojiImageGetter implements Html.ImageGetter {

    final EmojiTextView view;

    EmojiImageGetter(EmojiTextView emojiTextView) {
        this.view = emojiTextView;
    }

    @Override
    public Drawable getDrawable(String name) {
        // getIdentifier returns 0 for an unknown name, and getDrawable(0) then throws
        // Resources.NotFoundException.
        int drawType = view.getResources().getIdentifier(name, "drawable", view.context.getPackageName());
        Drawable drawable = view.getResources().getDrawable(drawType);
        // Example: a 40x40 emoji gets bounds 0,0,50,50; the int casts truncate, so a width of 33
        // becomes 41.
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * 1.25), (int) (drawable.getIntrinsicHeight() * 1.25));
        return drawable;
    }
}
