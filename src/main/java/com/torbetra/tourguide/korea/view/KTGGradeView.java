/*
 * Builds a white, rounded card that shows a content's average star rating, its vote count and up
 * to ten commented reviews. It also has two buttons whose clicks go to separate listener classes,
 * and two dialog builders for writing a review and for listing all commented reviews. initViews
 * runs from every constructor and creates the fixed layout once. setReviews then fills it with
 * data and stores the list that showAllReviews and showWriteDialog read later. showDialog is the
 * shared frame for both dialogs and keeps the latest Dialog in a field. The network sender reports
 * back through the callback field.
 */
package com.torbetra.tourguide.korea.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.torbetra.platform.callback.ResponseCallback;
import com.torbetra.platform.drawable.ShapeDrawables;
import com.torbetra.platform.drawable.StateDrawables;
import com.torbetra.platform.network.NetworkSender;
import com.torbetra.platform.util.AppUtils;
import com.torbetra.tourguide.korea.ApiUrlBuilder;
import com.torbetra.tourguide.korea.R;
import com.torbetra.tourguide.korea.TourGuideManager;
import com.torbetra.tourguide.korea.UiConfig;
import com.torbetra.tourguide.korea.adapter.PointAdapter;
import com.torbetra.tourguide.korea.model.ListRow;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 평점과 리뷰를 보여주는 뷰
 */
public class KTGGradeView extends LinearLayout {
	

	/**
	 * Summary widgets created once in initViews and refreshed by setReviews; they stay null only
	 * if initViews has not run, which every constructor prevents.
	 */
	private RelativeLayout averageLayout = null;
	private RatingBar averageBar = null;
	private RelativeLayout commentLayout = null;
	private LinearLayout commentList = null;
	private TextView averageText = null;
	private TextView votesText = null;
	private TextView countText = null;
	
	/**
	 * Widgets of the write dialog, package-visible and replaced each time showWriteDialog runs;
	 * they are null until that method is first called.
	 */
	RatingBar userRatingBar = null;
	TextView userScoreText = null;
	EditText commentInput = null;
	
	/**
	 * Both are built in initViews; the sender gets the callback below as its listener, and the URL
	 * builder is tied to the service name from getServiceName.
	 */
	NetworkSender network;
	ApiUrlBuilder urlBuilder;
	
	/**
	 * Content identifier stored by setReviews alongside the review list.
	 */
	String contentId = null;
	Context context;
	/**
	 * Null until setReviews runs; after that it is never null, because setReviews turns a null
	 * list into an empty one.
	 */
	private ArrayList<ListRow> reviews = null;
	
	/**
	 * Field initializers run before the constructor body, so this listener already exists when
	 * initViews hands it to the network sender.
	 */
	ResponseCallback callback = new KTGGradeResponseListener(this);
	/**
	 * Holds the Dialog most recently built by showDialog; each call replaces it, so only the
	 * latest dialog is reachable here.
	 */
	Dialog dialog;
	/**
	 * Source of the layout inflater used for every inflated RatingBar, so it must not be null when
	 * initViews or the dialog builders run.
	 */
	private Activity activity;
	
    /**
     * Use this constructor when the context is not itself an Activity; the separate activity
     * supplies the inflater.
     */
    public KTGGradeView(Context context, Activity activity) {
        super(context);
        this.context = context;
        this.activity = activity;
        
        initViews ();
    }

	/**
	 * XML inflation path: the context is cast to Activity, so inflating this view from a
	 * non-Activity context throws ClassCastException here.
	 */
	public KTGGradeView(Context context, AttributeSet attrs) {
		super(context, attrs);

		this.context = context;
		this.activity = (Activity) context;

		initViews ();
	}

	/**
	 * Same as the two-argument XML constructor, with a default style; the Activity cast rule
	 * applies here as well.
	 */
	public KTGGradeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		this.context = context;
		this.activity = (Activity) context;

		initViews ();
	}
	
	/**
	 * 뷰 생성 초기 설정
	 */
	private void initViews () {
		// The sender and URL builder are created before any view, and the listener is attached
		// right after the sender exists.
		network = new NetworkSender(context);
    	urlBuilder = new ApiUrlBuilder(context, getServiceName(context));
		network.setListener(callback);
		// setBackground exists only from API 16; older devices take the deprecated
		// setBackgroundDrawable branch with the same stroked rounded drawable.
		if (Build.VERSION.SDK_INT >= 16) 
			setBackground(ShapeDrawables.createStrokedGradientDrawable (Color.WHITE, Color.WHITE, 5.0f, 5.0f, 5.0f, 5.0f, 1, Color.rgb(177, 184, 194)));				
		else {
			setBackgroundDrawable(ShapeDrawables.createStrokedGradientDrawable (Color.WHITE, Color.WHITE, 5.0f, 5.0f, 5.0f, 5.0f, 1, Color.rgb(177, 184, 194)));				
		}
		
        // The card fills its parent's width, wraps its height and stacks its sections top to
        // bottom: header row, average score, divider, comment section.
        LinearLayout.LayoutParams mainParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(mainParam);
        setOrientation(LinearLayout.VERTICAL);

        // Header row: the write button is pinned top-right, the title and vote count sit to its
        // left, and a divider sits underneath.
        RelativeLayout commentContainer = null;
        RelativeLayout.LayoutParams commentContainerParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        commentContainer = new RelativeLayout(context);
        addView(commentContainer, commentContainerParam);
        
        Button writeButton = new Button(context);
        RelativeLayout.LayoutParams writeButtonParam = null;
        // The id must be set before the rules below read writeButton.getId(), because the grade
        // layout's LEFT_OF and ALIGN_TOP rules and the divider's BELOW rule all refer to it.
        writeButton.setId(100000);
        writeButton.setText(getResources().getString(R.string.detail_review_write));
        writeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		writeButton.setTextColor(Color.WHITE);
		writeButton.setGravity(Gravity.CENTER);
		// Clicks go to KTGGradeShowListener, which receives this view.
		writeButton.setOnClickListener(new KTGGradeShowListener(this));
		// The pressed state shows the darker grey and the normal state the lighter one; the same
		// API 16 split as the card background applies.
		if (Build.VERSION.SDK_INT >= 16)
			writeButton.setBackground(StateDrawables.createPressedStateDrawable(
					ShapeDrawables.createGradientDrawable(Color.rgb(159, 159, 159), Color.rgb(159, 159, 159), 5.0f, 5.0f, 5.0f, 5.0f),
					ShapeDrawables.createGradientDrawable(Color.rgb(135, 135, 135), Color.rgb(135, 135, 135), 5.0f, 5.0f, 5.0f, 5.0f)));			
		else writeButton.setBackgroundDrawable(StateDrawables.createPressedStateDrawable(
				ShapeDrawables.createGradientDrawable(Color.rgb(159, 159, 159), Color.rgb(159, 159, 159), 5.0f, 5.0f, 5.0f, 5.0f),
				ShapeDrawables.createGradientDrawable(Color.rgb(135, 135, 135), Color.rgb(135, 135, 135), 5.0f, 5.0f, 5.0f, 5.0f)));			
		// addRule() : layout의 align parameter를 setting한다. 예를 들어 특정 id의 오른쪽에 배치한다는 식.
		writeButtonParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 50));
		writeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		writeButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		// Top margin gapMedium matches the grade layout's margins, so both items in the header
		// start at the same height.
		writeButtonParam.setMargins(UiConfig.gapSmall, UiConfig.gapMedium, UiConfig.gapSmall, UiConfig.gapSmall);
		commentContainer.addView(writeButton, writeButtonParam);
        
        LinearLayout gradeLayout = new LinearLayout(context);
        gradeLayout.setId(100001);
        gradeLayout.setOrientation(LinearLayout.HORIZONTAL);
        RelativeLayout.LayoutParams gradeLayoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.scaleHeight(context, 50));
        gradeLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        // Width is MATCH_PARENT but LEFT_OF caps the right edge at the button, so the header text
        // never overlaps it.
        gradeLayoutParam.addRule(RelativeLayout.LEFT_OF,  writeButton.getId());
        gradeLayoutParam.addRule(RelativeLayout.ALIGN_TOP,  writeButton.getId());
		gradeLayoutParam.setMargins(UiConfig.gapSmall, UiConfig.gapMedium, UiConfig.gapSmall, UiConfig.gapSmall);
        commentContainer.addView(gradeLayout, gradeLayoutParam);

      // Thin divider spanning the header, placed BELOW the write button, the tallest fixed item in
      // the row.
      View divider2 = new View(context);
      divider2.setId(100002);
      divider2.setBackgroundColor(UiConfig.colorDarkGray);
      RelativeLayout.LayoutParams bar2Param = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UiConfig.strokeWidth);
      bar2Param.addRule(RelativeLayout.BELOW, writeButton.getId()); 
      commentContainer.addView(divider2, bar2Param);
        
        // Section title; the label, divider and vote text are laid out left to right inside the
        // horizontal grade layout.
        TextView label = new TextView(context);
        label.setId(1000001);
        label.setText(getResources().getString(R.string.detail_review));
        label.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        label.setPadding(UiConfig.gapMedium, UiConfig.gapSmall, UiConfig.gapSmall, UiConfig.gapSmall);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.cornerRadius);
        label.setTextColor(UiConfig.colorBorder);
        gradeLayout.addView(label, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 50)));
        
        // Vertical separator, strokeWidth wide and a little shorter than the 50-unit row, between
        // the title and the vote count.
        View divider3 = new View(context);
        divider3.setId(1000002);
        divider3.setBackgroundColor(UiConfig.colorDarkGray);
        LinearLayout.LayoutParams bar3Param = new LinearLayout.LayoutParams(UiConfig.strokeWidth, AppUtils.scaleHeight(context, 45));
        bar3Param.setMargins(UiConfig.gapMedium, 0, UiConfig.gapLarge, 0);
        gradeLayout.addView(divider3, bar3Param);
        
        // Starts empty; setReviews fills it by formatting the detail_review_votes string with the
        // total item count.
        votesText = new TextView(context);
        votesText.setId(1000003);
        votesText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.dividerHeight);
        votesText.setTextColor(UiConfig.colorBorder);
        votesText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams votesTextParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AppUtils.scaleHeight(context, 50));
        
        gradeLayout.addView(votesText, votesTextParam);
        
        /// Container for average score.
        RelativeLayout scoreLayout = new RelativeLayout(context);
        // Outer container for the average score, inset from the card edges by marginLarge on the
        // left.
        LinearLayout.LayoutParams scoreLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        scoreLayoutParam.setMargins(UiConfig.marginLarge, UiConfig.gapSmall, UiConfig.gapMedium, UiConfig.gapMedium);
        addView(scoreLayout, scoreLayoutParam);
        
        /// Average score.
        averageLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams avgScoreLayoutParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_HORIZONTAL centers the bar-plus-number group as one unit inside the score
        // container.
        avgScoreLayoutParam.addRule(RelativeLayout.CENTER_HORIZONTAL);
        avgScoreLayoutParam.setMargins(0, UiConfig.gapSmall, 0, UiConfig.gapMedium);
        scoreLayout.addView(averageLayout, avgScoreLayoutParam);

    	// Inflating needs a non-null activity: the one given, or the context of an inflated layout.
    	averageBar = (RatingBar) activity.getLayoutInflater().inflate (R.layout.ratingbar_small, null);
    	// Display-only: clicks are off here and setReviews also marks it as an indicator; a 0.1
    	// step lets fractional averages such as 3.7 show as partly filled stars.
    	averageBar.setId(1000004);
    	averageBar.setClickable(false);
    	averageBar.setNumStars(5);
    	averageBar.setRating(0);
    	averageBar.setStepSize(0.1f);
    	RelativeLayout.LayoutParams avgScoreBarLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		avgScoreBarLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
		avgScoreBarLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	averageLayout.addView(averageBar, avgScoreBarLayoutParam);

    	// Shows the same average as the bar, formatted by setReviews with two decimals, for
    	// example "4.00".
    	averageText = new TextView(context);
    	averageText.setId(1000005);
        averageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.buttonHeight);
        averageText.setTextColor(UiConfig.colorBorder);
        RelativeLayout.LayoutParams avgScoreTextLayoutParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        avgScoreTextLayoutParam.addRule(RelativeLayout.RIGHT_OF, averageBar.getId()); // 반드시 setId()후 getId()를 사용할 것.
        avgScoreTextLayoutParam.setMargins(UiConfig.gapMedium, 0, 0, 0);
        averageLayout.addView(averageText, avgScoreTextLayoutParam);
        
        // Full-width divider between the average-score block and the comment section.
        View bar3 = new View (context);
        bar3.setId(100006);
        bar3.setBackgroundColor(UiConfig.colorDarkGray);
        LinearLayout.LayoutParams bar3ParamLayout = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, UiConfig.strokeWidth);
        addView(bar3, bar3ParamLayout);

        /// Container for comment.
        commentLayout = new RelativeLayout(context);
        commentLayout.setId(1001);
        commentLayout.setPadding(0, 0, 0, UiConfig.gapSmall);
        
        LinearLayout.LayoutParams commentLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        commentLayoutParam.setMargins(UiConfig.gapSmall, UiConfig.gapMedium, UiConfig.gapSmall, UiConfig.gapSmall);
        addView(commentLayout, commentLayoutParam);

        /// comment label.
        TextView commentTitleText = new TextView(context);
        commentTitleText.setId(1000007);
        commentTitleText.setText(getResources().getString(R.string.detail_review_comment));
        commentTitleText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        commentTitleText.setPadding(UiConfig.gapMedium, UiConfig.gapSmall, UiConfig.gapSmall, UiConfig.gapSmall);
        commentTitleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.cornerRadius);
        commentTitleText.setTextColor(UiConfig.colorBorder);
        RelativeLayout.LayoutParams commentTitleTextParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 50));
        commentTitleTextParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		commentTitleTextParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        commentLayout.addView(commentTitleText, commentTitleTextParam);
        
        /// comment count.
        countText = new TextView(context);
        countText.setId(1000009);
        countText.setText("0");
        countText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        countText.setTextColor(Color.RED);
        countText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
    	RelativeLayout.LayoutParams countTextParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 50));
    	countTextParam.addRule(RelativeLayout.RIGHT_OF, commentTitleText.getId());
        countTextParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        countTextParam.setMargins(UiConfig.gapSmall, 0, 0, 0);
        commentLayout.addView(countText, countTextParam);

        // Clicks go to KTGGradeReloadListener; it uses the same grey pressed-state background as
        // the write button.
        Button reloadButton = new Button(context);
        reloadButton.setId(1000010);
        RelativeLayout.LayoutParams reloadButtonParam = null;
        reloadButton.setText(getResources().getString(R.string.detail_review_total_view));
        reloadButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
		reloadButton.setTextColor(Color.WHITE);
		reloadButton.setGravity(Gravity.CENTER);
		reloadButton.setOnClickListener(new KTGGradeReloadListener(this));
		if (Build.VERSION.SDK_INT >= 16)
			reloadButton.setBackground(StateDrawables.createPressedStateDrawable(
					ShapeDrawables.createGradientDrawable(Color.rgb(159, 159, 159), Color.rgb(159, 159, 159), 5.0f, 5.0f, 5.0f, 5.0f),
					ShapeDrawables.createGradientDrawable(Color.rgb(135, 135, 135), Color.rgb(135, 135, 135), 5.0f, 5.0f, 5.0f, 5.0f)));			
		else reloadButton.setBackgroundDrawable(StateDrawables.createPressedStateDrawable(
				ShapeDrawables.createGradientDrawable(Color.rgb(159, 159, 159), Color.rgb(159, 159, 159), 5.0f, 5.0f, 5.0f, 5.0f),
				ShapeDrawables.createGradientDrawable(Color.rgb(135, 135, 135), Color.rgb(135, 135, 135), 5.0f, 5.0f, 5.0f, 5.0f)));			
		reloadButtonParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 50));
		reloadButtonParam.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		reloadButtonParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		commentLayout.addView(reloadButton, reloadButtonParam); 

		/// comment list.
        commentList = new LinearLayout(context);
        commentList.setPadding(0, UiConfig.gapMedium, 0, UiConfig.gapMedium);
        commentList.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams commentListParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The rows sit BELOW the reload button's id, which is set earlier, so the list starts
        // under the section header.
        commentListParam.addRule(RelativeLayout.BELOW, reloadButton.getId());
        commentListParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        commentLayout.addView(commentList, commentListParam);
	}

	/**
	 * 해당항목 리뷰 전체 보기 리스트 뷰 생성
	 */
	final void showAllReviews () {
		
		// Only reviews with a non-null, non-empty title are listed; for example three reviews
		// where one has an empty title give two rows.
		ArrayList<ListRow> rows = new ArrayList<ListRow>();
		
		if(reviews != null)
		{
			for (int i=0; i<reviews.size(); i++) {
				// 댓글이 있다면 데이터를 넣는다. 
				if(reviews.get(i).title != null && !reviews.get(i).title.equals(""))
				{
					rows.add(reviews.get(i));
				}
			}
			
			// The list had reviews but none had a comment, so a toast replaces the dialog.
			if (rows.size() == 0) {
				Toast.makeText(context, getResources().getString(R.string.detail_review_no_review), Toast.LENGTH_SHORT).show();
				return;
			}
			
			RelativeLayout main = new RelativeLayout (context);
			LinearLayout buttonLayout = new LinearLayout (context);
			RelativeLayout content = new RelativeLayout (context);
			// The id is needed by the button row's BELOW rule further down.
			content.setId(2000001);
			ListView listView = new ListView (context);
			// Uses the filtered rows and the language resolved by TourGuideManager; the list is
			// capped at a scaled height of 300 so the close row stays visible.
			PointAdapter adapter = new PointAdapter (context, R.layout.item_list_grade, rows, TourGuideManager.getInstance().resolveLanguage(context));
			listView.setAdapter(adapter);
			content.addView(listView, LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 300));
			RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			main.addView(content, contentParams);
			
	        Button button = new Button (context);
	    	button.setText(getResources().getString(R.string.detail_review_close));
	    	button.setTextColor(Color.rgb(255, 255, 255));
	        button.setBackground(StateDrawables.createPressedStateDrawable(
	        		context.getResources().getDrawable(R.drawable.pop_bt05_n), 
	        		context.getResources().getDrawable(R.drawable.pop_bt05_o)));
	        
	        // The close button's click goes to KTGGradeDismissListener, which receives this view.
	        button.setOnClickListener(new KTGGradeDismissListener(this));
			buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
			RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 70));
			buttonLayoutParams.addRule(RelativeLayout.BELOW, content.getId());
			buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			buttonLayoutParams.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);
			main.addView(buttonLayout, buttonLayoutParams);
			
			LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(AppUtils.scaleWidth(context, 200), AppUtils.scaleHeight(context, 50));
			buttonParam.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);
			buttonLayout.addView(button, buttonParam);
			
		    // Body size 400 by 390 before scaling, with a blue title bar; false means no title-bar
		    // close button, so the button above is the only close control built here.
		    showDialog (context, Color.rgb(8, 171, 231), AppUtils.scaleWidth(context, 400), AppUtils.scaleHeight(context, 390), 
		    		main, getResources().getString(R.string.detail_review_all_view), false);
		}
		else Toast.makeText(context, getResources().getString(R.string.detail_review_no_review), Toast.LENGTH_SHORT).show();
		
	}
	
	/**
	 * 나의 리뷰 작성 다이얼로그 
	 */
	final void showWriteDialog () {
		// Builds a dialog with a rating bar and score text on top, a comment field in the middle
		// and OK and cancel buttons at the bottom.
		RelativeLayout main = new RelativeLayout (context);
		LinearLayout buttonLayout = new LinearLayout (context);
		// Set before the comment field's ABOVE rule reads buttonLayout.getId(); without it the
		// field could not be anchored above the buttons.
		buttonLayout.setId(2000000);
		RelativeLayout content = new RelativeLayout (context);
		// content needs an id for the comment field's BELOW rule.
		content.setId(2000003);
    	// Each call inflates a fresh bar and replaces userRatingBar; it defaults to 5 stars in 0.1
    	// steps, which matches the "5.0" text below.
    	userRatingBar = (RatingBar) activity.getLayoutInflater().inflate (R.layout.ratingbar_small, null);
    	userRatingBar.setId(2000001);
    	userRatingBar.setNumStars(5);
    	userRatingBar.setRating(5);
    	userRatingBar.setStepSize(0.1f);
    	
    	// The listener is attached before the prefill further down calls setRating, so an existing
    	// review's score passes through the listener while the dialog is built.
    	userRatingBar.setOnRatingBarChangeListener (new KTGGradeRatingListener(this));
    	
    	RelativeLayout.LayoutParams ratingBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	ratingBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
    	ratingBarParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	content.addView(userRatingBar, ratingBarParams);
    	
    	userScoreText = new TextView(context);
    	userScoreText.setId(2000002);
    	userScoreText.setText("5.0");
    	userScoreText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, UiConfig.buttonHeight);
    	userScoreText.setTextColor(UiConfig.colorBorder);
    	RelativeLayout.LayoutParams scoreTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	scoreTextParams.addRule(RelativeLayout.RIGHT_OF, userRatingBar.getId()); // 반드시 setId()후 getId()를 사용할 것.
        scoreTextParams.setMargins(UiConfig.gapMedium, 0, 0, 0);
        content.addView(userScoreText, scoreTextParams);
        
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		contentParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		contentParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		main.addView(content, contentParams);
		
		// The comment field sits between the rating row and the buttons through the ABOVE and
		// BELOW rules, so both anchor ids must already be set.
		commentInput = new EditText (context);
		commentInput.setTextColor(Color.rgb(0, 0, 0));
		commentInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		RelativeLayout.LayoutParams textParam = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParam.addRule(RelativeLayout.ABOVE, buttonLayout.getId()); 
		textParam.addRule(RelativeLayout.BELOW, content.getId()); 
		textParam.setMargins(UiConfig.marginLarge, 0, UiConfig.marginLarge, 0);
		main.addView(commentInput, textParam);
		
        Button button = new Button (context);
    	button.setText("확인");
    	button.setTextColor(Color.rgb(255, 255, 255));
        button.setBackground(StateDrawables.createPressedStateDrawable(
        		context.getResources().getDrawable(R.drawable.pop_bt05_n), 
        		context.getResources().getDrawable(R.drawable.pop_bt05_o)));
        
        // The OK click goes to KTGGradeSubmitListener and the cancel click to
        // KTGGradeCloseListener; both receive this view.
        button.setOnClickListener(new KTGGradeSubmitListener(this));
        
        Button button2 = new Button (context);
    	button2.setText("취소");
    	button2.setTextColor(Color.rgb(255, 255, 255));
        button2.setBackground(StateDrawables.createPressedStateDrawable(
        		context.getResources().getDrawable(R.drawable.pop_bt05_n), 
        		context.getResources().getDrawable(R.drawable.pop_bt05_o)));
        
        button2.setOnClickListener(new KTGGradeCloseListener(this));
		buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight(context, 70));
		buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		buttonLayoutParams.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);
		main.addView(buttonLayout, buttonLayoutParams);
		
		// Both buttons share one params object with a scaled size of 100 by 50 and equal margins.
		LinearLayout.LayoutParams buttonParam = new LinearLayout.LayoutParams(AppUtils.scaleWidth(context, 100), AppUtils.scaleHeight(context, 50));
		buttonParam.setMargins(UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium, UiConfig.gapMedium);
		buttonLayout.addView(button, buttonParam);
		buttonLayout.addView(button2, buttonParam);
		
		// 이미 작성한 리뷰가 있으면 그 내용을 채운다
		if (reviews != null) {
			// The device id is compared with each review's uuid; only the first match fills the
			// bar and the comment field, because the loop breaks there.
			String deviceId = AppUtils.getUniqueId (context);
			for (int i=0; i<reviews.size(); i++) {
				if (deviceId.equals(reviews.get(i).uuid)) {
					userRatingBar.setRating(reviews.get(i).score);
					commentInput.setText(reviews.get(i).title);
					break;
				}
			}
		}
	    // Body height 250 before scaling plus the title bar that showDialog adds; no title-bar
	    // close button.
	    showDialog (context, Color.rgb(8, 171, 231), AppUtils.scaleWidth(context, 400), AppUtils.scaleHeight(context, 250), 
	    		main, "평가하기", false);
	}

	/**
	 * A non-empty "Language" preference is returned as-is; otherwise the system language picks the
	 * service name, for example "de" gives "GerService".
	 */
	public String getServiceName(Context context)
    {
    	String language = AppUtils.getPreference(context, "Language");
    	if(language == null || language.isEmpty())
    	{
    		String systemLang = AppUtils.getSystemLanguage(context);
    		// Unlisted languages fall back to "EngService", so the method always returns a
    		// non-null name when the preference is empty.
    		if(systemLang.equals("ko")) language = "KorService";
    		else if(systemLang.equals("en")) language = "EngService";
    		else if(systemLang.equals("ja")) language = "JpnService";
    		else if(systemLang.equals("de")) language = "GerService";
    		else if(systemLang.equals("fr")) language = "FreService";
    		else if(systemLang.equals("es")) language = "SpnService";
    		else if(systemLang.equals("ru")) language = "RusService";
    		else if(systemLang.equals("zh"))
    		{
    			// Chinese is split by country: "CN" maps to "ChsService", and any other country,
    			// such as "TW", maps to "ChtService".
    			String country = AppUtils.getSystemCountry(context);
    			if(country.equals("CN")) language = "ChsService";
    			else language = "ChtService"; 
    		}
    		else language = "EngService";
    	}
    	return language;
    }
    
    /**
     * Wraps the given body under a colored title bar of scaled height 60, then shows it in a new
     * Dialog stored in the dialog field.
     */
    public void showDialog (Context context, int color, int width, int height, RelativeLayout layout, String title, boolean hasClose) {
    	
    	RelativeLayout container = new RelativeLayout (context);
    	RelativeLayout titleContainer = new RelativeLayout (context);
    	titleContainer.setBackground(ShapeDrawables.createRoundRectDrawable(color));
    	// The id lets the body's BELOW rule place it under the title bar.
    	titleContainer.setId(402100);
    	RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(width, AppUtils.scaleHeight(context, 60));
    	titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    	container.addView(titleContainer, titleParams);
    	
    	TextView titleText = new TextView (context);
    	titleText.setText(title);
    	titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
    	titleText.setTextColor(Color.rgb(255, 255, 255));
    	RelativeLayout.LayoutParams txtParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	txtParam.setMargins(UiConfig.gapMedium, 0, 0, 0);
    	txtParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	txtParam.addRule(RelativeLayout.CENTER_VERTICAL);
    	titleContainer.addView(titleText, txtParam);
    	
        // Optional close button at the title bar's right edge, wired to KTGGradeBackListener.
        if (hasClose) {
        	Button close = new Button (context);
        	close.setBackground(StateDrawables.createPressedStateDrawable(
        			context.getResources().getDrawable(R.drawable.bt_close_n), 
        			context.getResources().getDrawable(R.drawable.bt_close_o)));
	        close.setOnClickListener(new KTGGradeBackListener(this));
	        RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(AppUtils.scaleHeight(context, 40), AppUtils.scaleHeight(context, 40));
	    	closeParam.setMargins(0, 0, UiConfig.gapLarge, 0);
	    	closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	    	closeParam.addRule(RelativeLayout.CENTER_VERTICAL);
	    	titleContainer.addView(close, closeParam);
        }

    	// The body gets a background built from the same color as the title bar, so the two read
    	// as one frame.
    	layout.setBackground(ShapeDrawables.createEnabledStateDrawable(color));
        
    	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
    	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		layoutParams.addRule(RelativeLayout.BELOW, titleContainer.getId());
    	container.addView(layout, layoutParams);
    	
    	// A new Dialog is created on every call and replaces the field, so earlier dialogs are no
    	// longer held here.
    	dialog = new Dialog (context);

        Window window = dialog.getWindow();
        
        // The window fills the screen with a transparent background and centers its content, so
        // only the container's own shapes are visible.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.CENTER);
        
        // Android requires requestWindowFeature before setContentView, which is why the no-title
        // request comes first.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Content height is the title bar plus the body, for example 60 plus 250 scaled units for
    	// the write dialog.
    	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (width, AppUtils.scaleHeight(context, 60) + height);

    	dialog.setContentView(container, params);
    	dialog.show();
    }
    
    /**
     * 개별 리뷰 아이템 작성
	 */
	private RelativeLayout buildReviewRow (ListRow row) {
    	
		// Container for average score item.
		RelativeLayout scoreLayout = new RelativeLayout(context);

		// Average score bar.
	    RatingBar scoreBar = (RatingBar) activity.getLayoutInflater().inflate(R.layout.ratingbar_small20, null);
    	// Every row reuses this id, but each row has its own container, so RIGHT_OF below resolves
    	// to the bar in the same row.
    	scoreBar.setId(10004);
    	scoreBar.setClickable(false);
    	scoreBar.setNumStars(5);
    	// Display-only bar showing this review's own score with a height of 14 scaled units; the
    	// clicks are switched off.
    	scoreBar.setRating(row.score);
    	scoreBar.setStepSize(0.1f);
    	RelativeLayout.LayoutParams averageScoreBarLayoutParam = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, AppUtils.scaleHeight (context, 14));
    	averageScoreBarLayoutParam.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
    	averageScoreBarLayoutParam.addRule(RelativeLayout.CENTER_VERTICAL);
    	scoreLayout.addView(scoreBar, averageScoreBarLayoutParam);
    	
    	// The comment text starts just right of the stars, with a gapMedium margin.
    	TextView titleText = new TextView (context);
    	titleText.setText(row.title);
    	titleText.setTextColor(Color.rgb(0, 0, 0));
    	RelativeLayout.LayoutParams txtParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	txtParam.addRule(RelativeLayout.RIGHT_OF, scoreBar.getId());
    	txtParam.setMargins(UiConfig.gapMedium, 0, 0, 0);
    	scoreLayout.addView(titleText, txtParam);

    	TextView scoreText = new TextView (context);
    	// The right-aligned text comes from row.editDate, not from the score.
    	scoreText.setText(row.editDate);
    	scoreText.setTextColor(Color.rgb(0, 0, 0));
    	RelativeLayout.LayoutParams scoreTxtParam = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    	scoreTxtParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
    	scoreTxtParam.setMargins(0, 0, UiConfig.gapMedium, 0);
    	scoreLayout.addView(scoreText, scoreTxtParam);

		return scoreLayout;
    }

	/**
	 * 리뷰 목록을 설정하고 평균 평점과 댓글(최대 10개)을 표시한다.
	 */
	public void setReviews (String contentId, ArrayList<ListRow> items) {
		if (items == null)
			items = new ArrayList<ListRow>();

		// The stored list is what showAllReviews and showWriteDialog read later, so it must be set
		// before either dialog can show data.
		this.reviews = items;
		this.contentId = contentId;

		// The average is the plain mean of every item's score, commented or not; for example
		// scores 4, 5 and 3 give 12 / 3 = 4.0, and an empty list stays 0.
		double average = 0;
		if (items != null && items.size() > 0) {
			for (int i = 0; i < items.size(); i++) average += items.get(i).score;
			average = average / items.size();

		}

		averageBar.setNumStars(5);
		averageBar.setRating((float)average);
    	averageBar.setIsIndicator(true);

    	// The pattern gives at least one integer digit and exactly two decimals: 4.0 shows "4.00"
    	// and 0 shows "0.00".
    	DecimalFormat formatter = new DecimalFormat("##0.00");
    	averageText.setText(formatter.format(average));
    	// The vote count is the size of the whole list, so reviews without a comment still count.
    	votesText.setText(String.format(getResources().getString(R.string.detail_review_votes), String.valueOf(items.size())));
        
        // Clearing first keeps rows from piling up when setReviews is called more than once.
        commentList.removeAllViews();
        int cnt = 0;
        String comment = "";
        for (int i=0; i<items.size(); i++) {
			// The check runs before each item, so the loop stops once ten commented reviews are
			// listed; reviews with empty titles are skipped and do not count toward the ten.
			if (cnt >= 10) break;
			if(items.get(i).title != null && !items.get(i).title.equals(""))
			{
				cnt ++;
				commentList.addView(buildReviewRow(items.get(i)));
				comment += (items.get(i).title) + "\n\n";
			}
		}
        
        // The count label shows the comments listed now, "0" when there are none.
        countText.setText(String.valueOf(cnt));
	}
}
