/*
 * Toggles the bookmark of the shown place. If bookmarkDb holds a row for contentId, a click
 * deletes it; otherwise it inserts the current item. Either way the clicked button is then
 * refreshed.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;
import android.widget.Button;

import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

class FavoriteClickListener implements View.OnClickListener {
    final DetailInfoActivity activity;

    FavoriteClickListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ArrayList<TourItem> bookmarkItems = activity.bookmarkDb.queryItems(activity.contentId);

        // A null or empty query result counts as not bookmarked. onBookmarkChanged gets "down"
        // after a delete and "up" after an insert.
        if (bookmarkItems != null && bookmarkItems.size() > 0)
        {
            activity.bookmarkDb.deleteItem(activity.contentId);
            activity.onBookmarkChanged("down");
        }
        else
        {
            TourItem item = activity.currentItem();
            activity.bookmarkDb.insertItem(item);
            activity.onBookmarkChanged("up");
        }
        // The cast assumes this listener is set on a Button.
        activity.updateBookmarkButton((Button) view);
    }
}
