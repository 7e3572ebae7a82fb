package com.torbetra.tourguide.korea.activity;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.parser.TourItemListParser;

/**
 * Handles the map's place query. A 2002 response is parsed into activity.places, shown with the
 * current type filters, and the title bar is then hidden. Other response ids are ignored. An error
 * hides the title bar and logs the code. Network state events are ignored.
 */
class MapResponseListener implements ResponseCallback {
    final MapActivity activity;
    MapResponseListener (MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void OnResponseEvent(int requestId, String response, String extra) {
        switch (requestId) {
            case 2002:
                TourItemListParser parser = new TourItemListParser();
                activity.places = parser.parseItems( response );
                activity.loadPlaces( activity.places, activity.loadTypeFilters() );
                TourGuideManager.getInstance().hideTitleBar();
                break;
        }
    }

    @Override
    public void OnErrorResponseEvent(int errorCode, int requestId, String message, String detail) {
        
        TourGuideManager.getInstance().hideTitleBar();
        Logger.info( "jhwang", "OnErrorResponseEvent = " + errorCode );
    }

    @Override
    public void OnNetworkStateEvent(int requestId, boolean connected) {
    }
}
