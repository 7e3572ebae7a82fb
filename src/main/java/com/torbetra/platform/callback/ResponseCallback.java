package com.torbetra.platform.callback;

/**
 * Each event carries httpID so callers can tell which request it belongs to.
 */
public interface ResponseCallback {
    public void OnNetworkStateEvent(int httpID, boolean state);
    public void OnResponseEvent(int httpID, String url, String resultMsg);
    public void OnErrorResponseEvent(int httpID, int statusCode, String url, String errorResponse);
}
