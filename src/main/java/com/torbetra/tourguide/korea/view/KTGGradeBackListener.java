/*
 * Dismisses the grade view's dialog on click; nothing else changes.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class KTGGradeBackListener implements View.OnClickListener {

    final KTGGradeView gradeView;

    KTGGradeBackListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void onClick(View view) {
        gradeView.dialog.dismiss();
    }

}
