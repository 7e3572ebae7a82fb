/*
 * Plain holder of a shopping place's intro fields, all Strings, from sale items and fair days to
 * restroom and the chk fields.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of a shopping place.
 */
public class ShoppingInfo {
	public String infocenter;
	public String scale;
	public String saleitem;
	public String saleitemcost;
	public String fairday;
	public String opendate;
	public String opentime;
	public String restdate;
	public String shopguide;
	public String parking;
	public String culturecenter;
	public String chkbabycarriage;
	public String chkpet;
	public String chkcreditcard;
	public String restroom;
}
