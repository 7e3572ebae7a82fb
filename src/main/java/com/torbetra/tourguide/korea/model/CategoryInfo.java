package com.torbetra.tourguide.korea.model;

/**
 * One category of the service-code list: content type and the three category levels with their names.
 */
public class CategoryInfo {
	public String contentTypeId;
	public String contentType;
	public String cat1;
	public String cat2;
	public String cat3;
	public String cat1Name;
	public String cat2Name;
	public String cat3Name;
}
