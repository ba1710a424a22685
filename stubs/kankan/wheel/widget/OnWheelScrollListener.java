package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel widget's kankan.wheel.widget.OnWheelScrollListener (not served by
 * any registry): told when the user starts and stops turning a wheel.
 */
public interface OnWheelScrollListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
