/*
 * Plain holder of a leisure place's intro fields, all Strings, covering opening period, fees,
 * reservation, parking and the chk fields.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of a leisure sports place.
 */
public class LeisureInfo {
	public String infocenter;
	public String scale;
	public String accomcount;
	public String openperiod;
	public String usetime;
	public String usefee;
	public String reservation;
	public String expagerange;
	public String parking;
	public String parkingfee;
	public String chkbabycarriage;
	public String chkpet;
	public String chkcreditcard;
}
