/*
 * Plain holder of an attraction's intro fields. Every field is a String, including the chk fields,
 * which are not booleans.
 */
package com.torbetra.tourguide.korea.model;

/**
 * Intro of an attraction.
 */
public class AttractionInfo {
	public String heritage1;
	public String heritage2;
	public String heritage3;
	public String infocenter;
	public String opendate;
	public String restdate;
	public String expguide;
	public String expagerange;
	public String accomcount;
	public String useseason;
	public String usetime;
	public String parking;
	public String chkbabycarriage;
	public String chkpet;
	public String chkcreditcard;
}
