/*
 * Applies the tapped filter to the photo preview: the row's FilterItem type builds a GPUImage
 * filter, which replaces the one on gpuImageView.
 */
package com.lannera.app.camera.ui;

import android.view.View;

import com.lannera.app.camera.filter.FilterItem;
import com.lannera.app.camera.ui.adapter.FilterAdapter;
import com.lannera.thirdparty.gpuimage.configure.FilterAdjuster;
import com.lannera.thirdparty.gpuimage.configure.GPUImageFilterTools;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import it.sephiroth.android.library.widget.AdapterView;

import java.util.List;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoProcessActivity activity;
	private final FilterAdapter adapter;
	private final List filters;

	FilterItemClickListener(PhotoProcessActivity activity, FilterAdapter adapter, List filters) {
		this.activity = activity;
		this.adapter = adapter;
		this.filters = filters;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.labelSelector.hide();
		// Tapping the row that is already selected returns early, so the filter is not rebuilt.
		if (adapter.getSelectFilter() == position)
			return;
		// The selection is recorded before the filter is built, so filters and the adapter must
		// share positions.
		adapter.setSelectFilter(position);
		GPUImageFilter mFilter = GPUImageFilterTools.createFilterForType(activity, ((FilterItem) filters.get(position)).getType());
		activity.gpuImageView.setFilter(mFilter);
		FilterAdjuster adjuster = new FilterAdjuster(mFilter);
		adjuster.canAdjust();
	}
}
