package com.lannera.app.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a PhotoItem through its Parcel constructor and creates typed arrays; exposed as
 * PhotoItem.CREATOR.
 */
class PhotoItemCreator implements Parcelable.Creator<PhotoItem>{

	@Override
	public PhotoItem createFromParcel(Parcel parcel) {
		return new PhotoItem(parcel);
	}

	@Override
	public PhotoItem[] newArray(int size) {
		return new PhotoItem[size];
	}
	
}
