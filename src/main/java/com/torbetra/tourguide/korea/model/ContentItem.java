package com.torbetra.tourguide.korea.model;

/**
 * One row of the ranking list of the app's server (getitemstats.php).
 */
public class ContentItem {
	public String contentId;
	public String contentType;
	public String title;
	public String category;
	public String image;
	public String addr;
	public String tel;
	public String language;
	public double mapX;
	public double mapY;
	public int count;
	public int favorite;
}
