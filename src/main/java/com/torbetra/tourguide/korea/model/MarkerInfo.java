/*
 * Map marker holder pairing a name with a point position.
 */
package com.torbetra.tourguide.korea.model;

import android.graphics.Point;

public class MarkerInfo {
	public String name;
	public Point position;
}
