package com.torbetra.tourguide.korea.model;

/**
 * Detail page data; every field starts null, so readers must check each section.
 */
public class DetailInfo {
	public String title = null;
	public String subtitle = null;
	public String summary = null;
	public String tel = null;
	public Overview overview = null;
	public CulturalInfo parking = null;
	public EventInfo fee = null;
	public Contact contact = null;
	public LeisureInfo schedule = null;
	public LodgingInfo rating = null;
	public Reviews reviews = null;
	public Gallery gallery = null;
}
