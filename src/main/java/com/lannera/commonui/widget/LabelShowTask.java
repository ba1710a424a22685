/*
 * Deferred task that places a label view beside a point and then shows its layout.
 */
package com.lannera.commonui.widget;

import android.view.View;

class LabelShowTask implements Runnable {
    final LabelView view;
    private final int labelX;
    private final int labelY;

    LabelShowTask(LabelView view, int labelX, int labelY) {
        this.view = view;
        this.labelX = labelX;
        this.labelY = labelY;
    }

    @Override
    public void run() {
        // Widths are read when the task runs, so it must run after the views have been laid out,
        // or both are 0.
        int deleteWidth = view.deleteView.getWidth();
        int textWidth = view.getWidth();
        // Shifts left by the text width, then back by the delete width; e.g. labelX 300, width
        // 120, delete 20 gives 200.
        int cX = labelX - textWidth + deleteWidth;
        view.moveTo(cX, labelY);
        view.labelLayout.setVisibility(View.VISIBLE);
    }

}
