/*
 * Shows a grid of photos passed in through the "photos" argument. newInstance puts the list into
 * the fragment's arguments, and onCreateView reads it back into the package-visible photos field,
 * which AlbumItemClickListener indexes by grid position. onResume builds a fresh PhotoAdapter from
 * that field every time the fragment comes back.
 */
package com.lannera.app.camera.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.lannera.app.R;
import com.lannera.app.camera.ui.adapter.PhotoAdapter;
import com.lannera.app.model.PhotoItem;
import com.lannera.common.basic.BaseFragment;

import java.util.ArrayList;

public class AlbumFragment extends BaseFragment {
    ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
    private GridView gridView;

    public static Fragment newInstance(ArrayList<PhotoItem> photos) {
        Fragment fragment = new AlbumFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("photos", photos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final View root = inflater.inflate(R.layout.fragment_album, null);
        // This replaces the field's initial empty list, and it needs arguments set by newInstance;
        // without them getArguments returns null here.
        photos = (ArrayList<PhotoItem>) this.getArguments().getSerializable("photos");
        gridView = (GridView) root.findViewById(R.id.photos);
        gridView.setOnItemClickListener(new AlbumItemClickListener(this));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new adapter is created on every resume, so the grid is rebuilt from photos each time
        // the fragment returns to the foreground.
        gridView.setAdapter(new PhotoAdapter(getActivity(), photos));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
