package it.sephiroth.android.library.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for it.sephiroth.android.library.widget.HListView (not served by any registry): a
 * horizontal list over a ListAdapter. It lays every item of the adapter in a row inside a
 * HorizontalScrollView, dividerWidth pixels apart, rebuilds the row whenever the adapter says its
 * data changed (handing each old item view back to getView as convertView when its view type is
 * the same), and turns a click on an item into performItemClick with the item's position and id.
 * An item view that has a click listener of its own keeps it, as in a list. Items get the list's
 * full height unless their layout params say otherwise.
 */
public class HListView extends AdapterView<ListAdapter> {
	private final LinearLayout itemsLayout;
	private final List<Integer> itemTypes = new ArrayList<Integer>();
	private ListAdapter adapter;
	private int dividerWidth;

	private final DataSetObserver dataSetObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			layoutItems();
		}

		@Override
		public void onInvalidated() {
			layoutItems();
		}
	};

	private final View.OnClickListener itemClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			int position = itemsLayout.indexOfChild(view);
			if (adapter != null && position >= 0 && position < adapter.getCount() && adapter.isEnabled(position)) {
				performItemClick(view, position, adapter.getItemId(position));
			}
		}
	};

	public HListView(Context context) {
		this(context, null);
	}

	public HListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		HorizontalScrollView scroller = new HorizontalScrollView(context);
		scroller.setHorizontalScrollBarEnabled(false);
		scroller.setFillViewport(true);
		itemsLayout = new LinearLayout(context);
		itemsLayout.setOrientation(LinearLayout.HORIZONTAL);
		scroller.addView(itemsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataSetObserver);
		}
		this.adapter = adapter;
		itemsLayout.removeAllViews();
		itemTypes.clear();
		if (adapter != null) {
			adapter.registerDataSetObserver(dataSetObserver);
		}
		layoutItems();
	}

	public void setDividerWidth(int dividerWidth) {
		this.dividerWidth = dividerWidth;
		layoutItems();
	}

	private void layoutItems() {
		List<View> oldViews = new ArrayList<View>();
		for (int i = 0; i < itemsLayout.getChildCount(); i++) {
			oldViews.add(itemsLayout.getChildAt(i));
		}
		List<Integer> oldTypes = new ArrayList<Integer>(itemTypes);
		itemsLayout.removeAllViews();
		itemTypes.clear();
		if (adapter == null) {
			return;
		}
		for (int position = 0; position < adapter.getCount(); position++) {
			int type = adapter.getItemViewType(position);
			View convertView = position < oldViews.size() && oldTypes.get(position) == type ? oldViews.get(position) : null;
			View item = adapter.getView(position, convertView, itemsLayout);
			ViewGroup.LayoutParams itemParams = item.getLayoutParams();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					itemParams != null ? itemParams.width : ViewGroup.LayoutParams.WRAP_CONTENT,
					itemParams != null ? itemParams.height : ViewGroup.LayoutParams.MATCH_PARENT);
			params.leftMargin = position > 0 ? dividerWidth : 0;
			if (item.getParent() instanceof ViewGroup) {
				((ViewGroup) item.getParent()).removeView(item);
			}
			if (!item.hasOnClickListeners()) {
				item.setOnClickListener(itemClickListener);
			}
			itemsLayout.addView(item, params);
			itemTypes.add(type);
		}
	}
}
