/*
 * A TextView whose String setter turns emotion codes into HTML and shows the resulting Spanned.
 * Each constructor keeps the Context so that drawables can be looked up in its package.
 */
package com.lannera.app.feed.widget;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannera.common.util.EmotionUtil;

public class EmojiTextView extends TextView {
    Context context;

    public EmojiTextView(Context context ) {
        super(context);
        this.context = context;
    }

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context  = context;
    }

    public EmojiTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context  = context;
    }

    private Html.ImageGetter imageGetter = new EmojiImageGetter(this);

    /**
     * Only calls with a String argument reach this overload. Escaping runs before convertEmotion,
     * so the markup convertEmotion produces is not itself escaped.
     */
    public void setText(String src) {
        String result = EmotionUtil.getInstance().convertEmotion(EmotionUtil.escapeTags(src));
        Spanned html = EmotionUtil.getInstance().convertHtml(result);
        // html is a Spanned, not a String, so this resolves to TextView.setText(CharSequence)
        // rather than recursing.
        setText(html);
    }

}
