package com.torbetra.tourguide.korea.model;

/**
 * A place as the lists, the map, the favourites and the history keep it; mapX is the longitude and
 * mapY the latitude.
 */
public class TourItem {
	public int contentId;
	public int contentTypeId;
	public String title;
	public String category;
	public String imageUrl;
	public String address;
	public String tel;
	public double mapX;
	public double mapY;
	public String language;
	public String date;

	public TourItem(int contentId, int contentTypeId, String title, String category, String imageUrl, String address,
			String tel, double mapX, double mapY, String language, String date) {
		this.contentId = contentId;
		this.contentTypeId = contentTypeId;
		this.title = title;
		this.category = category;
		this.imageUrl = imageUrl;
		this.address = address;
		this.tel = tel;
		this.mapX = mapX;
		this.mapY = mapY;
		this.language = language;
		this.date = date;
	}
}
