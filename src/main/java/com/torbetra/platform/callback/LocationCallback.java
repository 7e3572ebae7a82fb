/*
 * Receives a location fix as longitude then latitude, and an address string.
 */
package com.torbetra.platform.callback;

public interface LocationCallback {
    public void onLocation(double longitude, double latitude);
    public void onAddress(String address);
}
