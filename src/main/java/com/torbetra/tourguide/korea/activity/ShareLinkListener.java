/*
 * Shares the shown place through KakaoShare.sendKakaoLink, passing an action string that names the
 * content, its type, the language and the source.
 */
package com.torbetra.tourguide.korea.activity;

import android.view.View;

import com.torbetra.tourguide.korea.KakaoShare;

class ShareLinkListener implements View.OnClickListener {
    final DetailInfoActivity activity;
    private final KakaoShare share;

    ShareLinkListener(final DetailInfoActivity activity, final KakaoShare share) {
        this.activity = activity;
        this.share = share;
    }

    @Override
    public void onClick(final View view) {
        // The link title is the place title, and its image the place's first image.
        final String title = activity.commonInfo.title;
        // For example, contentId 100, contentTypeId 12, language "en" and an official place give
        // "CONTENTID=100&CONTENTTYPEID=12&Language=en&TYPE=Tour". The values are appended without
        // escaping.
        final StringBuilder action = new StringBuilder();
        action.append("CONTENTID=").append(activity.contentId);
        action.append("&CONTENTTYPEID=").append(activity.contentTypeId);
        action.append("&Language=").append(activity.language);
        action.append("&TYPE=").append(activity.isOfficial ? "Tour" : "TuTu");
        share.sendKakaoLink(title, activity.commonInfo.firstImage, action.toString(), "");
    }
}
