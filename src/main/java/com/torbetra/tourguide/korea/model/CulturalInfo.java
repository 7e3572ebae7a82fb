/*
 * Plain holder of a culture facility's intro fields. All are Strings, including fees and the chk
 * fields.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of a culture facility.
 */
public class CulturalInfo {
	public String infocenter;
	public String scale;
	public String accomcount;
	public String usetime;
	public String restdate;
	public String usefee;
	public String discountinfo;
	public String spendtime;
	public String parking;
	public String parkingfee;
	public String chkbabycarriage;
	public String chkpet;
	public String chkcreditcard;
}
