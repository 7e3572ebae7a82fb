package com.torbetra.tourguide.korea.model;

/**
 * One row of a TourAPI list (area, location, keyword and festival searches); dist on the location list, event dates on the festival list.
 */
public class LocationItem {
	public String addr1;
	public String addr2;
	public String areaCode;
	public String cat1;
	public String cat2;
	public String cat3;
	public String contentId;
	public String contentTypeId;
	public String createdTime;
	public String firstImage;
	public String firstImage2;
	public String modifiedTime;
	public String readCount;
	public String sigunguCode;
	public String title;
	public String mapX;
	public String mapY;
	public String mapLevel;
	public String bookTour;
	public String tel;
	public String dist;
	public String eventStartDate;
	public String eventEndDate;
}
