/*
 * Parcelable.Creator for ImageItem. Its untyped interface methods forward to typed helpers that
 * read one item from a parcel or make an array of nulls.
 */
package com.torbetra.tourguide.korea;

import android.os.Parcel;
import android.os.Parcelable;

class ImageItemCreator implements Parcelable.Creator
{
	public ImageItem createImageItem(Parcel in){
		return new ImageItem(in);
	}
	public ImageItem[] newImageItemArray(int size){
		return new ImageItem[size];
	}
	 
	@Override
	public Object createFromParcel(Parcel source) {
		return createImageItem(source);
	}
	@Override
	public Object[] newArray(int size) {
		return newImageItemArray(size);
	}
}
