/*
 * Handles a tap on an album photo: the clicked grid position indexes the owner fragment's photos
 * list, which is the list given to PhotoAdapter, and CameraManager processes that photo.
 */
package com.lannera.app.camera.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.lannera.app.camera.CameraManager;
import com.lannera.app.model.PhotoItem;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {
    final AlbumFragment owner;

    AlbumItemClickListener(AlbumFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoItem photo = owner.photos.get(position);
        CameraManager.getInst().processPhotoItem(owner.getActivity(), photo);
    }
}
