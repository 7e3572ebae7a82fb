package com.torbetra.tourguide.korea.activity;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

/**
 * A long press stores the pressed point in the activity and clears the map. It then requests
 * places only when the point lies strictly inside latitude 33.0 to 38.7 and longitude 124.5 to
 * 132.0.
 */
class MapLongClickListener implements GoogleMap.OnMapLongClickListener {
    final MapActivity activity;
    MapLongClickListener (MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapLongClick(LatLng point) {
        activity.latitude = point.latitude;
        activity.longitude = point.longitude;

        // The map is cleared even for a point outside the box. A press at 37.5, 127.0 clears the
        // map and loads places, while one at 35.0, 140.0 only clears it.
        activity.map.clear();
        // 한국 영역 안쪽을 누른 경우에만 조회
        if( activity.latitude > 33.0
                && activity.latitude < 38.7
                && activity.longitude > 124.5
                && activity.longitude < 132.0){
            activity.requestPlaces();
        }
    }
}
