/*
 * Builds the settings screen. onCreate sets context and appManager, loads the layout and then
 * calls initViews. initViews fills the title, version and current language, and attaches a
 * listener object to each row and switch. All four switches start from the stored INIT_LOCATION
 * value. The language row opens showLanguageDialog, whose choice goes to LanguageChoiceListener.
 */
package com.torbetra.tourguide.korea.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mocoplex.adlib.AdlibActivity;
import com.torbetra.platform.control.TuTuCheckBox;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;

public class SettingActivity extends AdlibActivity
{
	/**
	 * onCreate sets this to the activity itself. Listeners such as SettingEmailListener build
	 * their dialogs from it.
	 */
	Context context;
	
	private TuTuCheckBox locationCheckBox; 
	TuTuCheckBox checkBox2;
	TuTuCheckBox checkBox3;
	TuTuCheckBox checkBox4;
	
	/**
	 * The false here is also the default when INIT_LOCATION has never been saved. initViews then
	 * overwrites it from the prefs.
	 */
	boolean locationEnabled = false;
	
	TourGuideManager appManager;

	/**
	 * Maps a service name to its localized label. Matching is exact and case-sensitive, so
	 * "korservice" takes the last branch, the English label.
	 */
	private String getLanguageName(String serviceName)
	{
		String name;
		
		if( serviceName.equals( "KorService" ) )
		{
			name = getString( R.string.setting_korean );
		}
		else if( serviceName.equals( "EngService" ) )
		{
			name = getString( R.string.setting_english );
		}
		else if( serviceName.equals( "JpnService" ) )
		{
			name = getString( R.string.setting_japanese );
		}
		else if( serviceName.equals( "GerService" ) )
		{
			name = getString( R.string.setting_german );
		}
		else if( serviceName.equals( "FreService" ) )
		{
			name = getString( R.string.setting_french );
		}
		else if( serviceName.equals( "SpnService" ) )
		{
			name = getString( R.string.setting_spanish );
		}
		else if( serviceName.equals( "RusService" ) )
		{
			name = getString( R.string.setting_russian );
		}
		else if( serviceName.equals( "ChsService" ) )
		{
			name = getString( R.string.setting_chinese_chs );
		}
		else if( serviceName.equals( "ChtService" ) )
		{
			name = getString( R.string.setting_chinese_cht );
		}
		else
		{
			// Any name not matched above gets the English label. A null serviceName throws
			// NullPointerException at the first equals instead.
			name = getString( R.string.setting_english );
		}

		return name;
	}
	
	/**
	 * Needs setContentView, context and appManager to be set first, because it looks up views
	 * and reads prefs through both.
	 */
	private void initViews()
	{		
		// 제목 부분 크기 조정
		RelativeLayout titleLayout = (RelativeLayout) findViewById( R.id.settingtitlelayout );
		// The height comes from UiConfig.getDimenForIndex for index 0, and the width fills the
		// parent.
		titleLayout.setLayoutParams( new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, UiConfig.getDimenForIndex( context, 0) ) );
		TextView titleView = (TextView) findViewById( R.id.settingtitletext );
		titleView.setText( getResources().getString( R.string.menu_setting ) );
		titleView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, UiConfig.avatarSize );
		
		// 닫기 버튼
		Button closeButton = (Button) findViewById( R.id.setting_close );
		closeButton.setOnClickListener( new SettingCloseListener(this) );
		
		// 버전
		TextView versionView = (TextView) findViewById( R.id.SettingVersion );
		String verName = AppUtils.getVersionName( context );
		versionView.setText( verName );

		RelativeLayout languageRow = (RelativeLayout) findViewById( R.id.Language );
		TextView langView = (TextView) findViewById( R.id.LanguageInfo );
		// resolveLanguage supplies the service name, which getLanguageName turns into the label
		// shown on the row.
		langView.setText( getLanguageName( TourGuideManager.getInstance().resolveLanguage( context )) );
		languageRow.setOnClickListener( new SettingLanguageListener(this) );

		RelativeLayout emailRow = (RelativeLayout) findViewById( R.id.programmerinfo );
		emailRow.setOnClickListener( new SettingEmailListener(this) );
		RelativeLayout adRow = (RelativeLayout) findViewById( R.id.programmerdonation );
		adRow.setOnClickListener( new SettingAdClickListener(this) );
		
		// 최초 설정 - 최초(true), 최초 제외(false)
		locationEnabled = appManager.getPrefs().getBoolean("INIT_LOCATION", locationEnabled);
 
   		// 버튼 리스너 
   		// 위치 정보
		locationCheckBox = (TuTuCheckBox) findViewById(R.id.Setting1State);
		locationCheckBox.setDrawables(getResources().getDrawable(R.drawable.switch_off), getResources().getDrawable(R.drawable.switch_on));
		locationCheckBox.setCheck( locationEnabled);
		locationCheckBox.setOnCheckBoxListener(new LocationToggleListener(this));
		
		// Switches 2 to 4 are also set from locationEnabled, not from prefs of their own, so all
		// four start in the same state.
		checkBox2 = (TuTuCheckBox) findViewById(R.id.Setting2State);
		checkBox2.setDrawables(getResources().getDrawable(R.drawable.switch_off), getResources().getDrawable(R.drawable.switch_on));
		checkBox2.setCheck( locationEnabled);
		checkBox2.setOnCheckBoxListener(new SyncCheckListener(this));
				
		checkBox3 = (TuTuCheckBox) findViewById(R.id.Setting3State);
		checkBox3.setDrawables(getResources().getDrawable(R.drawable.switch_off), getResources().getDrawable(R.drawable.switch_on));
		checkBox3.setCheck( locationEnabled);
		checkBox3.setOnCheckBoxListener(new DisableCheckListener(this));
		
		checkBox4 = (TuTuCheckBox) findViewById(R.id.Setting4State);
		checkBox4.setDrawables(getResources().getDrawable(R.drawable.switch_off), getResources().getDrawable(R.drawable.switch_on));
		checkBox4.setCheck( locationEnabled);
		checkBox4.setOnCheckBoxListener(new DisableCheckListenerAlt(this));		
	}

	final void showLanguageDialog()
	{
		// setItems reports the tapped position in this array, so the order fixes what each index
		// means: 0 Korean, 1 English, 2 Japanese, 3 and 4 the two Chinese labels, then German,
		// French, Spanish and Russian. This order differs from the order of the checks in
		// getLanguageName.
		final String[] languages = {	
				getString( R.string.setting_korean ), 
				getString( R.string.setting_english ),
				getString( R.string.setting_japanese ),
				getString( R.string.setting_chinese_chs ),
				getString( R.string.setting_chinese_cht ),
				getString( R.string.setting_german ),
				getString( R.string.setting_french ),
				getString( R.string.setting_spanish ),
				getString( R.string.setting_russian )};
		AlertDialog.Builder builder = new AlertDialog.Builder( this );
		builder.setTitle( getString( R.string.setting_language_selection ) );
        builder.setItems( languages, new LanguageChoiceListener(this,languages) );
        AlertDialog alert = builder.create();
        alert.show();
	}

	@Override
	public void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setAdlibKey( "YOUR_ADLIB_KEY" );

		// context and appManager must be assigned before initViews, which reads both.
		context = this;
		appManager = TourGuideManager.getInstance(); 
		setContentView( R.layout.activity_setting );
		
		this.initViews();
	}
	
}
