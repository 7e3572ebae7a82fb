/*
 * On click, asks the grade view to show all its reviews again; the work is done in showAllReviews.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class KTGGradeReloadListener implements View.OnClickListener {

    final KTGGradeView gradeView;

    KTGGradeReloadListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void onClick(View view) {
        gradeView.showAllReviews();
    }

}
