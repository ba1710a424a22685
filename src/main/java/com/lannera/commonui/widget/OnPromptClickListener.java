/*
 * Callback receiving the clicked view together with the prompt's position index.
 */
package com.lannera.commonui.widget;

import android.view.View;

public interface OnPromptClickListener {
    void onClick(View v, int position);
}
