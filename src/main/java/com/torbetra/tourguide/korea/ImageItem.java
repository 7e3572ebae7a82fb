/*
 * Title and url pair that can travel through an Android Parcel. writeToParcel and readFromParcel
 * must keep the same field order, title then url, or the values come back swapped.
 */
package com.torbetra.tourguide.korea;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageItem implements Parcelable{
	public ImageItem(){
		
	}
	public ImageItem(Parcel in){
		readFromParcel(in);
	}

	public ImageItem(String title, String url) {
		super();
		this.title = title;
		this.url = url;
	}

	public String title;
	public String url;

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(title);
		dest.writeString(url);
	}
	   private void readFromParcel(Parcel in) {
			this.title=in.readString();
			this.url=in.readString();
		}
	/**
	 * Parcel uses this to rebuild instances through ImageItemCreator.
	 */
	public static final Parcelable.Creator CREATOR = new ImageItemCreator();
}
