package com.torbetra.tourguide.korea.model;

/**
 * One detail image of a place (detailImage).
 */
public class TourImage {
	public String contentId;
	public String imageName;
	public String originImageUrl;
	public String serialNum;
	public String smallImageUrl;
}
