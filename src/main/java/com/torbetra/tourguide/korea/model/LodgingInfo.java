/*
 * Plain holder of a lodging's intro. Text fields come first, then boolean facility flags such as
 * sauna, barbecue or publicbath. On a new instance those flags are false until they are set.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of a lodging.
 */
public class LodgingInfo {
	public String infocenter;
	public String scale;
	public String accomcount;
	public String roomcount;
	public String roomtype;
	public String checkintime;
	public String checkouttime;
	public String chkcooking;
	public String subfacility;
	public String foodplace;
	public String parking;
	public String reservation;
	public String reservationUrl;
	public String pickup;
	public boolean goodstay;
	public boolean benikia;
	public boolean hanok;
	public boolean seminar;
	public boolean sports;
	public boolean sauna;
	public boolean beauty;
	public boolean beverage;
	public boolean karaoke;
	public boolean barbecue;
	public boolean campfire;
	public boolean bicycle;
	public boolean fitness;
	public boolean publicpc;
	public boolean publicbath;
}
