/*
 * A base fragment that logs each lifecycle callback through LogUtil.lifecycle_info, tagged with
 * the subclass's simple name, and adds helpers for finding views and setting their text. Every
 * callback except onActivityCreated logs before calling super; onActivityCreated logs after it.
 * All other behaviour is the support Fragment's own.
 */
package com.lannera.common.basic;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannera.common.util.LogUtil;

public class BaseFragment extends Fragment {

	/**
	 * 是否可以做后续的事情：Fragment已被添加，且未在移除中，也未被分离。
	 * 
	 * @return 如果可以返回真，如果不可以返回假。
	 */
	public boolean canGoon() {
		// All three conditions must hold, so a fragment that is being removed or is detached
		// returns false even while isAdded is still true.
		return isAdded() && !isRemoving() && !isDetached();
	}
	
	/**
	 * 根据id查找到对应的View，其在内部实际会使用findViewByID，而且View是在onCreateView形成的。
	 * 
	 * @param id
	 *            所要查到的View的Id
	 * @return 查找到的View，如果没有则返回一个null。可以不知道所要查找的View的具体实现类。
	 */
	public View findViewById(int id) {
		// getView() is null before onCreateView returns a view and after onDestroyView, so a call
		// at those times throws NullPointerException.
		return getView().findViewById(id);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onActivityCreated...");
	}

	@Override
	public void onAttach(Activity activity) {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onAttach...");
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onCreate...");
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onCreateView...");
		// The base implementation returns null, so a subclass that wants a view must override this
		// and return its own.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	public void onDestroy() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onDestroy...");
		super.onDestroy();
	}

	@Override
	public void onDestroyView() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onDestroyView...");
		super.onDestroyView();
	}

	@Override
	public void onDetach() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onDetach...");
		super.onDetach();
	}

	@Override
	public void onPause() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onPause...");
		super.onPause();
	}

	@Override
	public void onResume() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onResume...");
		super.onResume();
	}

	@Override
	public void onStart() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onStart...");
		super.onStart();
	}

	@Override
	public void onStop() {
		LogUtil.lifecycle_info(getClass().getSimpleName()
				+ " **** onStop...");
		super.onStop();
	}

	/**
	 * 通过设置View的值来设置你想设置的内容。
	 * 
	 * @param root
	 *            查找到的View的跟容器View
	 * @param id
	 *            所要查到的View的Id
	 * @param value
	 *            要设置的值
	 */
	public void setViewValue(View root, int id, String value) {
		// EditText is checked first even though it is itself a TextView, so both branches set the
		// text the same way; a missing id or any other kind of view is only logged.
		View view = root.findViewById(id);
		if (view instanceof EditText) {
			((EditText) view).setText(value);
		} else if (view instanceof TextView) {
			((TextView) view).setText(value);
		} else {
			LogUtil.appError("设置值失败：" + id + "  value:" + value);
		}
	}
}
