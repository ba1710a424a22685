/*
 * Shows a fixed list of photos in a grid with sticky headers and reports picks through a selection
 * listener. newInstance puts the list into the arguments bundle. onCreateView reads the list back
 * and finds the grid. onResume then connects a PhotoGridAdapter to that list and to the current
 * callback.
 */
package com.lannera.app.baby.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tonicartos.widget.stickygridheaders.StickyGridHeadersGridView;
import com.lannera.app.R;
import com.lannera.app.baby.adapter.ImageSelectionListener;
import com.lannera.app.baby.adapter.PhotoGridAdapter;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.basic.BaseFragment;

import java.util.ArrayList;

public class MultiAlbumFragment extends BaseFragment{
	
	private StickyGridHeadersGridView gridView;
	
	private ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
	
	private ImageSelectionListener selectCallback;
	
	public static MultiAlbumFragment newInstance(ArrayList<PhotoItem> photos, ImageSelectionListener selectCallback) {
		MultiAlbumFragment fragment = new MultiAlbumFragment();
		// The callback lives only in this field, not in the arguments bundle; the host sets it
		// again on an instance recreated from its arguments.
		fragment.selectCallback = selectCallback;
		Bundle args = new Bundle();
		args.putSerializable("photos", photos);
		fragment.setArguments(args);
		return fragment;
	}

	public void setSelectCallback(ImageSelectionListener selectCallback) {
		this.selectCallback = selectCallback;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fragment_multi_album, null);
		// Replaces the empty starting list with the list newInstance stored, which is kept with
		// the arguments when the fragment is recreated.
		photos = (ArrayList<PhotoItem>)getArguments().getSerializable("photos");
		gridView = (StickyGridHeadersGridView) view.findViewById(R.id.picture_gridview);
		
		return view;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// A new adapter is built on every resume. A callback passed to setSelectCallback while the
		// fragment is paused therefore takes effect the next time it comes to the front.
		gridView.setAdapter(new PhotoGridAdapter(getActivity(), photos, selectCallback));
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	


	
}
