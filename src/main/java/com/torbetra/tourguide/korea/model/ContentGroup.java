/*
 * A named and coded group of labels whose list starts empty.
 */
package com.torbetra.tourguide.korea.model;

import java.util.ArrayList;

public class ContentGroup {
	public String name = null;
	public String code = null;
	public ArrayList<Label> items = new ArrayList<Label>();
}
