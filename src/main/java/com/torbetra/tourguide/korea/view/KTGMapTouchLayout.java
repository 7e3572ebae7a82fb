/*
 * Frame layout that tells the map fragment's page-action listener about each touch press and
 * release, then passes the event on through normal dispatch so child views still receive it.
 */
package com.torbetra.tourguide.korea.view;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class KTGMapTouchLayout extends FrameLayout {

    final KTGMapFragment fragment;

    public KTGMapTouchLayout(KTGMapFragment mapFragment, Context context) {
        super(context);
        fragment = mapFragment;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN and ACTION_UP call the listener, so a tap or drag calls it twice;
        // fragment.listener must not be null.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.listener.onPageAction();
                break;
            case MotionEvent.ACTION_UP:
                fragment.listener.onPageAction();
                break;
        }

        return super.dispatchTouchEvent(event);
    }

}
