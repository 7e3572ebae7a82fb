/*
 * Marker interface with no methods; TourGuideManager only stores an instance.
 */
package com.torbetra.tourguide.korea;

public interface OverlayCallback {
}
