/*
 * Forwards a view click to the prompt's listener with the prompt's position as read at click time,
 * and does nothing when no listener is set.
 */
package com.lannera.commonui.widget;

import android.view.View;

class PromptClickListener implements View.OnClickListener {

    final PromptView prompt;

    PromptClickListener(PromptView prompt) {
        this.prompt = prompt;
    }

    @Override
    public void onClick(View v) {
        if (prompt.onPromptClickListener != null) {
            prompt.onPromptClickListener.onClick(v, prompt.position);
        }
    }
}
