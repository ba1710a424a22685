package kankan.wheel.widget;

/**
 * Stand-in for the kankan wheel widget's kankan.wheel.widget.OnWheelChangedListener (not served by
 * any registry): told when a wheel's current item changes.
 */
public interface OnWheelChangedListener {
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
