/*
 * Callback contract with one method that receives a boolean connectivity flag.
 */
package com.torbetra.platform.network;

public interface ConnectivityCallback {
	void onConnectionChanged(boolean connectivity);
}
