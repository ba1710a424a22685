/*
 * Serializable photo album holding a title, a URI and its list of PhotoItem entries. Equality and
 * hash code depend only on albumUri, so two albums with the same URI are treated as the same album
 * whatever their titles or photos.
 */
package com.lannera.app.model;

import com.lannera.common.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册
 */
public class Album implements Serializable {
	private static final long serialVersionUID = 5702699517846159671L;
	private String title;
	private String albumUri;
	private ArrayList<PhotoItem> photos;

	public Album(String title, String albumUri, ArrayList<PhotoItem> photos) {
		super();
		this.title = title;
		this.albumUri = albumUri;
		this.photos = photos;
	}

	@Override
	public boolean equals(Object o) {
		if (o == null || !(o instanceof Album)) {
			return false;
		}
		return StringUtils.equals(albumUri, ((Album) o).getAlbumUri());
	}

	public String getAlbumUri() {
		return albumUri;
	}

	public ArrayList<PhotoItem> getPhotos() {
		return photos;
	}

	public String getTitle() {
		return title;
	}

	@Override
	public int hashCode() {
		// A null URI hashes to 0.
		return albumUri == null ? 0 : albumUri.hashCode();
	}

	/**
	 * The hash code follows the URI, so changing the URI of an album stored in a HashSet or
	 * HashMap key would leave it unreachable there.
	 */
	public void setAlbumUri(String albumUri) {
		this.albumUri = albumUri;
	}

	public void setPhotos(ArrayList<PhotoItem> photos) {
		this.photos = photos;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
