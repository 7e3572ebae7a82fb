/*
 * Holds app-wide UI sizes and ARGB colors as public static ints that views read directly. Sizes
 * start as raw defaults, and loadDimens overwrites a subset with values scaled to the current
 * screen, so anything read before it runs gets the unscaled number. The three text levels stay
 * private and are reached through getDimenForIndex, which scales them on every call. Colors are
 * computed once at class load, and no method here changes them.
 */
package com.torbetra.tourguide.korea;

import android.content.Context;
import android.graphics.Color;

import com.torbetra.platform.util.AppUtils;

public class UiConfig {

    //~ Fields amd Initializers
    public static int topBarHeight = 50;

    /**
     * Base heights for the small, medium and large text levels, picked by getDimenForIndex with
     * index 0, 1 and 2.
     */
    private static int textSizeSmall = 55;
    private static int textSizeMedium = 75;
    private static int textSizeLarge = 95;

    private static int lineSpacing = 2;
    private static int maxImageWidth = 120;

    //~ Common
    public static int itemSpacing = 10;
    public static int borderWidth = 1;

    //little margin
    public static int paddingSmall = 10;

    /**
     * These are starting defaults; the fields named in loadDimens are replaced by screen-scaled
     * pixels when it runs, while others such as iconSize, paddingTiny and smallTextSize keep the
     * numbers written here.
     */
    public static int bottomBarHeight = 60;
    public static int iconSize = 25;
    public static int smallTextSize = 13;
    public static int paddingTiny = 10;
    public static int avatarSize = 25;
    public static int thumbSize = 25;
    public static int cornerRadius = 20;

    public static int buttonHeight = 30;
    public static int dividerHeight = 15;

    public static int captionTextSize = 14;
    public static int subTextSize = 12;

    public static int marginMedium = 20;

    public static int imageWidth = 100;
    public static int imageHeight = 100;

    public static int thumbnailWidth = 50;
    public static int thumbnailHeight = 50;
    public static int bannerWidth = 200;

    public static int toolbarIconSize = 40;
    public static int rowHeight = 30;

    public static int strokeWidth = 1;
    public static int indicatorHeight = 3;

    public static int gapSmall = 5;
    public static int marginSmall = 8;
    public static int gapMedium = 10;
    public static int gapLarge = 15;
    public static int marginLarge = 20;

    public static int itemWidth = 30;
    public static int tagWidth = 40;

    public static int hairlineWidth = 1;

    //~ Colors amd Initializers
    public static int colorWhite = Color.argb(255, 255, 255, 255);
    /**
     * Background the list adapters give rows whose position is not the selected one.
     */
    public static int colorRowBackground = Color.argb(255, 255, 255, 255);
    public static int colorCardWhite = Color.argb(255, 255, 255, 255);
    public static int colorLightGray = Color.argb(255, 248, 248, 248);
    public static int colorBlack = Color.argb(255, 0, 0, 0);
    public static int colorTextBlack = Color.argb(255, 0, 0, 0);
    public static int colorGray = Color.argb(255, 198, 198, 198);
    public static int colorSurface = Color.argb(255, 255, 255, 255);
    /**
     * Alpha 0 makes this fully transparent whatever the RGB parts are.
     */
    public static int colorTransparent = Color.argb(0, 0, 0, 0);
    public static int colorAccentBlue = Color.argb(255, 0, 144, 255);
    public static int colorInk = Color.argb(255, 0, 0, 0);
    public static int colorHighlight = Color.argb(255, 255, 255, 255);
    public static int colorHint = Color.argb(255, 0, 0, 0);
    public static int colorBorder = Color.argb(255, 0, 0, 0);

    public static int colorTeal = Color.argb(255, 0, 153, 204);

    public static int colorDarkGray = Color.argb(255, 90, 90, 90);
    public static int colorOnPrimary = Color.argb(255, 255, 255, 255);

    /**
     * Each trailing hex note spells out the same RGB as the argb arguments; alpha is 255
     * throughout this block.
     */
    public static int colorCharcoal = Color.argb(255, 51, 51, 51);      // #333333
    public static int colorSlate = Color.argb(255, 98, 98, 98);     // #626262
    /**
     * Red through indigo, the seven in a row, form the category palette that AreaAdapter and
     * ThumbAdapter apply in this same order.
     */
    public static int colorRed = Color.argb(255, 204, 35, 42);     // #cc232a
    public static int colorGreen = Color.argb(255, 159, 197, 76);     // #9fc54c
    public static int colorYellow = Color.argb(255, 239, 192, 50);     // #efc032
    public static int colorTealLight = Color.argb(255, 32, 166, 155);     // #20a69b
    public static int colorSky = Color.argb(255, 0, 172, 236);     // #00acec
    public static int colorPurple = Color.argb(255, 125, 44, 139);     // #7d2c8b
    public static int colorIndigo = Color.argb(255, 43, 84, 163);     // #2b54a3
    public static int colorPink = Color.argb(255, 203, 18, 112);     // #cb1270
    public static int colorSteel = Color.argb(255, 152, 184, 195);     // #98b8c3
    public static int colorOrchid = Color.argb(255, 208, 153, 200);     // #d099c8
    public static int colorCoral = Color.argb(255, 255, 142, 150);     // #ff8e96
    public static int colorTaupe = Color.argb(255, 186, 185, 167);     // #bab9a7
    public static int colorSage = Color.argb(255, 149, 195, 159);     // #95c39f
    public static int colorRose = Color.argb(255, 203, 161, 162);     // #cba1a2
    public static int colorPeriwinkle = Color.argb(255, 165, 179, 228);     // #a5b3e4
    public static int colorPeach = Color.argb(255, 226, 177, 137);     // #e2b189
    public static int colorSkyLight = Color.argb(255, 154, 205, 252);     // #9acdfc
    public static int colorSlateBlue = Color.argb(255, 167, 194, 211);     // #a7c2d3
    public static int colorOlive = Color.argb(255, 188, 195, 117);     // #bcc375
    public static int colorAqua = Color.argb(255, 152, 201, 205);     // #98c9cd
    public static int colorMint = Color.argb(255, 151, 208, 165);     // #97d0a5
    public static int colorAmber = Color.argb(255, 237, 178, 78);      // #edb24e
    public static int colorSand = Color.argb(255, 212, 196, 147);     // #d4c493
    public static int colorMauve = Color.argb(255, 207, 185, 188);     // #cfb9bc
    public static int colorCornflower = Color.argb(255, 123, 191, 238);     // #7bbfee
    public static int colorLime = Color.argb(255, 193, 206, 116);     // #c1ce74
    public static int colorBlackAlt = Color.argb(255, 0, 0, 0);       // #000000
    public static int colorMidGray = Color.argb(255, 148, 148, 148);    // #949494

    //~ Methods

    public static int getDimenForIndex(Context context, int index) {
        // Index 0, 1 or 2 selects the small, medium or large height scaled with
        // AppUtils.scaleHeight; any other index matches no case and returns 0, e.g. index 3 gives
        // 0.
        int value = 0;

        switch(index) {
            case 0:
                value = AppUtils.scaleHeight(context, textSizeSmall);
                break;
            case 1:
                value = AppUtils.scaleHeight(context, textSizeMedium);
                break;
            case 2:
                value = AppUtils.scaleHeight(context, textSizeLarge);
                break;
        }

        return value;
    }

    /**
     * Call with a Context before layout code reads the size fields. Each call scales the same base
     * numbers the defaults use, so repeated calls give the same values instead of compounding.
     */
    public static void loadDimens(Context context) {
        imageWidth = AppUtils.scaleWidth(context, 100);
        // Heights such as imageHeight and thumbnailHeight are also scaled with scaleWidth, so they
        // follow screen width rather than height.
        imageHeight = AppUtils.scaleWidth(context, 100);
        thumbnailWidth = AppUtils.scaleWidth(context, 50);
        thumbnailHeight = AppUtils.scaleWidth(context, 50);
        bannerWidth = AppUtils.scaleWidth(context, 200);
        toolbarIconSize = AppUtils.scaleWidth(context, 40);
        rowHeight = AppUtils.scaleWidth(context, 30);
        gapSmall = AppUtils.scaleWidth(context, 5);
        marginSmall = AppUtils.scaleWidth(context, 8);
        gapMedium = AppUtils.scaleWidth(context, 10);
        gapLarge = AppUtils.scaleWidth(context, 15);
        marginLarge = AppUtils.scaleWidth(context, 20);
        itemWidth = AppUtils.scaleWidth(context, 30);
        tagWidth = AppUtils.scaleWidth(context, 40);
        hairlineWidth = AppUtils.scaleWidth(context, 1);
        itemSpacing = AppUtils.scaleWidth(context, 10);
        borderWidth = AppUtils.scaleWidth(context, 1);

        // bottomBarHeight is width-scaled too, while topBarHeight alone is converted from 50 dp
        // with dipToPx, making it density-based rather than proportional to the screen.
        bottomBarHeight = AppUtils.scaleWidth(context, 60);
        topBarHeight = AppUtils.dipToPx(context, 50);
    }
}
