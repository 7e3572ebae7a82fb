/*
 * Dismisses the grade view's dialog on click, the same action as the back and dismiss listeners.
 */
package com.torbetra.tourguide.korea.view;

import android.view.View;

class KTGGradeCloseListener implements View.OnClickListener {

    final KTGGradeView gradeView;

    KTGGradeCloseListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void onClick(View view) {
        gradeView.dialog.dismiss();
    }
}
