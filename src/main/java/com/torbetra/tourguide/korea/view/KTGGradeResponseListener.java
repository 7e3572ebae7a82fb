package com.torbetra.tourguide.korea.view;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.tourguide.korea.parser.ItemListParser;

class KTGGradeResponseListener implements ResponseCallback {

    final KTGGradeView gradeView;

    KTGGradeResponseListener(KTGGradeView view) {
        gradeView = view;
    }

    @Override
    public void OnErrorResponseEvent(int resultCode, int requestCode, String path, String resultMessage) {

    }

    @Override
    public void OnNetworkStateEvent(int eventType, boolean isChanged) {

    }

    @Override
    public void OnResponseEvent(int requestCode, String contents, String extra) {

        // A 5041 reply (sent by KTGGradeSubmitListener) triggers a 5042 request for the same
        // contentId. The 5042 reply is parsed into reviews. Other codes and all errors are ignored.
        switch (requestCode) {
            case 5041:
                gradeView.network.sendRequest(5042, gradeView.urlBuilder.getGradeSelectUrl(gradeView.contentId));
                return;
            case 5042:

                ItemListParser parser = new ItemListParser();
                gradeView.setReviews(gradeView.contentId, parser.parseItems(contents));
                return;
        }
    }

}
