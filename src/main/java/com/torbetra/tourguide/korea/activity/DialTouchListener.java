/*
 * Touch listener that opens the phone dialer with the place's tel value filled in as a tel: URI.
 * The DIAL action only fills in the number and does not place the call.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.torbetra.tourguide.korea.model.ContentDetail;

class DialTouchListener implements View.OnTouchListener {
    final DetailInfoActivity activity;
    private final ContentDetail place;

    DialTouchListener(final DetailInfoActivity activity, final ContentDetail place) {
        this.activity = activity;
        this.place = place;
    }

    @Override
    public boolean onTouch(final View view, final MotionEvent event) {
        Intent intent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + place.tel));
        activity.startActivity(intent);
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }
}
