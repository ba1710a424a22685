/*
 * Builds a bottom-anchored action sheet: a dialog inflated from a layout with an optional title, a
 * scrollable column of option buttons and a cancel button. The constructor runs builder(), which
 * creates the dialog and wires the cancel button to SheetDismissListener; the chainable setters
 * then adjust cancel behavior and item styling. setSheetItems turns each SheetItem into a TextView
 * whose SheetItemClickListener reports the item's code and dismisses the dialog, and show()
 * displays it. Styling setters must run before setSheetItems, because backgrounds and text color
 * are read only while the items are built.
 */
package com.lannera.app.login.ui.common;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannera.app.App;
import com.lannera.app.R;
import com.lannera.common.DeviceInfo;

import java.util.List;

/**
 * @Description: ActionSheet样式的Dialog
 */
public class ActionSheetDialog {
	/**
	 * Package-private so the click listeners in this package can dismiss it.
	 */
	Dialog dialog;
	private Context context;
	private TextView titleView;
	private ScrollView scrollView;
	private LinearLayout itemContainer;
	private TextView cancelButton;
	private DisplayMetrics displayMetrics;
	/**
	 * -1 means no custom background; read only when exactly one or two items are added.
	 */
	private int firstItemBackground = -1;
	private int secondItemBackground = -1;
	/**
	 * 0 means unset and falls back to R.color.write_text, so a color whose int value is 0 cannot
	 * be chosen.
	 */
	private int itemTextColor = 0;// 按钮文字颜色

	/**
	 * Computed once when the class loads, from the application context; 5dp at density 2.0 is
	 * 10px, placed above and below every item.
	 */
	private final static int topMargin = DeviceInfo.dip2px(App.getApp(), 5);
	private final static int bottomMargin = DeviceInfo.dip2px(App.getApp(), 5);

	public ActionSheetDialog(Context context) {
		this.context = context;
		displayMetrics = context.getResources().getDisplayMetrics();
		builder();
	}

	@SuppressWarnings("deprecation")
	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(
				R.layout.layout_actionsheet_dialog, null);
		// A minimum width equal to the screen width lets the sheet span the full display.
		view.setMinimumWidth(displayMetrics.widthPixels);
		scrollView = (ScrollView) view.findViewById(R.id.sLayout_content);
		itemContainer = (LinearLayout) view
				.findViewById(R.id.lLayout_itemContainer);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		cancelButton = (TextView) view.findViewById(R.id.txt_cancel);
		cancelButton.setOnClickListener(new SheetDismissListener(this));
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		Window dialogWindow = dialog.getWindow();
		// Bottom-left gravity with zero offsets pins the window to the bottom edge of the screen.
		dialogWindow.setGravity(Gravity.LEFT | Gravity.BOTTOM);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.x = 0;
		lp.y = 0;
		dialogWindow.setAttributes(lp);

		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog setFirstItemBackground(int background) {
		this.firstItemBackground = background;
		return this;
	}

	public ActionSheetDialog setItemTextColor(int color) {
		this.itemTextColor = color;
		return this;
	}

	public ActionSheetDialog setSecondItemBackground(int background) {
		this.secondItemBackground = background;
		return this;
	}

	/**
	 * Each call appends to the container, so items added earlier stay; a null or empty list adds
	 * nothing.
	 */
	public void setSheetItems(List<SheetItem> listItems,
			final OnSheetItemClickListener listener) {
		if (listItems == null || listItems.size() <= 0) {
			return;
		}

		int size = listItems.size();

		// Seven or more items cap the scroll area at half the screen height, e.g. a 1920px screen
		// gives 960px; later calls with shorter lists do not remove the cap.
		if (size >= 7) {
			LayoutParams params = (LayoutParams) scrollView.getLayoutParams();
			params.height = displayMetrics.heightPixels / 2; 
			scrollView.setLayoutParams(params);
		}

		// The index is 1-based so that i == 1 marks the first item in the two-item case.
		for (int i = 1; i <= size; i++) {
			final SheetItem sheetItem = listItems.get(i - 1);
			String strItem = sheetItem.getStrItemName();

			TextView textView = new TextView(context);
			textView.setText(strItem);
			textView.setTextSize(18);

			if (itemTextColor != 0) {
				textView.setTextColor(itemTextColor);
			} else {
				textView.setTextColor(context.getResources().getColor(
						R.color.write_text));
			}

			textView.setGravity(Gravity.CENTER);
			// Custom backgrounds apply only to one- or two-item sheets; three or more always use
			// the default shape.
			if (size == 1) {
				if (firstItemBackground != -1) {
					textView.setBackgroundResource(firstItemBackground);
				} else {
					textView.setBackgroundResource(R.drawable.btn_single_shape);
				}
			} else if (size == 2) {
				// If either custom background is set, item 1 takes the first one and item 2 takes
				// the second; an unset one falls back to the default.
				if (firstItemBackground == -1 && secondItemBackground == -1) {
					textView.setBackgroundResource(R.drawable.btn_single_shape);
				} else {
					if (i == 1) {
						textView.setBackgroundResource(firstItemBackground != -1
								? firstItemBackground : R.drawable.btn_single_shape);
					} else {
						textView.setBackgroundResource(secondItemBackground != -1
								? secondItemBackground : R.drawable.btn_single_shape);
					}
				}
			} else {
				textView.setBackgroundResource(R.drawable.btn_single_shape);
			}
			// 45dp rounded to pixels: density 2.0 gives 90.5, truncated to 90; density 1.5 gives
			// 68.
			int height = (int) (45 * context.getResources().getDisplayMetrics().density + 0.5f);
			LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
					height);

			lp.setMargins(0, topMargin, 0, bottomMargin);
			textView.setLayoutParams(lp);
			// Each item gets its own listener holding its SheetItem, so a tap reports that item's
			// code.
			textView.setOnClickListener(new SheetItemClickListener(this,
					listener, sheetItem));
			itemContainer.addView(textView);
		}
	}

	public ActionSheetDialog setTitle(String title) {
		titleView.setVisibility(View.VISIBLE);
		titleView.setText(title);
		return this;
	}

	public void show() {
		dialog.show();
	}

}
