/*
 * Plain holder of a restaurant's intro fields, all Strings. The seats, menus, smoking, card and
 * packing fields are kept as text.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of a restaurant.
 */
public class RestaurantInfo {
	public String infocenter;
	public String scale;
	public String seat;
	public String parking;
	public String kidsfacility;
	public String opendate;
	public String opentime;
	public String restdate;
	public String firstmenu;
	public String treatmenu;
	public String discountinfo;
	public String smoking;
	public String chkcreditcard;
	public String packing;
	public String reservation;
}
