// Stand-in for Google Maps' Circle.
package com.google.android.gms.maps.model;

public final class Circle {
	private final CircleOptions options;

	/**
	 * Reads through to the options object, so later calls on it change this circle, unlike Google
	 * Maps.
	 */
	public Circle(CircleOptions options) { this.options = options; }

	public LatLng getCenter() { return options.center; }
	public double getRadius() { return options.radius; }
}
