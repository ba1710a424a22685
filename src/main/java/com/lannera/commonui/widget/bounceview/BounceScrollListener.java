/*
 * Callbacks reporting, for the top or the other edge, the scroll offset and bounce state changes.
 */
package com.lannera.commonui.widget.bounceview;

public interface BounceScrollListener {
	void onOffset(boolean topEdge, int y);

	/**
	 * State change callback
	 */
	void onState(boolean topEdge, BounceScroller.State state);
}
