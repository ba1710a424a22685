package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

import kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the kankan wheel widget's kankan.wheel.widget.WheelView (not served by any
 * registry). The wheel is an android.widget.NumberPicker inside this frame: the adapter gives its
 * items and labels, the current item is the picker's value, a change of value is told to the
 * changing listeners, and a touch scroll or fling to the scrolling listeners.
 */
public class WheelView extends FrameLayout {
	private final NumberPicker picker;
	private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
	private WheelViewAdapter viewAdapter;
	private boolean scrolling;

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		picker = new NumberPicker(context);
		picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
		addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(NumberPicker view, int oldVal, int newVal) {
				notifyChangingListeners(oldVal, newVal);
			}
		});
		picker.setOnScrollListener(new NumberPicker.OnScrollListener() {
			@Override
			public void onScrollStateChange(NumberPicker view, int scrollState) {
				if (scrollState == SCROLL_STATE_IDLE) {
					if (scrolling) {
						scrolling = false;
						for (OnWheelScrollListener listener : scrollingListeners) {
							listener.onScrollingFinished(WheelView.this);
						}
					}
				} else if (!scrolling) {
					scrolling = true;
					for (OnWheelScrollListener listener : scrollingListeners) {
						listener.onScrollingStarted(WheelView.this);
					}
				}
			}
		});
	}

	public void setViewAdapter(WheelViewAdapter viewAdapter) {
		this.viewAdapter = viewAdapter;
		int count = viewAdapter.getItemsCount();
		String[] labels = new String[count];
		for (int i = 0; i < count; i++) {
			labels[i] = viewAdapter.getItemText(i).toString();
		}
		picker.setDisplayedValues(null);
		picker.setMinValue(0);
		picker.setMaxValue(Math.max(count - 1, 0));
		picker.setDisplayedValues(count > 0 ? labels : null);
	}

	public int getCurrentItem() {
		return picker.getValue();
	}

	/** An index outside the adapter's items is ignored; a change is told to the changing listeners. */
	public void setCurrentItem(int index) {
		if (viewAdapter == null || index < 0 || index >= viewAdapter.getItemsCount()) {
			return;
		}
		int old = picker.getValue();
		if (index != old) {
			picker.setValue(index);
			notifyChangingListeners(old, index);
		}
	}

	public void setCyclic(boolean cyclic) {
		picker.setWrapSelectorWheel(cyclic);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		picker.setEnabled(enabled);
	}

	public void addChangingListener(OnWheelChangedListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	private void notifyChangingListeners(int oldValue, int newValue) {
		for (OnWheelChangedListener listener : changingListeners) {
			listener.onChanged(this, oldValue, newValue);
		}
	}
}
