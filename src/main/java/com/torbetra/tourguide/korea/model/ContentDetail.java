/*
 * Plain holder of a place's common detail. Every field is a String, so codes and the coordinates
 * mapX and mapY stay text until a caller parses them.
 */
package com.torbetra.tourguide.korea.model;

/**
 * A place's common detail (detailCommon).
 */
public class ContentDetail {
	public String title;
	public String createdTime;
	public String modifiedTime;
	public String homepage;
	public String bookTour;
	public String tel;
	public String telName;
	public String firstImage;
	public String firstImage2;
	public String areaCode;
	public String sigunguCode;
	public String cat1;
	public String cat2;
	public String cat3;
	public String addr1;
	public String addr2;
	public String zipCode;
	public String mapX;
	public String mapY;
	public String mapLevel;
	public String overview;
}
