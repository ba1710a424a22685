/*
 * Represents one image in a device album: its URI, a date, a display string, and flags for
 * selection and upload. Only the URI and date travel through a Parcel, so after unparceling
 * checked and uploaded are false and dateStr is null. compareTo orders newer dates first.
 */
package com.lannera.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 手机相册中的视图项
 */
public class PhotoItem implements Parcelable, Comparable<PhotoItem> {

	private long date;
	private String dateStr;
	private String imageUri;
	private boolean checked;
	private boolean uploaded;
	
	/**
	 * Reads must follow the write order in writeToParcel: the string first, then the long.
	 */
	public PhotoItem(Parcel parcel) {
		this.imageUri = parcel.readString();
		this.date = parcel.readLong();
	}

	public PhotoItem(String imageUri, long date) {
		super();
		this.imageUri = imageUri;
		this.date = date;
		this.uploaded = false;
	}

	public PhotoItem(String imageUri, long date, boolean uploaded) {
		super();
		this.imageUri = imageUri;
		this.date = date;
		this.uploaded = uploaded;
	}

	@Override
	public int compareTo(PhotoItem other) {
		if (other == null) {
			return 1;
		}
		// The difference is taken in whole seconds: other at 5000 and this at 2000 gives 3, so
		// this sorts after other; gaps under a second, such as 1500 and 1000, compare as 0.
		return (int) ((other.getDate() - date) / 1000);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public long getDate() {
		return date;
	}

	public String getDateStr() {
		return dateStr;
	}

	public String getImageUri() {
		return imageUri;
	}

	public boolean isChecked() {
		return checked;
	}

	public boolean isUploaded() {
		return uploaded;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}

	public void setDate(long date) {
		this.date = date;
	}

	public void setDateStr(String dateStr) {
		this.dateStr = dateStr;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public void setUploaded(boolean uploaded) {
		this.uploaded = uploaded;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(imageUri);
		parcel.writeLong(date);
	}
	
	/**
	 * Android finds this static field by name to rebuild items from a Parcel.
	 */
	public static final Parcelable.Creator<PhotoItem> CREATOR = new PhotoItemCreator();
}
