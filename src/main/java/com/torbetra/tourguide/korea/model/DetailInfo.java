/*
 * Detail record for one piece of content: its ids and titles, a result code and message, and one
 * slot per content-type info object, each starting null until filled.
 */
package com.torbetra.tourguide.korea.model;

public class DetailInfo {
	public String title = null;
	public String subtitle = null;
	public String contentId = null;
	public String contentTypeId = null;
	public AttractionInfo attractionInfo = null;
	public CulturalInfo culturalInfo = null;
	public EventInfo eventInfo = null;
	public Contact contact = null;
	public LeisureInfo leisureInfo = null;
	public LodgingInfo lodgingInfo = null;
	public ShoppingInfo shoppingInfo = null;
	public RestaurantInfo restaurantInfo = null;
	public String resultCode = null;
	public String resultMsg = null;
}
