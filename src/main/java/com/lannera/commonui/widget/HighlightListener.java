/*
 * Callbacks for focus moves, clicks, presses and drags on highlight views, plus clicks on label
 * views.
 */
package com.lannera.commonui.widget;

public interface HighlightListener {

    public void onFocusChange(MyHighlightView oldView, MyHighlightView newView);

    public void onClick(MyHighlightView view);

    public void onClick(LabelView labelView);

    public void onDown(MyHighlightView view);

    public void onMove(MyHighlightView view);

}
