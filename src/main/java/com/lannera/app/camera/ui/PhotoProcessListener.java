/*
 * Routes touches on photo overlays. Taps on highlight views hide the label selector, and a press
 * on a mapped highlight view opens its text editor. A tap on a placed label asks whether to delete
 * it.
 */
package com.lannera.app.camera.ui;

import com.lannera.commonui.widget.HighlightListener;
import com.lannera.commonui.widget.LabelView;
import com.lannera.commonui.widget.MyHighlightView;

class PhotoProcessListener implements HighlightListener {

	final PhotoProcessActivity activity;

	PhotoProcessListener(PhotoProcessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(MyHighlightView label) {
		activity.labelSelector.hide();
	}

	@Override
	public void onFocusChange(MyHighlightView newFocus, MyHighlightView oldFocus) {
	}

	@Override
	public void onDown(MyHighlightView label) {
		if (activity.highlightLayoutMap != null) {
			// Keys are compared with equals; the first match opens editing and the scan stops
			// there.
			for (MyHighlightView v : activity.highlightLayoutMap.keySet()) {
				if (v != null && v.equals(label)) {
					activity.editLayerText(v, activity.highlightLayoutMap.get(v));
					break;
				}
			}
		}
	}

	@Override
	public void onMove(MyHighlightView highlightView) {
	}

	@Override
	public void onClick(LabelView label) {
		// The draft label is never offered for deletion.
		if (!label.equals(activity.draftLabel)) {
			activity.alert("温馨提示", "是否需要删除该标签！", "确定", new LabelDeleteListener(this, label), "取消", null);
		}
	}

}
