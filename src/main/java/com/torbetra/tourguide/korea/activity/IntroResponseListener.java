/*
 * Drives IntroActivity's startup from server responses. Each requestId's body is parsed, the
 * result is stored on appManager or TourGuideManager, and activity.runStep is called with the next
 * step number. Responses map to steps as follows: 5000 to 2, 5001 to 3, 5003 to 4, 5011 to 5, 1001
 * to 6, 5064 to 7, 5004 to 8 or 12, and 4002 to 9, 10 or 11. Any error response ends in a dialog
 * that closes the app, and network state events are ignored.
 */
package com.torbetra.tourguide.korea.activity;

import android.app.AlertDialog;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.tourguide.korea.TourDataParser;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.model.CategoryInfo;
import com.torbetra.tourguide.korea.model.ContentGroup;
import com.torbetra.tourguide.korea.model.ContentItem;
import com.torbetra.tourguide.korea.model.LocationItem;
import com.torbetra.tourguide.korea.model.Label;
import com.torbetra.tourguide.korea.parser.AreaCodeParser;
import com.torbetra.tourguide.korea.parser.EventListParser;
import com.torbetra.tourguide.korea.parser.TextResultParser;
import com.torbetra.platform.util.Logger;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * Callback for the intro requests. It holds the activity so that each handler can store data and
 * advance the steps.
 */
class IntroResponseListener implements ResponseCallback {
    final IntroActivity activity;

    IntroResponseListener(final IntroActivity activity) {
        this.activity = activity;
    }

    /**
     * extra is used only by 5004, as a tag.
     */
    @Override
    public void OnResponseEvent(final int requestId, String response, final String extra) {
        // A requestId with no case here is dropped: nothing is stored and no step runs.
        switch (requestId) {
            // Notice Text 조회
            case 5011:
                TextResultParser parser = new TextResultParser();
                String noticeText = parser.parseText(response);
                // The server marks line breaks as the two characters -n; for example,
                // "Line1-nLine2" becomes "Line1", a newline, then "Line2".
                noticeText = noticeText.replaceAll("-n", "\n");

                // The type decides what happens next. Type 0, or any unknown type, goes straight
                // to step 5, and type 1 first shows the text in the title bar. Types 2, 3 and 4
                // open a dialog and do not call runStep here.
                String codeType = parser.getType();
                Logger.debug("Notice = " + noticeText);
                if (codeType.equals("0")) {
                    Logger.debug("Notice = " + noticeText);
                    activity.runStep(5);
                } else if (codeType.equals("1")) {
                    Logger.debug("Notice = " + noticeText);
                    activity.appManager.setTitleBarText(noticeText, 1);
                    activity.runStep(5);
                } else if (codeType.equals("2")) {
                    activity.showConfirmDialog("Notice", noticeText, false);
                } else if (codeType.equals("3")) {
                    activity.showConfirmDialog("Checking server.", noticeText, true);
                } else if (codeType.equals("4")) {
                    activity.showLinkDialog("Checking server.", noticeText);
                } else {
                    activity.runStep(5);
                }
                break;
            // A null parse result skips setAreaGroups, but step 6 still runs.
            case 1001:
                // Each parsed Label becomes a ContentGroup with the same name and code, kept in
                // the same order.
                ArrayList<Label> items = new AreaCodeParser().parseAreaCodes(response);
                if (items != null) {
                    ArrayList<ContentGroup> groups = new ArrayList<>();
                    for (int i = 0; i < items.size(); i++) {
                        ContentGroup d = new ContentGroup();
                        d.name = items.get(i).name;
                        d.code = items.get(i).code;
                        groups.add(d);
                    }
                    activity.appManager.setAreaGroups(groups);
                }
                activity.runStep(6);
                break;
            case 5000:
                activity.runStep(2);
                break;
            case 5003:
                activity.runStep(4);
                break;
            case 4002:
                // The festival list is stored exactly as parsed, whatever the parser returns.
                ArrayList<LocationItem> events = new EventListParser().parseEvents(response);
                activity.appManager.setFestivals(events);
                // INIT_LOCATION is the preference that LocationToggleListener writes. If it is
                // absent, step 9 runs; true leads to step 10 and false to step 11. The default of
                // true is never used, because the key is checked first.
                if (activity.appManager.getPrefs().contains("INIT_LOCATION")) {
                    if (activity.appManager.getPrefs().getBoolean("INIT_LOCATION", true)) {
                        activity.runStep(10);
                    } else {
                        activity.runStep(11);
                    }
                } else {
                    activity.runStep(9);
                }
                break;
            case 2002:
                // The save runs in LocationSaveTask, and this case calls no step itself.
                new LocationSaveTask(activity).execute(response);
                break;
            case 5001:
                try {
                    // Removes any U+FEFF byte order mark characters before the JSON parse; the
                    // 5004 and 5064 cases do the same.
                    response = response.replace("\ufeff", "");
                    ArrayList<CategoryInfo> places = TourDataParser.parseCategories(response);
                    TourGuideManager.getInstance().setCategories(places);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Step 3 runs even when parsing failed, in which case the categories stay unset.
                activity.runStep(3);
                break;

            case 5004:
                try {
                    response = response.replace("\ufeff", "");
                    // The stripped body is parsed once into ContentItems, which both branches
                    // below then use.
                    ArrayList<ContentItem> items2 = TourDataParser.parseContents(response);
                    // extra "cnt" stores the most viewed places and goes to step 8. Any other extra stores
                    // the most liked and goes to step 12.
                    if (extra.equals("cnt"))
                    {
                        activity.appManager.setMostViewed(items2);
                        activity.runStep(8);
                    } else {
                        activity.appManager.setMostLiked(items2);
                        activity.runStep(12);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // Startup goes on without the list, as the other parse cases do.
                    activity.runStep(extra.equals("cnt") ? 8 : 12);
                }

                break;

            case 5064:
                try {
                    response = response.replace("\ufeff", "");
                    activity.appManager.setAttractionAreas(TourDataParser.parseAreas(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // As with 5001, a JSON failure leaves the areas unset, but startup still moves on
                // to step 7.
                activity.runStep(7);
                break;
        }
    }

    /**
     * Maps resultCode to a Korean error message and shows a dialog whose only button ends the app.
     */
    @Override
    public void OnErrorResponseEvent(final int resultCode, final int requestId, final String response, final String extra) {
        String errorString = "";
        // Each known code gets a fixed Korean description, and any other code gets the generic
        // one. For example, code 22 shows "서비스 요청제한횟수 초과에러(22)" and code 7 shows "에러가 발생했습니다.(7)".
        switch (resultCode) {
            case 99:
                errorString = "기타에러";
                break;
            case 1:
                errorString = "어플리케이션 에러";
                break;
            case 2:
                errorString = "데이터베이스 에러";
                break;
            case 3:
                errorString = "데이터없음 에러";
                break;
            case 4:
                errorString = "HTTP 에러";
                break;
            case 5:
                errorString = "서비스 연결실패 에러";
                break;
            case 10:
                errorString = "잘못된 요청 파라메터 에러";
                break;
            case 11:
                errorString = "필수요청 파라메터가 없음";
                break;
            case 12:
                errorString = "해당 오픈API서비스가 없거나 폐기됨";
                break;
            case 20:
                errorString = "서비스 접근거부";
                break;
            case 21:
                errorString = "일시적으로 사용할 수 없는 서비스 키";
                break;
            case 22:
                errorString = "서비스 요청제한횟수 초과에러";
                break;
            case 30:
                errorString = "등록되지 않은 서비스키";
                break;
            case 31:
                errorString = "기한만료된 서비스키";
                break;
            case 32:
                errorString = "등록되지 않은 IP";
                break;
            case 33:
                errorString = "서명되지 않은 호출";
                break;
            default:
                errorString = "에러가 발생했습니다.";
                break;
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(activity.context);

        alert.setTitle("Error");
        alert.setIcon(android.R.drawable.ic_dialog_info);
        alert.setMessage(errorString + "(" + resultCode + ")");
        // Only resultCode reaches the dialog and the log; requestId, response and extra are not
        // used here.
        alert.setPositiveButton(android.R.string.ok, new ExitDialogListener(this));

        AlertDialog dialog = alert.create();
        dialog.show();
        Logger.info("devuser", "OnErrorResponseEvent = " + resultCode);
    }

    /**
     * Network state changes are ignored during startup.
     */
    @Override
    public void OnNetworkStateEvent(final int state, final boolean isNetworkAvailable) {
    }
}
