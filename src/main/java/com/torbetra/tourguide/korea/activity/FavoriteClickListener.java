package com.torbetra.tourguide.korea.activity;

import android.view.View;
import android.widget.Button;

import com.torbetra.platform.util.DateUtil;
import com.torbetra.tourguide.korea.model.TourItem;

import java.util.ArrayList;

/**
 * Toggles the bookmark for the current content and then refreshes the button.
 */
class FavoriteClickListener implements View.OnClickListener {
    final DetailInfoActivity activity;

    FavoriteClickListener(final DetailInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        ArrayList<TourItem> bookmarkItems = activity.bookmarkDb.getBookmarks(activity.contentId);

        // Any existing row for contentId counts as bookmarked, so this click removes it.
        if (bookmarkItems != null && bookmarkItems.size() > 0)
        {
            activity.bookmarkDb.deleteBookmark(activity.contentId);
            activity.onBookmarkChanged("down");
        }
        else
        {
            // Coordinates stay 0.0 when commonInfo has no mapX.
            Double mapX = 0.0;
            Double mapY = 0.0;

            // Only mapX is checked. mapY must also be numeric whenever mapX is set, or parseDouble
            // throws.
            if (activity.commonInfo.mapX != null && !activity.commonInfo.mapX.equals("")) {
                mapX = Double.parseDouble(activity.commonInfo.mapX);
                mapY = Double.parseDouble(activity.commonInfo.mapY);
            }
            // contentId and contentTypeId must be integer strings, or parseInt throws.
            TourItem item = new TourItem(Integer.parseInt(activity.contentId), Integer.parseInt(activity.contentTypeId),
                    activity.commonInfo.title, activity.commonInfo.thumbnail, activity.commonInfo.address, activity.commonInfo.zipCode, activity.commonInfo.tel,
                    mapX, mapY, activity.language, DateUtil.getCurrentDate());
            activity.bookmarkDb.addBookmark(item);
            activity.onBookmarkChanged("up");
        }
        // Runs on both paths so the button always matches the stored state.
        activity.updateBookmarkButton((Button) view);
    }
}
