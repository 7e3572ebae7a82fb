/*
 * Plain holder for one location entry, filled by ModeSelectLayout from a LocationItem.
 */
package com.torbetra.tourguide.korea.view;

public class ModeItem {
	public String title;
	public String subtitle;
	public String imageUrl;
	public String contentId;
	public String contentType;
	public String extra;

}
