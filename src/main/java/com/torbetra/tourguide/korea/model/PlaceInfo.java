/*
 * Place summary holding text details, an image link, map coordinates, a type, an id and a
 * language.
 */
package com.torbetra.tourguide.korea.model;

public class PlaceInfo {
	public String category;
	public String name;
	public String address;
	public String imageUrl;
	public double mapX;
	public double mapY;
	public int type;
	public String id;
	public String language;
}
