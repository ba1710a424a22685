/*
 * Pages through the selected albums, with one MultiAlbumFragment for each path in
 * activity.selectedPaths, each looked up in activity.albums. Every fragment reports picks to the
 * activity's shared selectionListener. Tab titles give fixed names to the temp photo folder and
 * the system photo folder, and otherwise use the album title, shortened when long.
 */
package com.lannera.app.baby.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lannera.app.baby.ui.fragment.MultiAlbumFragment;
import com.lannera.app.model.Album;
import com.lannera.common.util.FileUtils;
import com.lannera.common.util.StringUtils;

class MultiPhotoPagerAdapter extends FragmentPagerAdapter {

	final MultiPhotoActivity activity;

	public MultiPhotoPagerAdapter(MultiPhotoActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.selectedPaths.size();
	}

	@Override
	public Fragment getItem(int position) {
		String pos = activity.selectedPaths.get(position);
		Album album = activity.albums.get(pos);
		return MultiAlbumFragment.newInstance(album.getPhotos(), activity.selectionListener);
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// The modulo keeps the position inside selectedPaths.
		position = position % activity.selectedPaths.size();
		String pos = activity.selectedPaths.get(position);
		Album album = activity.albums.get(pos);
		String title = "";
		// The temp path is compared case-sensitively, while the system path ignores case.
		if (StringUtils.equals(FileUtils.getInst().getPhotoTempPath(), album.getAlbumUri())) {
			title = "小不点相册";
		}
		else if (StringUtils.equalsIgnoreCase(FileUtils.getInst().getSystemPhotoPath(), album.getAlbumUri())) {
			title = "胶卷相册";
		}
		else {
			// Titles over 13 characters are cut to 11 plus "...". For example, a 20-character
			// title becomes 14 characters, and titles of 13 or fewer pass unchanged.
			if (album.getTitle().length() > 13) {
				title = album.getTitle().substring(0, 11) + "...";
			}
			else {
				title = album.getTitle();
			}
		}

		return title;
	}
}
