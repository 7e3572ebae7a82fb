/*
 * Handles a pick in the settings language list. The chosen index sets the app locale through
 * TourGuideManager and saves a matching service name as the language preference. The indexes 0 to
 * 8 pass ko, en, ja, zh with CN, zh with TW, de, fr, es and ru.
 */
package com.torbetra.tourguide.korea.activity;

import android.content.DialogInterface;
import android.widget.Toast;

import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.TourGuideManager;

class LanguageChoiceListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;
    private final String[] languageNames;

    LanguageChoiceListener(final SettingActivity activity, final String[] languageNames) {
        this.activity = activity;
        this.languageNames = languageNames;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The picked name is shown in a toast only in debuggable builds, so i must be a valid
        // index into languageNames there.
        if (AppUtils.isDebuggable(activity.context)) {
            Toast.makeText(activity.getApplicationContext(), this.languageNames[i], Toast.LENGTH_SHORT).show();
        }
        // This default covers an index outside 0 to 8: no locale is applied, but KorService is
        // still saved.
        String prefName = "KorService";

        switch (i) {
            case 0:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "ko", null);
                prefName = "KorService";
                break;
            case 1:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "en", null);
                prefName = "EngService";
                break;
            case 2:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "ja", null);
                prefName = "JpnService";
                break;
            case 3:
                // Chinese is split by region: index 3 passes zh with CN and saves ChsService,
                // while index 4 passes zh with TW and saves ChtService.
                TourGuideManager.getInstance().applyLocale(activity.context, true, "zh", "CN");
                prefName = "ChsService";
                break;
            case 4:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "zh", "TW");
                prefName = "ChtService";
                break;
            case 5:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "de", null);
                prefName = "GerService";
                break;
            case 6:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "fr", null);
                prefName = "FreService";
                break;
            case 7:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "es", null);
                prefName = "SpnService";
                break;
            case 8:
                TourGuideManager.getInstance().applyLocale(activity.context, true, "ru", null);
                prefName = "RusService";
                break;
        }

        // The name is saved after the locale call, for every index.
        TourGuideManager.getInstance().saveLanguage(activity.context, prefName);
    }
}
