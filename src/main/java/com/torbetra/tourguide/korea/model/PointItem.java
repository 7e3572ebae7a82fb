package com.torbetra.tourguide.korea.model;

/**
 * One searched attraction area, by its point, with the number of places of each of the seven types
 * found around it.
 */
public class PointItem {
	public double mapX;
	public double mapY;
	public String area1Name;
	public String area2Name;
	public String language;
	public String date;
	public int tourist, culturalFacilities, festivals, leisure, accommodation, shopping, dining;

	public PointItem(double mapX, double mapY, String area1Name, String area2Name, String language, String date,
			int tourist, int culturalFacilities, int festivals, int leisure, int accommodation, int shopping, int dining) {
		this.mapX = mapX;
		this.mapY = mapY;
		this.area1Name = area1Name;
		this.area2Name = area2Name;
		this.language = language;
		this.date = date;
		this.tourist = tourist;
		this.culturalFacilities = culturalFacilities;
		this.festivals = festivals;
		this.leisure = leisure;
		this.accommodation = accommodation;
		this.shopping = shopping;
		this.dining = dining;
	}
}
