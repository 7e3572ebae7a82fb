/*
 * Plain record of one area search: province and city codes with their names, the language and date
 * it was made in, and seven per-type counts. The constructor sets every field in parameter order.
 */
package com.torbetra.tourguide.korea.model;

/**
 * One searched province and city with the number of places of each of the seven types found there.
 */
public class AreaItem {
	/**
	 * area and sigungu are numeric codes, and areaName and sigunguName are their display names.
	 */
	public int area;
	public int sigungu;
	public String areaName;
	public String sigunguName;
	public String language;
	public String date;
	public int tourist, culturalFacilities, festivals, leisure, accommodation, shopping, dining;

	public AreaItem(int area, int sigungu, String areaName, String sigunguName, String language, String date,
			int tourist, int culturalFacilities, int festivals, int leisure, int accommodation, int shopping, int dining) {
		this.area = area;
		this.sigungu = sigungu;
		this.areaName = areaName;
		this.sigunguName = sigunguName;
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
