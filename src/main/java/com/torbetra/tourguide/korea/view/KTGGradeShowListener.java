/*
 * Opens the grade view's write dialog on click; all setup is done by showWriteDialog.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class KTGGradeShowListener implements View.OnClickListener {

    final KTGGradeView gradeView;

    KTGGradeShowListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void onClick(View v) {
        gradeView.showWriteDialog();
    }
}
