/*
 * Copies each rating change into the score text as a float string, for example 3.5 shows "3.5",
 * whether or not the user made the change.
 */
package com.torbetra.tourguide.korea.view;

import android.widget.RatingBar;

class KTGGradeRatingListener implements RatingBar.OnRatingBarChangeListener {

    final KTGGradeView gradeView;

    KTGGradeRatingListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void onRatingChanged(RatingBar bar, float rating, boolean fromUser) {
        gradeView.userScoreText.setText(String.valueOf(rating));
    }
}
