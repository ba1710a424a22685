/*
 * Click handler that asks the host activity to show a confirm dialog, and casts that activity to
 * ActivityResponsable. The confirm button runs AddBabyDialogListener and the cancel button gets a
 * null listener.
 */
package com.lannera.app.home.ui.fragment;

import android.view.View;

import com.lannera.common.basic.ActivityResponsable;

class BabyClickListener implements View.OnClickListener {
	final BabyFragment fragment;
	BabyClickListener(BabyFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		((ActivityResponsable) fragment.getActivity()).alert("温馨提示", "去添加宝贝", "确定", new AddBabyDialogListener(this), "取消", null);
	}
}
