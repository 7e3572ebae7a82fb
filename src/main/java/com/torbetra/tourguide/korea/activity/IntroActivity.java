/*
 * Runs the splash screen's start-up sequence as numbered steps, each showing a status message and
 * then sending one request through the shared NetworkSender or opening a dialog. onCreate
 * initialises TourGuideManager, registers IntroResponseListener as the network listener, starts
 * location updates and runs step 1. Listeners and click handlers built with this activity can
 * reach the package-private runStep and dialog methods. Step 11 closes this screen and opens
 * MainActivity. The static date helpers supply the festival date window used by step 12.
 */
package com.torbetra.tourguide.korea.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gcm.GCMRegistrar;
import com.torbetra.platform.drawable.StateDrawables;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.platform.util.Logger;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;

public class IntroActivity extends Activity {
	/**
	 * Both context and activity refer to this activity once onCreate has run; runStep and the
	 * location dialog read context, so it must be set first.
	 */
	Context context;
	Activity activity;
	TourGuideManager appManager;

	private com.torbetra.platform.network.NetworkSender network;
	private com.torbetra.platform.util.LocationHelper locationHelper;

	/**
	 * Created with the field initialisers, before onCreate, and handed to the network sender in
	 * onCreate, so it receives the responses to the requests runStep sends.
	 */
	com.torbetra.platform.callback.ResponseCallback networkListener = new IntroResponseListener(this);
	private TextView introText;

	/**
	 * Stage numbers 1 to 12 each pick one action, and any other value does nothing since there is
	 * no default branch. Requests go through network, which onCreate must have set, and the
	 * language-dependent URLs use context.
	 */
	final void runStep(int stage) {
		switch (stage) {
		case 1:
			introText.setText(this.getResources().getString(R.string.intro_version_check));
			network.sendRequest(5000, TourGuideManager.getInstance()
					.getUrlBuilder().getVersionUrl());
			break;
		case 2:
			introText.setText(this.getResources().getString(R.string.intro_getdata_server));
			network.sendRequest(5001, TourGuideManager.getInstance()
					.getUrlBuilder().getServiceCodeUrl(TourGuideManager.getInstance().resolveLanguage(context)));
			break;
		case 3:
			introText.setText(this.getResources().getString(R.string.intro_checkpush_server));
			checkPushToken();
			break;
		case 4:
			introText.setText(this.getResources().getString(R.string.intro_notice));
			network.sendRequest(5011, TourGuideManager.getInstance()
					.getUrlBuilder().getNoticeUrl());
			break;
		case 5:
			introText.setText(this.getResources().getString(R.string.intro_receiving_areacode));
			network.sendRequest(1001, TourGuideManager.getInstance().getUrlBuilder().getAreaCodeUrl(), "0");
			break;
		case 6:
			introText.setText(this.getResources().getString(R.string.intro_receiving_travel_info));
			network.sendRequest(5064, TourGuideManager
					.getInstance().getUrlBuilder().getAreaListUrl(TourGuideManager.getInstance().resolveLanguage(context)), "");
			break;
		case 7:
			introText.setText(this.getResources().getString(R.string.intro_loading_info1));
			network.sendRequest(5004, TourGuideManager
					.getInstance().getUrlBuilder().getItemStatsUrl(TourGuideManager.getInstance().resolveLanguage(context), "cnt"), "cnt");
			break;
		case 8:
			introText.setText(this.getResources().getString(R.string.intro_loading_info2));
			network.sendRequest(5004, TourGuideManager
					.getInstance().getUrlBuilder().getItemStatsUrl(TourGuideManager.getInstance().resolveLanguage(context), "favorite"), "favorite");
			break;
		case 9:
			introText.setText(this.getResources().getString(R.string.intro_location_agree));
			showLocationAgreeDialog();
			break;
		case 10:
			introText.setText(this.getResources().getString(R.string.intro_find_location));

			// A nearby-places request is made only when both stored coordinates are positive.
			// Otherwise a SplashTimerTask fires once after 5000 ms on the Timer's own background
			// thread, and an IntroEventHandler is registered as the manager's overlay callback.
			if (appManager.getMapX() > 0.0 && appManager.getMapY() > 0.0) {
				requestLocationList();
			} else {
				SplashTimerTask task = new SplashTimerTask(this);
				Timer timer = new Timer();
				timer.schedule(task, 5000);

				appManager.setOverlayCallback(new IntroEventHandler(this));
			}
			break;
		case 11:
			Logger.info("sj.park", "KTGv3 Intro");
			// finish() only marks this activity to close, so the startActivity and the transition
			// that follow still run; overridePendingTransition has to come after startActivity to
			// apply to it.
			finish();
			startActivity(new Intent(context, MainActivity.class));
			overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
			break;

		case 12:
			introText.setText(this.getResources().getString(R.string.intro_loading_festival_info));
			// The festival window runs from yesterday to ten days from today, both as yyyyMMdd
			// strings.
			network.sendRequest(4002, TourGuideManager
					.getInstance()
					.getUrlBuilder()
					.getFestivalByDateUrl("-1", getYesterday(), getTenDaysLater()));
			break;
		}
	}

	/**
	 * Shows a Link/Cancel dialog; what each button does is handled by DialogLinkOkListener and
	 * IntroDialogClickListener.
	 */
	final void showLinkDialog(String title, String msg) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton("Link",
				new DialogLinkOkListener(this))
				.setNegativeButton("Cancel", new IntroDialogClickListener(this));
		builder.setTitle(title);
		builder.setMessage(msg);

		builder.show();
	}

	/**
	 * The positive button reads "Exit" when isExit is true and "OK" otherwise, and the same flag
	 * is passed to DialogExitListener.
	 */
	final void showConfirmDialog(String title, String msg, boolean isExit) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setPositiveButton(isExit ? "Exit" : "OK", new DialogExitListener(this, isExit));
		builder.setTitle(title);
		builder.setMessage(msg);

		builder.show();
	}

	/**
	 * Calendar months count from 0, hence the +1. Month and day are padded to two digits, so month
	 * 3 and day 5 give "03" and "05" after the four-digit year, an eight-character yyyyMMdd
	 * string.
	 */
	public static String getTodayDate() {
		Calendar calendar = Calendar.getInstance();

		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH) + 1;
		int date = calendar.get(Calendar.DATE);

		String d_date = "" + date;
		String d_month = "" + month;

		if (month < 10)
			d_month = "0" + d_month;
		if (date < 10)
			d_date = "0" + d_date;

		return "" + year + d_month + d_date;
	}

	/**
	 * Reparses today's yyyyMMdd string into a Calendar and steps back one day. Calendar.add
	 * handles month and year rollover, so the first of a month becomes the last day of the
	 * previous month. Fields that are not set keep the current time of day.
	 */
	public static String getYesterday() {
		String today = getTodayDate();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();


		int year = Integer.parseInt(today.substring(0, 4));
		int month = Integer.parseInt(today.substring(4, 6));
		int day = Integer.parseInt(today.substring(6, 8));

		cal.set(year, month - 1, day); 
		cal.add(Calendar.DATE, -1); 

		java.util.Date yesterday = cal.getTime();
		return df.format(yesterday);
	}

	/**
	 * Works like getYesterday but adds ten days, so day 25 of a 30-day month becomes day 5 of the
	 * next month.
	 */
	public static String getTenDaysLater() {
		String today = getTodayDate();
		SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
		Calendar cal = Calendar.getInstance();


		int year = Integer.parseInt(today.substring(0, 4));
		int month = Integer.parseInt(today.substring(4, 6));
		int day = Integer.parseInt(today.substring(6, 8));

		cal.set(year, month - 1, day); 
		cal.add(Calendar.DATE, 10); 

		java.util.Date ten = cal.getTime();
		return df.format(ten);
	}

	/**
	 * Falls back to the fixed coordinates when no positive longitude is stored. Only mapX is
	 * tested; mapY is then copied as it stands.
	 */
	private void requestLocationList() {
		// Default position used when no location is known yet
		String mapX = "126.8993965";
		String mapY = "37.5170705";
		
		if (TourGuideManager.getInstance().getMapX() > 0) {
			mapX = String.valueOf(TourGuideManager.getInstance().getMapX());
			mapY = String.valueOf(TourGuideManager.getInstance().getMapY());
		}

		Logger.info("sjpark", "TYPE_BASEDLIST_LOCATION call");
		TourGuideManager
				.getInstance()
				.getNetworkSender()
				.sendRequest(2002,
				TourGuideManager
				.getInstance()
				.getUrlBuilder()
				.getLocationBasedListUrl("1", mapX,
						mapY, "10000", ""));
	}

	/**
	 * If no registration id is stored, asks GCM to register, which completes asynchronously.
	 * Otherwise it sends the stored id with the current language to the server.
	 */
	private void checkPushToken() {
		GCMRegistrar.checkDevice(IntroActivity.this);
		GCMRegistrar.checkManifest(this);
		String token = GCMRegistrar.getRegistrationId(this);
		if (token.equals("")) {
			GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");
		} else {
			network.sendRequest(5003, TourGuideManager.getInstance()
					.getUrlBuilder().getGcmRegisterUrl(
							token, TourGuideManager.getInstance().resolveLanguage(context)));
			Logger.error("GcmIntentService", "id registered");
		}
	}

	/**
	 * Builds the location-consent dialog in code. A message sits at the top, and a checkbox with a
	 * "save this choice" label sits above a centred row holding the confirm and cancel buttons.
	 * The manager then shows it at a scaled 400 by 250 size.
	 */
	private void showLocationAgreeDialog() {
		RelativeLayout relLayout = new RelativeLayout(context);

		LinearLayout linearLayout = new LinearLayout(context);
		// Fixed ids let the RelativeLayout rules below place views ABOVE the button row and
		// RIGHT_OF the checkbox; each id must be set before getId() is read for those rules.
		linearLayout.setId(2000000);

		TextView msgText = new TextView(context);
		msgText.setText("KTG에서 현재위치 정보를 사용하고자 합니다.\n동의하시겠습니까?");
		msgText.setTextColor(Color.rgb(0, 0, 0));
		msgText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

		RelativeLayout.LayoutParams msgParam = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		msgParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		msgParam.setMargins(UiConfig.tagWidth, UiConfig.marginLarge, UiConfig.tagWidth, UiConfig.marginLarge);

		relLayout.addView(msgText, msgParam);
		
		final CheckBox chkSaveInfo = new CheckBox(context);
		chkSaveInfo.setId(2000001);
		chkSaveInfo.setButtonDrawable(R.drawable.selector_check);
		
		RelativeLayout.LayoutParams chkParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chkParam.addRule(RelativeLayout.ABOVE, linearLayout.getId());
		chkParam.setMargins(UiConfig.tagWidth, 0, 0, 0);

		relLayout.addView(chkSaveInfo, chkParam);
		
		TextView chkMsg = new TextView(context);
		chkMsg.setText("내용을 저장하시겠습니까?");
		chkMsg.setTextColor(Color.rgb(0, 0, 0));
		chkMsg.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		
		RelativeLayout.LayoutParams chkMsgParam = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		chkMsgParam.addRule(RelativeLayout.ABOVE, linearLayout.getId());
		chkMsgParam.addRule(RelativeLayout.RIGHT_OF, chkSaveInfo.getId());

		chkMsgParam.setMargins(UiConfig.marginLarge, 0, 0, 0);
		relLayout.addView(chkMsg, chkMsgParam);
		
		Button agreeButton = new Button(context);
		agreeButton.setText("확인");
		agreeButton.setTextColor(Color.rgb(255, 255, 255));
		Drawable drawableAgree = this.getResources().getDrawable(
				R.drawable.pop_bt05_n);
		Drawable drawableAgreeOn = this.getResources().getDrawable(
				R.drawable.pop_bt05_o);

		agreeButton.setBackground(StateDrawables
				.createPressedStateDrawable(drawableAgree,
						drawableAgreeOn));

		
		// Both click listeners receive the checkbox, giving them access to its checked state when
		// a button is pressed.
		agreeButton.setOnClickListener(new IntroAgreeClickListener(this, chkSaveInfo));

		Button declineButton = new Button(context);
		declineButton.setText("취소");
		declineButton.setTextColor(Color.rgb(255, 255, 255));

		Drawable drawableDecline = this.getResources().getDrawable(
				R.drawable.pop_bt05_n);
		Drawable drawableDeclineOn = this.getResources().getDrawable(
				R.drawable.pop_bt05_o);

		declineButton.setBackground(StateDrawables
				.createPressedStateDrawable(drawableDecline,
						drawableDeclineOn));
		declineButton.setOnClickListener(new IntroDeclineClickListener(this, chkSaveInfo));

		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 70));
		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layoutParams.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);

		relLayout.addView(linearLayout, layoutParams);

		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(
				AppUtils.scaleWidth(context, 100),
				AppUtils.scaleHeight(context, 50));
		buttonLayoutParams.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);

		// Both buttons share one LayoutParams object, so they get the same scaled 100 by 50 size
		// and the same margins.
		linearLayout.addView(agreeButton, buttonLayoutParams);
		linearLayout.addView(declineButton, buttonLayoutParams);

		int titleColor = Color.rgb(8, 171,231);
		appManager.showDialog(context, titleColor, AppUtils.scaleWidth(context, 400), AppUtils.scaleHeight(context, 250), relLayout, "위치정보 이용 동의", false);
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);

		// context must be set before runStep(1), whose URLs resolve the language from it.
		context = this;
		activity = this;

		appManager = TourGuideManager.getInstance();

		introText = (TextView) findViewById(R.id.introText);
		

		// initialize must come before the getNetworkSender and getLocationHelper calls below.
		appManager.initialize(context);

		network = appManager.getNetworkSender();
		locationHelper = appManager.getLocationHelper();

		// The listener is attached before runStep(1) sends the first request, so that response is
		// delivered to it.
		network.setListener(networkListener);

		locationHelper.startLocating();

		runStep(1);

		// Translucent navigation and status bars on KitKat and later
	    if (Build.VERSION.SDK_INT >= 19) {
	        Window window = getWindow();
	        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
	        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
	    }
	}

}
