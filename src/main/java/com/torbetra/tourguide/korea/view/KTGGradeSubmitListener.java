/*
 * Submits a review: the device's unique id, the rating bar value and the comment text are built
 * into an insert URL and sent as request 5041 for the current content id, and then the dialog is
 * dismissed.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

import com.torbetra.platform.util.AppUtils;

class KTGGradeSubmitListener implements View.OnClickListener {

    final KTGGradeView gradeView;

    KTGGradeSubmitListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void onClick(View view) {

        String udid = AppUtils.getUniqueId(gradeView.context);
        float score = gradeView.userRatingBar.getRating();
        String comment = gradeView.commentInput.getText().toString();

        gradeView.network.sendRequest(5041, gradeView.urlBuilder.getGradeInsertUrl(udid, gradeView.contentId, score, comment), gradeView.contentId);

        gradeView.dialog.dismiss();
    }
}
