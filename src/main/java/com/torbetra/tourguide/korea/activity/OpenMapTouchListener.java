/*
 * Touch listener that opens MapActivity for the place, parsing its mapX and mapY strings to
 * doubles and passing them as the MAPX and MAPY extras.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import com.torbetra.tourguide.korea.model.ContentDetail;

class OpenMapTouchListener implements View.OnTouchListener {
    final DetailInfoActivity activity;
    private final ContentDetail place;

    OpenMapTouchListener(final DetailInfoActivity activity, final ContentDetail place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        Intent intent = new Intent(activity.getApplicationContext(), MapActivity.class);
        // Double.parseDouble throws on a null or non-numeric string, so both coordinates must hold
        // numbers such as "126.97".
        intent.putExtra("MAPX", Double.parseDouble(place.mapX));
        intent.putExtra("MAPY", Double.parseDouble(place.mapY));
        activity.startActivity(intent);
        return false;
    }
}
