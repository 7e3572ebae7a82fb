package com.torbetra.tourguide.korea.activity;

import android.content.Intent;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.torbetra.tourguide.korea.model.TourItem;

/**
 * Opens the detail screen for the place behind a tapped info window. The marker's position in
 * markers selects the entry in filteredPlaces. The intent passes contentId and contentTypeId as
 * strings, with TYPE set to Tour.
 */
class MapInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener {
    final MapActivity activity;
    MapInfoWindowClickListener(MapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

        // markers and filteredPlaces must hold the same places in the same order. A marker missing
        // from markers gives -1, and get(-1) throws.
        int index = activity.markers.indexOf( marker );
        Intent intent = new Intent( activity.context, DetailInfoActivity.class );
        intent.putExtra( "CONTENTID", String.valueOf(activity.filteredPlaces.get(index).contentId) );
        intent.putExtra( "CONTENTTYPEID", String.valueOf(activity.filteredPlaces.get(index).contentTypeId) );
        intent.putExtra( "TYPE", "Tour" );
        activity.context.startActivity(intent);
    }
}
