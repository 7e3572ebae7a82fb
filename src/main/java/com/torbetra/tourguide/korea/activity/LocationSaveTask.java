package com.torbetra.tourguide.korea.activity;

import android.os.AsyncTask;

import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.parser.TourItemListParser;

/**
 * Parses the first string parameter on a background thread with TourItemListParser and stores the
 * items as attractions in the TourGuideManager singleton. When that finishes, the intro is moved
 * on to step 11 on the UI thread. doInBackground and onPostExecute only forward to the two named
 * helpers.
 */
class LocationSaveTask extends AsyncTask<String, Void, Object> {
    final IntroActivity activity;

    LocationSaveTask( IntroActivity activity )
    {
        this.activity = activity;
    } 

    /**
     * params must hold at least one string, because args[0] is read unguarded. The method returns
     * null in every case, so result is always null.
     */
    protected Long saveLocation( String[] args )
    {
        TourItemListParser itemParser = new TourItemListParser();
        TourGuideManager.getInstance().setAttractions( itemParser.parseItems( args[0] ) );
        return null;
    }

    protected void onLocationSaved( Long result )
    {
        // This calls AsyncTask's own onPostExecute, not the override below, so the two do not call
        // each other in a loop.
        super.onPostExecute( result );
        activity.runStep( 11 );
        Logger.info( "jhwang", "TYPE_BASEDLIST_LOCATION ok" );
    }

    @Override
    protected Object doInBackground( String... params )
    {
        return saveLocation( params );
    }

    @Override
    protected void onPostExecute( Object result )
    {
        onLocationSaved( (Long) result );
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }
}
