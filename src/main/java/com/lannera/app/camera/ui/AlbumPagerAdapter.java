/*
 * Pages through AlbumActivity's albums, with one AlbumFragment per name in albumNames, each looked
 * up in albumMap for its photos and title.
 */
package com.lannera.app.camera.ui;

import android.support.v4.app.Fragment;

import com.lannera.app.camera.ui.fragment.AlbumFragment;
import com.lannera.app.model.Album;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.StringUtils;

class AlbumPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

	final AlbumActivity activity;

	public AlbumPagerAdapter(AlbumActivity activity, android.support.v4.app.FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.albumNames.size();
	}

	@Override
	public Fragment getItem(int position) {
		return AlbumFragment.newInstance(activity.albumMap.get(activity.albumNames.get(position)).getPhotos());
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The position is taken modulo the album count, so a position past the end still yields a
		// title.
		Album album = activity.albumMap.get(activity.albumNames.get(position % activity.albumNames.size()));
		// The temp photo folder and the system photo folder get fixed names; the second path is
		// compared ignoring case.
		if (StringUtils.equals(FileUtils.getInst().getPhotoTempPath(), album.getAlbumUri())) {
			return "小不点相册";
		}
		if (StringUtils.equalsIgnoreCase(FileUtils.getInst().getSystemPhotoPath(), album.getAlbumUri())) {
			return "胶卷相册";
		}
		// Titles over 13 characters keep their first 11 plus an ellipsis, so a 20-character title
		// shows as 14 characters; a title of exactly 13 is kept whole.
		if (album.getTitle().length() > 13) {
			return album.getTitle().substring(0, 11) + "...";
		} else {
			return album.getTitle();
		}
	}
}
