package kankan.wheel.widget.adapters;

/**
 * Stand-in for the kankan wheel widget's kankan.wheel.widget.adapters.WheelViewAdapter (not served
 * by any registry): the items of a wheel, as labels.
 */
public interface WheelViewAdapter {
	int getItemsCount();

	CharSequence getItemText(int index);
}
