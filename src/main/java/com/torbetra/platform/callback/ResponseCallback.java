package com.torbetra.platform.callback;

/**
 * Each event carries httpID so callers can tell which request it belongs to. An error carries the
 * server's result code first, 0 when no reply came.
 */
public interface ResponseCallback {
    public void OnNetworkStateEvent(int httpID, boolean state);
    public void OnResponseEvent(int httpID, String response, String extra);
    public void OnErrorResponseEvent(int resultCode, int httpID, String response, String extra);
}
