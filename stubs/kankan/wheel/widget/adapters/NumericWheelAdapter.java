package kankan.wheel.widget.adapters;

import android.content.Context;

/**
 * Stand-in for the kankan wheel widget's kankan.wheel.widget.adapters.NumericWheelAdapter (not
 * served by any registry): the whole numbers from minValue to maxValue; item 0 is minValue.
 */
public class NumericWheelAdapter implements WheelViewAdapter {
	private final int minValue;
	private final int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	public CharSequence getItemText(int index) {
		return Integer.toString(minValue + index);
	}
}
