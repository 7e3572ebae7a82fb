/*
 * Lays out a white title bar (two buttons, a centred title and a bottom hairline), a body below it
 * and a semi-transparent mask over the body, and slides four caller-supplied panels in and out.
 * When another panel is open, each toggle method only closes that one and returns, so at most one
 * panel is open and switching panels takes two calls. The body holds one view at a time, built by
 * reflection from a view id after the map is hidden and any open panel starts closing. The title
 * height animates between dimension levels.
 */
package com.torbetra.tourguide.korea.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torbetra.platform.animation.ResizeAnimation;
import com.torbetra.platform.animation.SlideInAnimation;
import com.torbetra.platform.animation.TaggedSlideAnimation;
import com.torbetra.platform.control.TuTuTitleBarButton;
import com.torbetra.platform.drawable.ShapeDrawables;
import com.torbetra.platform.util.ScreenUtil;
import com.torbetra.platform.view.CustomToast;
import com.torbetra.platform.view.LoadingDialog;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.inview.KTGSuperView;

import java.lang.reflect.Constructor;

public class KTGSlidingLayout extends RelativeLayout {

    /**
     * Codes kept in leftState and rightState: setLeftPanel stores TOP, setRightPanel BOTTOM and
     * setTopPanel LEFT, and resetPanelStates restores NONE.
     */
    public static int STATE_NONE = 0;
    public static int STATE_LEFT = 1;
    public static int STATE_RIGHT = 2;
    public static int STATE_TOP = 3;
    public static int STATE_BOTTOM = 4;
    public static int STATE_MASK = 5;

    /**
     * Values for the panel setters' type argument: MODE_PORTRAIT makes a setter write leftState,
     * and any other value writes rightState.
     */
    public static int MODE_PORTRAIT = 1;
    public static int MODE_LANDSCAPE = 2;
    int layoutMode = 1;



    private RelativeLayout titleLayout;
    /**
     * Open flags for the four panels; a toggle flips its flag before the slide runs, so a panel
     * that is still sliding out already reads as closed.
     */
    boolean isLeftShown = false;
    LinearLayout leftPanel;
    boolean isRightShown = false;
    LinearLayout rightPanel;
    boolean isTopShown = false;
    LinearLayout topPanel;
    boolean isBottomShown = false;
    LinearLayout bottomPanel;
    private TuTuTitleBarButton leftButton;
    private TextView titleText;
    private TuTuTitleBarButton rightButton;
    private LinearLayout bodyLayout;
    /**
     * Dimension index of the current title height; it starts at 0, the same index initLayout uses
     * to size the title bar.
     */
    private int titleBarHeightLevel = 0;

    private Context context;
    private Activity activity;

    /**
     * Set in initLayout to 75% and 25% of the screen width, truncated; a 1080-pixel-wide screen
     * gives 810 and 270. Only panelSlideDistance is passed to the slide animations.
     */
    private int panelWidth;
    private int panelSlideDistance;

    /**
     * Written by the three panel setters, one field per mode, and cleared together by
     * resetPanelStates.
     */
    int leftState = STATE_NONE;
    int rightState = STATE_NONE;

    /**
     * Clears only the two state codes; panel contents, visibility and open flags stay as they are.
     */
    public void resetPanelStates() {
        leftState = STATE_NONE;
        rightState = STATE_NONE;
    }

    /**
     * Semi-transparent black cover, created hidden, with the body's size and offset; its touches
     * go to a TitleGestureTouchListener for this layout.
     */
    LinearLayout maskLayout;

    boolean touchEnabled = true;
    boolean clickEnabled = true;

    /**
     * Null until the first showProgress, which creates it once and reuses it afterwards.
     */
    LoadingDialog progressDialog = null;
    /**
     * Set by setOnInLayoutListener and notified by setTitleBarType, which allows it to be null.
     */
    TitleEventListener inLayoutListener;
    int titleBarType = 0;

    /**
     * titleHeight is used only as the title bar's top margin, and only on API 19 or later. The
     * four panels are kept by reference but are not added as children of this layout.
     */
    public KTGSlidingLayout(Context context, Activity activity, int titleHeight, LinearLayout leftLayout, LinearLayout rightLayout, LinearLayout topLayout, LinearLayout bottomLayout) {
        super(context);
        this.context = context;
        this.activity = activity;
        initLayout(titleHeight, leftLayout, rightLayout, topLayout, bottomLayout);
    }

    /**
     * Field initializers run after super(context) and before the rest of the constructor body, so
     * the handler already exists when initLayout runs.
     */
    Handler handler = new TitleBarHandler(this);

    /**
     * Adds the title bar, the body and the mask in that order; a RelativeLayout draws later
     * children on top, so the visible mask covers the body.
     */
    private void initLayout(int adjMt, LinearLayout panelLeft, LinearLayout panelRight, LinearLayout panelTop, LinearLayout panelBottom) {


        titleLayout = new RelativeLayout(context);
        titleLayout.setId(1);

        RelativeLayout.LayoutParams titleParams = null;

        // On API 19 or later the title bar gets the caller's top margin, and the body and mask get
        // the status bar height as an extra offset; below 19 neither offset is used.
        boolean applyGravity = false;
        if (Build.VERSION.SDK_INT >= 19)
            applyGravity = true;

        int titleHeight = UiConfig.getDimenForIndex(context, 0);

        if (applyGravity) {
            titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);
            titleParams.setMargins(0, adjMt, 0, 0);
        } else
            titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, titleHeight);

        titleLayout.setBackgroundColor(Color.WHITE);
        addView(titleLayout, titleParams);

        View hairline = new View(context);
        hairline.setId(2);
        hairline.setBackgroundColor(Color.argb(100, 249, 249, 249));
        RelativeLayout.LayoutParams hairlineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiConfig.hairlineWidth);
        hairlineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        titleLayout.addView(hairline, hairlineParams);

        leftButton = new TuTuTitleBarButton(context).withTextColor(UiConfig.colorTextBlack);
        leftButton.setId(1000);

        leftButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.smallTextSize);
        leftButton.setTextColors(UiConfig.colorTextBlack, UiConfig.colorHighlight);
        leftButton.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        leftButton.setPadding(UiConfig.strokeWidth, UiConfig.gapMedium, UiConfig.strokeWidth, UiConfig.gapMedium);
        leftButton.withBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorTransparent, UiConfig.colorTransparent, UiConfig.itemSpacing,
                UiConfig.borderWidth, UiConfig.colorAccentBlue));

        LayoutParams leftButtonParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        leftButtonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        leftButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        leftButtonParams.setMargins(UiConfig.indicatorHeight, UiConfig.gapSmall, UiConfig.indicatorHeight, UiConfig.gapSmall);
        titleLayout.addView(leftButton, leftButtonParams);

        rightButton = new TuTuTitleBarButton(context).withTextColor(UiConfig.colorTextBlack);
        rightButton.setId(1001);

        rightButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.smallTextSize);
        rightButton.setTextColors(UiConfig.colorTextBlack, UiConfig.colorHighlight);
        rightButton.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        rightButton.setPadding(UiConfig.strokeWidth, UiConfig.gapMedium, UiConfig.strokeWidth, UiConfig.gapMedium);
        rightButton.withBackground(ShapeDrawables.createGradientStrokeDrawable(UiConfig.colorTransparent, UiConfig.colorTransparent, UiConfig.itemSpacing,
                UiConfig.borderWidth, UiConfig.colorAccentBlue));

        LayoutParams rightButtonParams = new LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        rightButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        rightButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
        rightButtonParams.setMargins(UiConfig.indicatorHeight, UiConfig.gapSmall, UiConfig.indicatorHeight, UiConfig.gapSmall);
        titleLayout.addView(rightButton, rightButtonParams);

        titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.iconSize);

        LayoutParams titleParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleParams2.setMargins(UiConfig.bottomBarHeight + UiConfig.itemWidth, 0, UiConfig.bottomBarHeight + UiConfig.itemWidth, 0);
        titleText.setText("관광가이드");
        titleLayout.addView(titleText, titleParams2);

        bodyLayout = new LinearLayout(context);

        // Body height is the screen height minus the level-0 title height minus
        // UiConfig.topBarHeight; for example 1920 - 144 - 96 leaves 1680 pixels.
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtil.getScreenHeight(context, activity) - UiConfig.getDimenForIndex(context, 0) - UiConfig.topBarHeight);

        int adjustScaleUp = 0;
        if (applyGravity)
            adjustScaleUp = ScreenUtil.getStatusBarHeight(activity);
        // The body's top offset is the status bar height (API 19 or later) plus the level-0 title
        // height; a 63-pixel status bar and a 144-pixel title put it 207 pixels down.
        mainParams.setMargins(0, adjustScaleUp + UiConfig.getDimenForIndex(context, 0), 0, 0);

        bodyLayout.setBackgroundColor(Color.WHITE);
        addView(bodyLayout, mainParams);

        maskLayout = new LinearLayout(context);
        maskLayout.setBackgroundColor(Color.argb(100, 0, 0, 0));
        maskLayout.setVisibility(View.GONE);

        maskLayout.setOnTouchListener(new TitleGestureTouchListener(this));
        // The mask repeats the body's height and top margin, so it covers exactly the body area
        // and not the title bar.
        int panelHeight = ScreenUtil.getScreenHeight(context, activity) - UiConfig.getDimenForIndex(context, 0) - UiConfig.topBarHeight;
        RelativeLayout.LayoutParams slideParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, panelHeight);
        slideParams.setMargins(0, adjustScaleUp + UiConfig.getDimenForIndex(context, 0), 0, 0);

        addView(maskLayout, slideParams);

        panelWidth = (int) (ScreenUtil.getScreenWidth(context) * 0.75);
        panelSlideDistance = (int) (ScreenUtil.getScreenWidth(context) * 0.25);

        leftPanel = panelLeft;
        rightPanel = panelRight;
        topPanel = panelTop;
        bottomPanel = panelBottom;

        titleLayout.setOnTouchListener(new TitleTouchForwarder(this));
        leftButton.setOnButtonListener(new TitleLeftButtonListener(this));
        rightButton.setOnButtonListener(new TitleRightButtonListener(this));
    }

    // Instantiates <package>.inview.KTGView<viewId> by reflection.
    private KTGSuperView createInView(String viewId) {
        // Before the new view is built, the map is hidden and any open panel starts closing;
        // closing only starts the slide-out, so a panel may still be animating when the body
        // changes.
        if (TourGuideManager.getInstance().isMapVisible()) {
            TourGuideManager.getInstance().setMapVisible(false);
        }
        if (isTopShown())
            closeTopPanel();
        if (isLeftShown())
            closeLeftPanel();
        if (isRightShown())
            closeRightPanel();
        if (isBottomShown())
            closeBottomPanel();

        try {
            // Example: viewId "0210" in package com.example resolves to
            // com.example.inview.KTGView0210, which needs a public (Context, Activity) constructor
            // and must be a KTGSuperView.
            String targetClassName = context.getPackageName() + ".inview.KTGView" + viewId;
            Class<?> targetClass = Class.forName(targetClassName);
            if (targetClass != null) {
                Constructor<?> targetConst = targetClass.getConstructor(Context.class, Activity.class);
                KTGSuperView targetView = (KTGSuperView) targetConst.newInstance(context, activity);
                return targetView;
            }

        } catch (Exception e) {
            // Any failure, such as a missing class, no matching constructor, an exception from the
            // constructor or a class that is not a KTGSuperView, is printed and leads to null.
            e.printStackTrace();
        }

        return null;

    }

    /**
     * Opens the left panel if it is closed and closes it if it is open; when another panel is
     * open, it only starts closing that one and returns.
     */
    final void toggleLeftPanel() {

        if (isRightShown) {
            toggleRightPanel();
            return;

        }

        if (isTopShown) {
            toggleTopPanel();
            return;

        }

        if (isBottomShown) {
            toggleBottomPanel();
            return;

        }

        // Opening hides the other three panels, shows this one and starts a slide tagged "left"
        // whose X value runs from -1.0 to 0 of the panel's own size.
        if (isLeftShown == false) {
            isLeftShown = true;
            isRightShown = false;
            topPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);

            rightPanel.setVisibility(View.GONE);
            leftPanel.setVisibility(View.VISIBLE);
            new TaggedSlideAnimation(leftPanel, panelSlideDistance, "left", Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, new ShowSubtitleAnimListener(this));

        } else {
            // Closing runs the reverse slide, from 0 to -1.0; this method leaves the panel
            // VISIBLE.
            isLeftShown = false;
            new SlideInAnimation(leftPanel, panelSlideDistance, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, new HideRowThreeAnimListener(this));
        }
    }

    /**
     * Same rule as toggleLeftPanel: an open left, top or bottom panel is closed first and the call
     * ends.
     */
    final void toggleRightPanel() {

        if (isLeftShown) {
            toggleLeftPanel();
            return;
        }

        if (isTopShown) {
            toggleTopPanel();
            return;
        }

        if (isBottomShown) {
            toggleBottomPanel();
            return;

        }

        // The right panel's X value runs from +1.0 to 0 of its own size when opening and back to
        // +1.0 when closing.
        if (isRightShown == false) {
            isRightShown = true;
            rightPanel.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            new TaggedSlideAnimation(rightPanel, panelSlideDistance, "right", Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, new ShowFooterAnimListener(this));

        } else {
            isRightShown = false;
            new SlideInAnimation(rightPanel, panelSlideDistance, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f, new HideRowFourAnimListener(this));
        }
    }

    /**
     * Closes an open left, right or bottom panel and returns; otherwise it toggles the top panel,
     * which is then the only one of the four left visible.
     */
    final void toggleTopPanel() {
        if (isLeftShown) {
            toggleLeftPanel();
            return;
        }

        if (isRightShown) {
            toggleRightPanel();
            return;
        }

        if (isBottomShown) {
            toggleBottomPanel();
            return;

        }

        if (isTopShown == false) {
            isTopShown = true;
            topPanel.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.GONE);
            bottomPanel.setVisibility(View.GONE);
            new TaggedSlideAnimation(topPanel, panelSlideDistance, "top", Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, new ShowTitleAnimListener(this));

        } else {
            isTopShown = false;
            new SlideInAnimation(topPanel, panelSlideDistance, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1.0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f, new HideRowOneAnimListener(this));
        }
    }

    /**
     * Checks left, right and top in that order, closes the first one that is open and returns;
     * only when all three are closed does it toggle the bottom panel.
     */
    final void toggleBottomPanel() {

        if (isLeftShown) {
            toggleLeftPanel();
            return;
        }

        if (isRightShown) {
            toggleRightPanel();
            return;
        }

        if (isTopShown) {
            toggleTopPanel();
            return;
        }

        if (isBottomShown == false) {
            isBottomShown = true;
            bottomPanel.setVisibility(View.VISIBLE);
            leftPanel.setVisibility(View.GONE);
            rightPanel.setVisibility(View.GONE);
            topPanel.setVisibility(View.GONE);
            new TaggedSlideAnimation(bottomPanel, panelSlideDistance, "bottom", Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0f,
                    Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f, new ShowToastAnimListener(this));

        } else {
            isBottomShown = false;
            new SlideInAnimation(bottomPanel, panelSlideDistance, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.ABSOLUTE, 0f,
                    Animation.ABSOLUTE, 0f, new HideRowTwoAnimListener(this));
        }
    }

    /**
     * Creates the dialog on first use and shows the same instance on later calls; false, 150 and
     * an empty message go to LoadingDialog.show unchanged.
     */
    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new LoadingDialog(context);
        }

        progressDialog.show(false, 150, "");
    }

    /**
     * Replaces the left panel's content with panel, or leaves it empty when panel is null, and
     * raises it within its parent. MODE_PORTRAIT stores STATE_TOP in leftState; any other type
     * stores it in rightState.
     */
    public void setLeftPanel(RelativeLayout panel, int type) {

        if (type == MODE_PORTRAIT) {
            leftState = KTGSlidingLayout.STATE_TOP;
        } else {
            rightState = KTGSlidingLayout.STATE_TOP;
        }

        leftPanel.removeAllViews();

        if (panel != null) {
            leftPanel.addView(panel);
            leftPanel.bringToFront();
        }
    }

    public void showAlert(String text, int duration) {
        // The caller chooses the toast duration; UiConfig.topBarHeight raises the toast off the bottom.
        CustomToast toast = new CustomToast(context, activity, text, duration, UiConfig.topBarHeight);
        toast.setListener(new TitleBarTypeCycler(this));
        toast.show();
    }

    public void setTouchFlags(boolean touchFlag, boolean clickFlag) {
        touchEnabled = touchFlag;
        clickEnabled = clickFlag;
    }

    /**
     * Returns true only when the view was built, and then makes it the body's only child; on false
     * the old body stays, though createInView has already hidden the map and started closing
     * panels.
     */
    public boolean showInView(String viewId) {
        boolean shown = false;
        KTGSuperView view = createInView(viewId);
        if (view != null) {
            bodyLayout.removeAllViews();
            bodyLayout.addView(view);
            shown = true;
        }
        return shown;
    }

    /**
     * Precondition: showProgress has run at least once, because progressDialog is null until then.
     */
    public void dismissProgress() {
        progressDialog.dismissDialog();
    }

    /**
     * Same pattern as setLeftPanel for the right panel, storing STATE_BOTTOM.
     */
    public void setRightPanel(RelativeLayout panel, int type) {

        if (type == MODE_PORTRAIT) {
            leftState = KTGSlidingLayout.STATE_BOTTOM;
        } else {
            rightState = KTGSlidingLayout.STATE_BOTTOM;
        }

        rightPanel.removeAllViews();

        if (panel != null) {
            rightPanel.addView(panel);
            rightPanel.bringToFront();
        }

    }

    /**
     * Same pattern for the top panel, storing STATE_LEFT; a null panel just empties it.
     */
    public void setTopPanel(RelativeLayout panel, int type) {

        if (type == MODE_PORTRAIT) {
            leftState = KTGSlidingLayout.STATE_LEFT;
        } else {
            rightState = KTGSlidingLayout.STATE_LEFT;
        }

        topPanel.removeAllViews();

        if (panel != null) {
            topPanel.addView(panel);
            topPanel.bringToFront();
        }
    }

    public boolean isLeftShown() {
        return isLeftShown;
    }

    public boolean isRightShown() {
        return isRightShown;
    }

    public boolean isTopShown() {
        return isTopShown;
    }

    public boolean isBottomShown() {
        return isBottomShown;
    }

    public LinearLayout getBody() {
        return bodyLayout;
    }

    public RelativeLayout getTitle() {
        return titleLayout;
    }

    /**
     * Gives the target height of the current level, which setTitleBarType updates at once, so
     * during the resize animation it can differ from the drawn height.
     */
    public int getTitleHeight() {
        return UiConfig.getDimenForIndex(context, titleBarHeightLevel);
    }

    /**
     * Each close method does nothing unless its panel is open; if it is, the toggle closes it,
     * because the toggle methods never leave two open flags set.
     */
    public void closeLeftPanel() {
        if (isLeftShown) {
            toggleLeftPanel();
        }
    }

    public void closeRightPanel() {
        if (isRightShown) {
            toggleRightPanel();
        }
    }

    public void closeTopPanel() {
        if (isTopShown) {
            toggleTopPanel();
        }
    }

    public void closeBottomPanel() {
        if (isBottomShown) {
            toggleBottomPanel();
        }
    }

    public void setOnInLayoutListener(TitleEventListener listener) {
        inLayoutListener = listener;
    }

    public void setTitleBarBackgroundColor(int color) {
        titleLayout.setBackgroundColor(color);
        this.setBackgroundColor(color);
    }

    public void setTitleBarText(String str) {
        titleText.setText(str);
    }

    public void setTitleBarTextColor(int color) {
        titleText.setTextColor(color);
    }

    /**
     * Animates the title bar height from the current level's dimension to the new level's and
     * keeps the current width, which is 0 before the first layout; 500 is passed as
     * ResizeAnimation's last argument.
     */
    public void setTitleBarType(int type) {
        ResizeAnimation animator = new ResizeAnimation(titleLayout, titleLayout.getWidth(), UiConfig.getDimenForIndex(context, titleBarHeightLevel), titleLayout.getWidth(),
                UiConfig.getDimenForIndex(context, type), 500);

        // The new level is stored after the old height is read, so getTitleHeight reports the new
        // target at once; the listener below is called right after the animation starts, not when
        // it ends.
        titleBarHeightLevel = type;
        titleLayout.startAnimation(animator);

        if (inLayoutListener != null) {
            inLayoutListener.onToastTouchListener();
        }
    }

    public void setTitleLeftBtnText(String title) {
        leftButton.setText(title);
    }

    public void setTitleLeftBtnTextColor(int color) {
        leftButton.setTextColor(color);
    }

    /**
     * false uses GONE rather than INVISIBLE, so the hidden button gives up its space in the title
     * bar.
     */
    public void setTitleLeftBtnVisible(boolean visibleFlag) {

        int visibleValue = visibleFlag ? View.VISIBLE : View.GONE;
        leftButton.setVisibility(visibleValue);
    }

    public void setTitleRightBtnText(String title) {
        rightButton.setText(title);
    }

    public void setTitleRightBtnTextColor(int color) {
        rightButton.setTextColor(color);
    }

    public void setTitleRightBtnVisible(boolean visibleFlag) {

        int visibleValue = visibleFlag ? View.VISIBLE : View.GONE;
        rightButton.setVisibility(visibleValue);
    }

}
