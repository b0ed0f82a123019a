/*
 * Holds references to the views of a profile detail screen, covering like and dislike controls, an
 * image pager, horoscope, education and designation rows, horizontal lists and tag layouts, for
 * subclasses to use. initUI fills these fields by looking up each view by id in the activity's
 * current content view, so it must run after the content view is set. clearFields returns the same
 * views to a blank starting state: sections are hidden, text is emptied, progress is zeroed and
 * the buttons are enabled again. clearFields dereferences fields set by all four init helpers, so
 * calling it before initUI throws a NullPointerException.
 */
package com.android.velvovex.ui;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.squareup.picasso.Target;
import com.privaria.utils.FlowLayout;
import com.privaria.utils.HorizontalListView;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends Activity so the findViewById calls in the init helpers search this activity's layout;
 * the fields are protected so subclasses can read and fill them.
 */
public class UserProfileFragmentFields extends Activity {
	
	protected RelativeLayout rlEduSep;
	protected RelativeLayout rlFood, rlMovies, rlMusic;
	protected RelativeLayout rlMusicSep, rlMoviesSep;
	/**
	 * rlCommonFriends, rlLikeDislike and rlMain are only looked up here; clearFields does not
	 * change their visibility.
	 */
	protected RelativeLayout rlCommonFriends, rlCommonInterests, rlLikeDislike, rlMain;
	
	protected Button btnInsta;
	protected ImageView featuredTag;
	protected HorizontalListView listInstaPosts;
	protected RelativeLayout rlInstaPost;
	protected TextView txtCLInfo;
	protected TextView txtAbout,txtInsta,txtCommonLinks;
	
	//Card10
	protected TextView txtProfessionText;	
	protected RelativeLayout rlProfSep, rlEducation, rlProfession, rlAboutMe, rlAbout;
	
	//Card11
	
	protected FlowLayout mCommonTags, relevancyTags;

	/**
	 * Containers for the two FlowLayout tag groups; clearFields hides both containers but leaves
	 * the FlowLayouts' children in place.
	 */
	protected RelativeLayout rlCommonTags,rlRelevancyTags;

	protected  TextView txtRelHeader;
	protected TextView txtEduText;
	protected TextView txtOtherInfoFood, txtOtherInfoMovies, txtOtherInfoMusic;

	protected  RelativeLayout rlDegreeConnection;
	
	protected HorizontalListView mListMovies;
	protected HorizontalListView mListFood;
	protected HorizontalListView mListMusic;
	// Intial Position elements
	protected TextView mInitialCardUserNameTv;
	protected TextView mInitialCardLastActivityTv;
	protected TextView mInitialCardLocationTv;
	protected TextView mPeopCrossedTimeHeaderTv;
	protected TextView mSwipeUpTv;


	protected TextView mDetailCardAboutMeTv;

	// Second card.

	protected TextView mTxtDesignation;
	protected TextView mTxtcicount;
	protected TextView mTxtcfcount;
	protected RelativeLayout mRlUserSocialInfo;


	protected TextView mTxtCommonInterest;

	// Friends common Friends /family members
	protected HorizontalListView mListCommonFriends;
	protected HorizontalListView mListFamliyMembers;

	// Common interest.

	protected HorizontalListView mListCommoninterest;

	protected TextView detailCardsDesignationSocialOne;
	protected TextView detailCardsDesignationSocialTwo;
	protected TextView detailCardsDesignationSocialThree;
	/**
	 * Three slots filled in initTextViews with the designation views in order one, two, three, so
	 * callers can index them; they are the same objects as the three individual fields above.
	 */
	protected TextView[] desigList = new TextView[3];

	protected ScrollView mCardsContainerScrollView;
	protected LinearLayout cardsContainer;

	protected TextView detailCardsEducationSocialOne;
	protected TextView detailCardsEducationSocialTwo;
	protected TextView detailCardsEducationSocialThree;
	/**
	 * Filled in initTextViews with the three education views in order, mirroring desigList.
	 */
	protected TextView[] educationList = new TextView[3];

	protected TextView txtCommonFriends,txtCmnInterests;
	



	// UI Elements for Like / dislike Button.
	protected Button mLikeButton;

	protected Button mDislikeButton;
	protected ImageButton superLike;


	protected ViewPager mUserImagesViewPager;
	protected ProgressBar mProgressBarLike;

	protected ProgressBar mProgressBarDislike;

	// Horoscope related.
	protected RelativeLayout rlHoroscope;
	protected ImageView mineSunsign;
	protected ImageView otherUserSunsign;
	protected TextView sunSignMineTv;
	protected TextView sunSignOtherUserTv;
	protected TextView sunSignMatchingText;
	protected ImageView locationIcon;

	protected Runnable rollingIconRunnable;
	protected LinearLayout llRollingIcons;
	protected CirclePageIndicator mIndicator;
	protected LinearLayout container;
	
	// Card 1 Extra Info
	protected RelativeLayout mRlExtraInfo;

	/**
	 * Emptied by clearFields together with resetting isCardsVisible, so both start fresh after
	 * each reset.
	 */
	protected List<View> mCardsAnimationView = new ArrayList<View>();
	/**
	 * False at construction and set back to false by clearFields.
	 */
	protected boolean isCardsVisible = false;

	/**
	 * Each helper assigns its own set of fields, so their order does not change the result; every
	 * lookup returns null if the id is missing from the current layout.
	 */
	protected void initUI(View mView) {
		initTextViews();
		initRestUIElements();
		initButtonView();
		initRelativeLayouts();

	}
	

	/**
	 * Requires initUI to have run; all the views it touches are fields assigned by the four init
	 * helpers.
	 */
	protected void clearFields() {
		mRlUserSocialInfo.setVisibility(View.GONE);
		rlHoroscope.setVisibility(View.GONE);
		// The two counts use INVISIBLE rather than GONE, so they keep their layout space while the
		// surrounding sections collapse.
		mTxtcicount.setVisibility(View.INVISIBLE);
		mTxtcfcount.setVisibility(View.INVISIBLE);
		// Cancels any running animation on the common-interests section before hiding it.
		rlCommonInterests.clearAnimation();
		rlCommonInterests.setVisibility(View.GONE);
		mCardsAnimationView.clear();
		isCardsVisible = false;
		cardsContainer.clearAnimation();
		// Restores the image pager to full opacity in case an earlier animation left it faded.
		mUserImagesViewPager.setAlpha(1.0f);
		mInitialCardUserNameTv.setText("");
		mInitialCardLastActivityTv.setText("");
		mInitialCardLocationTv.setText("");
		mPeopCrossedTimeHeaderTv.setText("");
		mDetailCardAboutMeTv.setText("");
		// Re-enables both buttons and then clears their progress bars' animations and progress,
		// returning the like and dislike controls to their starting state.
		mLikeButton.setEnabled(true);
		mDislikeButton.setEnabled(true);
		mProgressBarLike.clearAnimation();
		mProgressBarDislike.clearAnimation();
		// Progress goes back to zero, but visibility is untouched, so the bars stay as
		// initRestUIElements left them (INVISIBLE) unless a subclass changed them.
		mProgressBarLike.setProgress(0);
		mProgressBarDislike.setProgress(0);
		mLikeButton.clearAnimation();
		mDislikeButton.clearAnimation();
		// The extra-info block stays in the layout but is not drawn.
		mRlExtraInfo.setVisibility(View.INVISIBLE);
		detailCardsEducationSocialOne.setVisibility(View.GONE);
		detailCardsEducationSocialTwo.setVisibility(View.GONE);
		detailCardsEducationSocialThree.setVisibility(View.GONE);
		detailCardsDesignationSocialOne.setVisibility(View.GONE);
		detailCardsDesignationSocialTwo.setVisibility(View.GONE);
		detailCardsDesignationSocialThree.setVisibility(View.GONE);
		rlProfession.setVisibility(View.GONE);
		rlProfSep.setVisibility(View.GONE);
		rlEducation.setVisibility(View.GONE);
		rlEduSep.setVisibility(View.GONE);
		rlAbout.setVisibility(View.GONE);
		mDetailCardAboutMeTv.setVisibility(View.GONE);
		rlAboutMe.setVisibility(View.GONE);
		cardsContainer.setVisibility(View.GONE);
		mListMusic.setVisibility(View.GONE);
		rlMusic.setVisibility(View.GONE);
		rlMusicSep.setVisibility(View.GONE);
		mListMovies.setVisibility(View.GONE);
		rlMovies.setVisibility(View.GONE);
		rlMoviesSep.setVisibility(View.GONE);
		mListFood.setVisibility(View.GONE);
		rlFood.setVisibility(View.GONE);
		// Scrolls the detail container back to the top so the next content starts from its first
		// card.
		mCardsContainerScrollView.fullScroll(ScrollView.FOCUS_UP);
		rlCommonTags.setVisibility(View.GONE);
		// Both tag sections are hidden last, after the scroll reset.
		rlRelevancyTags.setVisibility(View.GONE);

		

	}

	/**
	 * Looks up the like, dislike, Instagram and superlike buttons.
	 */
	private void initButtonView() {
		mLikeButton = (Button) findViewById(R.id.btn_like);
		mDislikeButton = (Button) findViewById(R.id.btn_dislike);
		btnInsta = (Button)findViewById(R.id.btn_insta);
		superLike = (ImageButton) findViewById(R.id.btn_superlike);

	}

	private void initRelativeLayouts() {

		// Assigns the section and separator layouts that clearFields later hides.
		mRlExtraInfo = (RelativeLayout) findViewById(R.id.rl_detailcard_extrainfo);
		rlMusicSep = (RelativeLayout) findViewById(R.id.rl_oi_sepmusic);
		rlMoviesSep = (RelativeLayout) findViewById(R.id.rl_oi_sepmovies);
		rlMusic = (RelativeLayout) findViewById(R.id.rl_otherinfo_music);
		rlMovies = (RelativeLayout) findViewById(R.id.rl_otherinfo_movies);
		rlFood = (RelativeLayout) findViewById(R.id.rl_otherinfo_food);
		rlProfession = (RelativeLayout) findViewById(R.id.rlprofession);
		rlEducation = (RelativeLayout) findViewById(R.id.rleducation);
		rlProfSep = (RelativeLayout) findViewById(R.id.rl_prof_sep);
		rlEduSep = (RelativeLayout) findViewById(R.id.rl_edu_sep);
		rlAboutMe = (RelativeLayout) findViewById(R.id.rl_about);
		rlDegreeConnection = (RelativeLayout) findViewById(R.id.rl_detailcard_degree_connections);
		rlAbout = (RelativeLayout) findViewById(R.id.rl_detail_card_about);
		rlLikeDislike = (RelativeLayout) findViewById(R.id.rl_like_dislike);

		// Looks up the same five music, movies and food layouts again; the second assignment
		// yields the same views as the first.
		rlMusicSep = (RelativeLayout) findViewById(R.id.rl_oi_sepmusic);
		rlMoviesSep = (RelativeLayout) findViewById(R.id.rl_oi_sepmovies);
		rlMusic = (RelativeLayout) findViewById(R.id.rl_otherinfo_music);
		rlMovies = (RelativeLayout) findViewById(R.id.rl_otherinfo_movies);
		rlFood = (RelativeLayout) findViewById(R.id.rl_otherinfo_food);

		mRlUserSocialInfo = (RelativeLayout) findViewById(R.id.rl_detailcard_otherinfo);
		rlHoroscope = (RelativeLayout) findViewById(R.id.rl_detail_card_horoscope);
		rlCommonInterests = (RelativeLayout) findViewById(R.id.rl_detailcard_commoninterest);
		rlCommonFriends = (RelativeLayout) findViewById(R.id.rl_detailcard_commonfriends);
		// rlFamilyMembers is declared near the end of the class; Java field order does not affect
		// this assignment.
		rlFamilyMembers = (RelativeLayout) findViewById(R.id.rl_detailcard_family);
		rlMain = (RelativeLayout) findViewById(R.id.rl_likedislike_main);

		rlCommonTags = (RelativeLayout) findViewById(R.id.rl_detailcard_commontag);
		rlRelevancyTags = (RelativeLayout) findViewById(R.id.rl_detailcard_relevancytag);
		rlInstaPost = (RelativeLayout)findViewById(R.id.rl_detailcard_insta);

	}

	private void initRestUIElements() {
		// usual initialization

		container = (LinearLayout) findViewById(R.id.popup_container);
		llRollingIcons = (LinearLayout) findViewById(R.id.ll_rolling_icons);
		locationIcon = (ImageView) findViewById(R.id.imageView1);
		mUserImagesViewPager = (ViewPager) findViewById(R.id.likedislike_pager);
		mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);

		mProgressBarLike = (ProgressBar) findViewById(R.id.pbar_like);
		mProgressBarDislike = (ProgressBar) findViewById(R.id.pbar_dislike);
		// Both like and dislike progress bars start hidden right after lookup.
		mProgressBarLike.setVisibility(View.INVISIBLE);
		mProgressBarDislike.setVisibility(View.INVISIBLE);

		// cardsContainer is the LinearLayout inside the mCardsContainerScrollView found on the
		// next line; clearFields hides the former and scrolls the latter.
		cardsContainer = (LinearLayout) findViewById(R.id.ll_scroll);
		mCardsContainerScrollView = (ScrollView) findViewById(R.id.rl_detail_card);
		mListMusic = (HorizontalListView) findViewById(R.id.list_otherinfomusic);
		mListMovies = (HorizontalListView) findViewById(R.id.list_otherinfomovies);
		mListFood = (HorizontalListView) findViewById(R.id.list_otherinfofood);
		mListCommoninterest = (HorizontalListView) findViewById(R.id.list_commontags);
		mListCommonFriends = (HorizontalListView) findViewById(R.id.list_commonfriends);
		mListFamliyMembers = (HorizontalListView) findViewById(R.id.list_userinfo_family);
		// The common and relevancy tags are FlowLayouts, which wrap children onto new rows, unlike
		// the horizontal lists above.
		mCommonTags =	(FlowLayout) findViewById(R.id.list_userinfo_commontag);
		relevancyTags = (FlowLayout) findViewById(R.id.list_userinfo_relevancy);
		mineSunsign = (ImageView) findViewById(R.id.img_horo_left);
		otherUserSunsign = (ImageView) findViewById(R.id.img_horo_right);
		listInstaPosts = (HorizontalListView) findViewById(R.id.list_insta);
		
	
	}

	/**
	 * Looks up every TextView and fills the two three-slot arrays, so it must run before any code
	 * indexes desigList or educationList.
	 */
	private void initTextViews() {
		txtRelHeader = (TextView) findViewById(R.id.txt_detailcard_user_info_relevancy);
		txtEduText = (TextView) findViewById(R.id.txt_edutext);
		txtCommonFriends =  (TextView) findViewById(R.id.txt_detailcard_commoninfriends);
		txtOtherInfoFood = (TextView) findViewById(R.id.txt_detailcard_otherinfo_food);
		txtOtherInfoMovies = (TextView) findViewById(R.id.txt_detailcard_otherinfo_movies);
		txtOtherInfoMusic = (TextView) findViewById(R.id.txt_detailcard_otherinfo_music);
	
		mTxtCommonInterest = (TextView) findViewById(R.id.txt_detailcard_commoninterest);

		// horoscope common views
		sunSignMineTv = (TextView) findViewById(R.id.txt_horo_left);
		sunSignOtherUserTv = (TextView) findViewById(R.id.txt_horo_right);
		sunSignMatchingText = (TextView) findViewById(R.id.txt_horo_text);
		// Card 1 UI Element initialization.
		mInitialCardUserNameTv = (TextView) findViewById(R.id.txt_detailcard_name);
		mInitialCardLastActivityTv = (TextView) findViewById(R.id.txt_detailcard_lastactivity);
		mInitialCardLocationTv = (TextView) findViewById(R.id.txt_deatilcard_location);
		mPeopCrossedTimeHeaderTv = (TextView) findViewById(R.id.pc_grid_header_txt);
		mTxtDesignation = (TextView) findViewById(R.id.txt_detailcard_designation);
		mTxtcicount = (TextView) findViewById(R.id.txt_detailcard_cicount);
		mTxtcfcount = (TextView) findViewById(R.id.txt_detailcard_cfcount);

		detailCardsDesignationSocialOne = (TextView) findViewById(R.id.txt_detailcard_designation1);
		detailCardsDesignationSocialTwo = (TextView) findViewById(R.id.txt_detailcard_designation2);
		detailCardsDesignationSocialThree = (TextView) findViewById(R.id.txt_detailcard_designation3);
		// The array order matches the suffixes 1, 2 and 3 of the layout ids.
		desigList[0] = detailCardsDesignationSocialOne;
		desigList[1] = detailCardsDesignationSocialTwo;
		desigList[2] = detailCardsDesignationSocialThree;
		detailCardsEducationSocialOne = (TextView) findViewById(R.id.txt_education1);
		detailCardsEducationSocialTwo = (TextView) findViewById(R.id.txt_education2);
		detailCardsEducationSocialThree = (TextView) findViewById(R.id.txt_education3);
		// Same ordering as desigList: index 0 holds the view with id suffix 1.
		educationList[0] = detailCardsEducationSocialOne;
		educationList[1] = detailCardsEducationSocialTwo;
		educationList[2] = detailCardsEducationSocialThree;

		mSwipeUpTv = (TextView) findViewById(R.id.txt_detailcard_swipeup);
		mDetailCardAboutMeTv =  (TextView) findViewById(R.id.txt_abouttext);
		txtAbout = (TextView) findViewById(R.id.txt_about);
		txtProfessionText = (TextView) findViewById(R.id.txt_proftext);
		txtCommonLinks = (TextView) findViewById(R.id.txt_detailcard_commonlinks);
		txtCLInfo = (TextView) findViewById(R.id.txt_clinfo);
		txtInsta = (TextView) findViewById(R.id.txt_detailcard_insta);
		txtCmnInterests = (TextView) findViewById(R.id.txt_detailcard_user_info_commontag);
	}

	/**
	 * Has no initial value, so it stays null until a subclass or caller assigns a list.
	 */
	protected List<Target> mUserImageArrTarget;
	protected View mView;

	protected RelativeLayout rlFamilyMembers;


}
