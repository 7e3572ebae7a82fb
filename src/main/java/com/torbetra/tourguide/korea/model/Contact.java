/*
 * Contact details holder; every field starts null until filled.
 */
package com.torbetra.tourguide.korea.model;

public class Contact {
	public String name = null;
	public String phone = null;
	public String email = null;
	public String website = null;
}
