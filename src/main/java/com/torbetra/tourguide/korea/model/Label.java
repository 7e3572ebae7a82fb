/*
 * Name, code and value triple; every field starts null.
 */
package com.torbetra.tourguide.korea.model;

public class Label {
	public String name = null;
	public String code = null;
	public String value = null;
}
