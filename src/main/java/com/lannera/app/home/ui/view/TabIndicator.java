/*
 * Shows a tab icon with an optional red badge. setRedPoint shows the badge with the given text,
 * hiddenPoint clears and hides it, and setIcon swaps the image.
 */
package com.lannera.app.home.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannera.app.R;

public class TabIndicator extends RelativeLayout{

	private TextView redDot;
	private ImageView icon;
	
	public TabIndicator(Context context) {
		super(context);
		
		// Inflating against this (not attached) keeps the layout_ attributes of the XML root for addView.
		View view = LayoutInflater.from(context).inflate(R.layout.tab_indicator, this, false);
		icon = (ImageView) view.findViewById(R.id.tab_icon);
		redDot = (TextView) view.findViewById(R.id.baby_tab_red_point);
		addView(view);
	}
	
	public void hiddenPoint(){
		redDot.setText("");
		redDot.setVisibility(View.GONE);
		
	}
	
	public void setIcon(int resId){
		icon.setImageResource(resId);
	}
	
	public void setRedPoint(String text){
		redDot.setVisibility(View.VISIBLE);
		redDot.setText(text);
	}
	
	/**
	 * Forwards selection only to the icon and does not call the superclass, so the layout's own
	 * selected state is not changed.
	 */
	@Override
	public void setSelected(boolean isSelected){
		icon.setSelected(isSelected);
	}
}
