/*
 * Plain holder of a festival's intro fields, all Strings. It has two sponsors, each paired with a
 * phone field, and the event's start and end dates.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of a festival or event.
 */
public class EventInfo {
	public String sponsor1;
	public String sponsor1tel;
	public String sponsor2;
	public String sponsor2tel;
	public String eventstartdate;
	public String eventenddate;
	public String playtime;
	public String eventplace;
	public String eventhomepage;
	public String usetime;
	public String discountinfo;
	public String spendtime;
	public String agelimit;
	public String bookingplace;
	public String placeinfo;
	public String subevent;
	public String program;
}
