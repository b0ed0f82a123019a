/*
 * Shows another member's profile card and lets the viewer like, dislike, super-like, shortlist or
 * share it. onCreate reads the intent flags and starts a GET for the profile. Only when that
 * response parses does the code build the views, fill each detail section, start a second request
 * for insta posts and wire the share buttons. Each filled section is appended to
 * mCardsAnimationView in fill order, and tapping the card reveals those sections one after another
 * through chained animations. A locked profile blocks the actions and shows its photo blurred.
 */
package com.android.velvovex.ui;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.provider.Telephony;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import chat.ChatSocketManager;

import com.android.velvovex.adapter.FamilyDataAdapter;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.flurry.android.FlurryAgent;
import com.velvovex.instagram.InstaGallery;
import com.velvovex.location.tracing.dtos.ProfileAccessInfo;
import com.velvovex.location.tracing.dtos.UserInformationDTO;
import com.velvovex.search.dtos.SocialInfo;
import com.velvovex.search.dtos.UserInformationLite;
import com.velvovex.search.dtos.UserSocialInfo;
import com.velvovex.service.common.dtos.constants.Size;
import com.velvovex.userdatacommon.dtos.EducationInfo;
import com.velvovex.userdatacommon.dtos.EducationInfoDTO;
import com.velvovex.userdatacommon.dtos.MediaVariants;
import com.velvovex.userdatacommon.dtos.UserAccessType;
import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.userdatacommon.dtos.UserFamilyDetailsDTO;
import com.velvovex.userdatacommon.dtos.UserWorkDetails;
import com.velvovex.userdatacommon.dtos.UserWorkDetailsDTO;
import com.velvovex.userdatacommon.dtos.constants.DisplayConstants;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyOnErrorResponseParser;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.volleyrequest.VolleyStringRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.model.MatchCriteria;
import com.velvovex.dranotia.model.MatchStatic;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaListener;
import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.actionmanager.LikeDislikeManager;
import com.privaria.adapters.UserSocialInfoAdapter;
import com.privaria.animationmanager.AnimationManager;
import com.privaria.utils.CheckPairStatusAndNotifications;
import com.privaria.utils.StringUtils;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.VeeDrawablesUtils;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.VeeUtils;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.imageutils.ImageEffects;
import com.dranotia.searchpreferences.model.ShortListProfileReqestDTO;
import com.dranotia.userprefmodel.InstagramPost;
import com.dranotia.userprefmodel.InstagramPostDTO;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Extends UserProfileFragmentFields, which supplies the view fields used throughout (mLikeButton,
 * cardsContainer, mCardsAnimationView and the rest). The activity is also the click listener for
 * the four views registered in setListeners.
 */
@SuppressWarnings("unused")
public class DranotiaUserProfileActivity extends UserProfileFragmentFields implements View.OnClickListener {

    /**
     * Current user, read from the cache. Its id is the viewer side of the profile request, and its
     * sun sign fills the viewer's half of the horoscope card.
     */
    private UserDTO mUserDto;
    /**
     * Whose profile is shown. It comes from the toUserId extra, or is the viewer's own id when
     * that extra is absent, and it is the target of the shortlist request.
     */
    private String toUserId;
    /**
     * Parsed profile response. It is null until fetchInfoData succeeds, and onCreateOptionsMenu
     * decides menu visibility on that basis.
     */
    private UserInformationDTO mUserInformationDTO;
    /**
     * Same object as this, kept for use inside the anonymous listeners.
     */
    private DranotiaUserProfileActivity mActivity;

    /**
     * Copied from the response by setUserAccessData, together with the display string below it.
     */
    private UserAccessType mUserAccessType;
    private String userAccessDisplayString;
    private Typeface mTfMedium;
    private Typeface mTfBold;
    private Typeface mTfBook;
    /**
     * Mutable copy of the most recently loaded gallery image. It is blurred for locked profiles
     * and recycled in onDestroy.
     */
    Bitmap bitmapCopy;

    /**
     * Set from the hide_header extra. When true, updateInitialCardUI clears the header message.
     */
    private boolean hideHeader = false;
    /**
     * Starts from the intent extra but is replaced by the server's isShowLikeDislike value once
     * the profile loads. initUI hides the buttons when it is false.
     */
    private boolean showLikeDislikeButton = true;
    private boolean hideLikeDislikeButton = false;
    private List<UserFamilyDetailsDTO> userFamilyDto;
    /**
     * Position in mCardsAnimationView of the card being revealed. CardsAnimationListener advances
     * it, and both show and hide reset it to 0.
     */
    private int animationIndex = 0;
    private InstagramPostDTO instagramPostDTO;

    private String instaUserName;
    private String instaProfilePic;
    private boolean instaPostsFlag = false;
    private List<String> commonTags;
    private List<MatchStatic> matchStatics;
    /**
     * Main-thread handler that delays the first ticker icon animation.
     */
    private Handler rollingIconHndler = new Handler();
    private ArrayList<View> arrRollingIconsAnimation;
    /**
     * Index of the ticker icon now animating. Each finished slide moves it up by one.
     */
    private int rollingIconsAnimationIndex = 0;
    private ImageView helpImageView;
    private View parentCard;
    private View userCard;
    /**
     * Whether setHeights has shrunk the user card to expose the share strip.
     */
    private boolean shareCardVisible = false;
    private View shareCard;
    private boolean showShareButton = false;
    ImageView whatsapp;
    ImageView sms;
    ImageView email;

    @Override
    protected void onDestroy() {
        // Frees the pixel memory of bitmapCopy once the activity is gone. The field holds the copy
        // from the most recent image load.
        super.onDestroy();
        if (bitmapCopy != null)
            bitmapCopy.recycle();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the intent flags and starts the profile request. The detail UI is built later in
        // the response handler, so the section views are not filled when this returns. For
        // hideLikeDislikeButton and showShareButton only the presence of the key matters, not its
        // value. Example: an intent carrying hideLikeDislikeButton=false still sets
        // showLikeDislikeButton to false.
        super.onCreate(savedInstanceState);
        // Must be read before a target is chosen. Its id is also the fromUserId of the profile
        // request.
        mUserDto = DranotiaUserCacheManager.getInstance().getCachedUserDto(this);
        mActivity = this;
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("toUserId")) {
            toUserId = getIntent().getStringExtra("toUserId");
        } else {
            // No target extra means the viewer is looking at their own profile.
            toUserId = mUserDto.getId();
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("hide_header")) {
            // The default of true is never used, because this line runs only when the key exists.
            hideHeader = getIntent().getBooleanExtra("hide_header", true);
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("hideLikeDislikeButton")) {
            showLikeDislikeButton = false;
            hideLikeDislikeButton = true;
        } else {
            showLikeDislikeButton = true;
            hideLikeDislikeButton = false;
        }
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey("showShareButton")) {
            showShareButton = true;
        } else {
            showShareButton = false;
        }
        // The layout must be set before the findViewById calls below.
        setContentView(R.layout.people_crossed_grid_layout);
        featuredTag = (ImageView) findViewById(R.id.featured_tag);
        helpImageView = (ImageView) findViewById(R.id.help_image);
        parentCard = findViewById(R.id.parent_layout);
        userCard = findViewById(R.id.pc_grid_layout);
        shareCard = findViewById(R.id.vee_share_widget);
        // Asynchronous. The response handler carries on the setup from here.
        fetchInfoData(mUserDto.getId(), toUserId);

        ImageView backButton = (ImageView) findViewById(android.R.id.home);
        // Pads the home icon 6 px on the left and 12 px on the right.
        backButton.setPadding(6,0,12,0);

        SpannableString s = new SpannableString("People");
        // Applies the custom font to the whole title, from index 0 to its length.
        s.setSpan(new TypefaceSpan(this,"GothamRnd-Medium.ttf"), 0, s.length(),          Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        getActionBar().setTitle(s);
        this.getActionBar().setDisplayHomeAsUpEnabled(true);
        this.getActionBar().setHomeButtonEnabled(true);
        // Re-runs onCreateOptionsMenu. With no profile loaded yet, its items stay hidden.
        invalidateOptionsMenu();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    MenuItem itemSuperLike;
    MenuItem itemShortList;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides save and super-like until the profile is loaded, because super-like reads
        // mUserInformationDTO. Once loaded, save is shown. Super-like is shown only when
        // getShowSuperLike is non-null and true; null and false both hide it.
        getMenuInflater().inflate(R.menu.dranotia_user_profile_menu, menu);
        itemShortList = menu.findItem(R.id.action_save);
        itemSuperLike = menu.findItem(R.id.action_superlike);
        if(mUserInformationDTO == null) {
            itemShortList.setVisible(false);
            itemSuperLike.setVisible(false);
        }else {
            itemShortList.setVisible(true);
            itemSuperLike.setVisible(mUserInformationDTO.getShowSuperLike()==null||!mUserInformationDTO.getShowSuperLike()?false:true);
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onStart() {
        // Opens the analytics session. onStop closes it, so each start is paired with one end.
        FlurryAgent.onStartSession(this, "FLURRY_API_KEY");
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    private void fetchInfoData(final String fromUserId, String toUserId) {
        // GETs the profile of toUserId as seen by fromUserId, with both ids formatted into the
        // path. Caching is off and the retry count is 0, so a timeout goes straight to the error
        // listener. On success, a null parse result ends the activity. Otherwise the featured tag,
        // the like flag, the full profile UI and the share buttons are set up in that order.
        String url = MessageFormat.format("https://services.matchmaker.example:8881/userDataService/getUserInfo/{0}/{1}", fromUserId, toUserId);
        StringRequest req = new VolleyStringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        DranoTiaConstants.printLogs("UerProfile data", response);
                        if (response != null) {
                            // The spinner is hidden before parsing, so it is already gone if
                            // finish follows.
                            findViewById(R.id.notification_spinner).setVisibility(View.GONE);
                            mUserInformationDTO = VeeObjectMapper.parseJson(response, UserInformationDTO.class);
                            if (mUserInformationDTO == null) {
                                // Unparseable response: there is nothing to show, so the screen
                                // closes.
                                finish();
                                return;
                            }
                            // The featured badge follows the shown user's isFeatured flag.
                            featuredTag.setVisibility(mUserInformationDTO.getUserDTO().isFeatured()?View.VISIBLE:View.GONE);
                            // Constructed with the application context and not stored.
                            new ChatSocketManager(getApplicationContext());
                            // The server value overrides the intent-derived flag before initUI
                            // reads it.
                            showLikeDislikeButton = mUserInformationDTO.isShowLikeDislike();
                            // Must run before initShare, which reads the share URL from the same
                            // DTO. Both need a non-null DTO.
                            initUserProfileView();
                            initShare();
                        }
                    }
                }, new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e("Error: ", error.getMessage());
                        error.printStackTrace();
                        // Message derived from the error. When it is null, no toast appears and
                        // the screen stays as it is.
                        String toastMessage = VolleyOnErrorResponseParser.getErrorMessage(error).getMessage();
                        if (toastMessage != null) {
                            Toast toast = Toast.makeText(getApplicationContext(), toastMessage, Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                            toast.show();
                        }
                    }
                }, VeeDefaultCustomHeaders.CUSTOM_HEADERS) {
        };

        req.setShouldCache(false);
        // Timeout from the constant, zero retries, default backoff multiplier.
        req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(req, "https://services.matchmaker.example:8881/userDataService/authenticateMobile/{0}/{1}");

    }

    private void initUserProfileView() {
        // Runs once per successful profile load. initUI builds and fills the sections, setTypeFace
        // then styles them, and the insta request starts last with the stored user id and the
        // shown user's id. The match percentage is written into mTxtcfcount after
        // updateCommonFriendUI has put the common friend count there, so it replaces that count. A
        // null or 0 percentage hides the view instead. Example: 72 is shown as 72%.
        setUserAccessData(mUserInformationDTO);
        initUI();
        setTypeFace();
        fetchInstaPosts(DranoTiaDB.getUserId(this), mUserInformationDTO.getUserDTO().getId());
        if (mUserInformationDTO.getPercentageMatch() == null || mUserInformationDTO.getPercentageMatch() == 0) {
            mTxtcfcount.setVisibility(View.INVISIBLE);
        } else
            DranoTiaUtils.setText(mTxtcfcount,String.valueOf(mUserInformationDTO.getPercentageMatch()+"%"));
        // Menu items can become visible now that the DTO is set.
        invalidateOptionsMenu();
    }

    private void setUserAccessData(UserInformationDTO mUserInformationDTO) {
        mUserAccessType = mUserInformationDTO.getUserAccessType();
        userAccessDisplayString = mUserInformationDTO.getCreditsDisplayMessage();
    }

    private void fetchInstaPosts(String fromUserId, String toUserId) {
        // Loads the shown user's insta posts; a failed request is ignored and leaves the section
        // hidden. With data present, it fills the count label, sets the button visibility and sets
        // the grid adapter. Through updateInstaData it then adds the section to the reveal list.
        String url = MessageFormat.format("https://services.matchmaker.example:8881/userDataService/getInstagramPost/{0}/{1}", fromUserId, toUserId);
        DranoTiaConstants.printLogs("insta request", url);
        StringRequest req = new VolleyStringRequest(Request.Method.GET, url,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        DranoTiaConstants.printLogs("insta response", response);
                        instagramPostDTO = VeeObjectMapper
                                .parseJson(response, InstagramPostDTO.class);
                        // No DTO, no post list or an empty list leaves every insta view untouched.
                        if (instagramPostDTO == null || instagramPostDTO.getPost_data() == null || instagramPostDTO.getPost_data().size() <= 0) {
                            return;
                        }
                        // Any exception while reading the name, picture or count is swallowed, so
                        // the adapter below is still set.
                        try {
                            instaUserName = instagramPostDTO.getUser_name();
                            instaProfilePic = instagramPostDTO.getUser_profile_pic();
                            // Uses the total post count from the DTO, not the size of the returned
                            // list.
                            String countPosts = String.valueOf(instagramPostDTO.getTotal_post());
                            txtInsta.setText(countPosts + " Instagram photos");
                        } catch (Exception e) {
                        }
                        boolean buttonVisibility = instagramPostDTO.getIs_source_user_info();
                        // True hides the button; false shows it.
                        if (buttonVisibility) {
                            btnInsta.setVisibility(View.GONE);
                        } else {
                            btnInsta.setVisibility(View.VISIBLE);
                        }
                        listInstaPosts.setAdapter(new InstaPostsAdapter(instagramPostDTO.getPost_data()));
                        // Runs after the adapter is set. It appends the section to
                        // mCardsAnimationView after all those added during updateUI, so the
                        // section is revealed last.
                        updateInstaData();
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS) {
        };

        req.setShouldCache(false);
        req.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.VOLLEY_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(req, "https://services.matchmaker.example:8881/userDataService/updateActiveTime/{0}");
    }

    private void updateInstaData() {
        // Opening a post passes the whole DTO plus the tapped position, so the gallery can start
        // at that post.
        listInstaPosts.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent in = new Intent(mActivity, InstaGallery.class);
                in.putExtra("insta_posts", instagramPostDTO);
                in.putExtra("insta_pic_position", position);
                in.putExtra("insta_username", instaUserName);
                in.putExtra("insta_profilepic", instaProfilePic);
                startActivity(in);
                // Slides the gallery in while this screen stays still.
                mActivity.overridePendingTransition(R.anim.slide_activity, R.anim.do_nothing);
            }
        });
        mCardsAnimationView.add(rlInstaPost);
    }

    private void setTypeFace() {
        // Needs initTypeface to have run, which initUI does before this is called. Also fills
        // desigList slots 0 to 2 with the three designation views. The shadow has radius 2, offset
        // 0 by 1, and is black at alpha 127 of 255, about half opacity.
        mPeopCrossedTimeHeaderTv.setTypeface(mTfBook);
        mInitialCardUserNameTv.setTypeface(mTfBook);
        mInitialCardUserNameTv.setShadowLayer(2, 0, 1, Color.argb(127, 0, 0, 0));
        mInitialCardLastActivityTv.setTypeface(mTfBold);
        mInitialCardLastActivityTv.setShadowLayer(2, 0, 1, Color.argb(127, 0, 0, 0));
        mInitialCardLocationTv.setTypeface(mTfMedium);
        mDetailCardAboutMeTv.setTypeface(mTfBook);
        desigList[0] = detailCardsDesignationSocialOne;
        desigList[1] = detailCardsDesignationSocialTwo;
        desigList[2] = detailCardsDesignationSocialThree;
        detailCardsDesignationSocialTwo.setTypeface(mTfBook);
        detailCardsDesignationSocialOne.setTypeface(mTfBook);
        detailCardsDesignationSocialThree.setTypeface(mTfBook);
        detailCardsEducationSocialOne.setTypeface(mTfBook);
        detailCardsEducationSocialTwo.setTypeface(mTfBook);
        detailCardsEducationSocialThree.setTypeface(mTfBook);
        txtRelHeader.setTypeface(mTfMedium);
        mTxtDesignation.setTypeface(mTfMedium);
        mTxtcicount.setTypeface(mTfMedium);
        mTxtcfcount.setTypeface(mTfMedium);
        mInitialCardLocationTv.setTypeface(mTfMedium);
        mTxtCommonInterest.setTypeface(mTfMedium);
        mSwipeUpTv.setTypeface(mTfBold);
        mInitialCardLastActivityTv.setTypeface(mTfBold);
        mInitialCardLastActivityTv.setShadowLayer(2, 0, 1, Color.argb(127, 0, 0, 0));
        sunSignMineTv.setTypeface(mTfBold);
        sunSignOtherUserTv.setTypeface(mTfBold);
        sunSignMatchingText.setTypeface(mTfBold);
        txtCommonFriends.setTypeface(mTfMedium);
        txtOtherInfoFood.setTypeface(mTfMedium);
        txtOtherInfoMovies.setTypeface(mTfMedium);
        txtOtherInfoMusic.setTypeface(mTfMedium);
        txtEduText.setTypeface(mTfMedium);
        txtAbout.setTypeface(mTfMedium);
        txtProfessionText.setTypeface(mTfMedium);
        txtCommonLinks.setTypeface(mTfMedium);
        txtCLInfo.setTypeface(mTfBold);
        txtCmnInterests.setTypeface(mTfMedium);
        txtInsta.setTypeface(mTfMedium);
        btnInsta.setTypeface(mTfBook);
    }

    private void initTypeface() {
        // Loads the three typefaces that setTypeFace applies. Without this, those calls would
        // receive null.
        mTfBook = TypeFaceUtils.getGothamRndBook(mActivity);
        mTfBold = TypeFaceUtils.getGothamBold(mActivity);
        mTfMedium = TypeFaceUtils.getGothamRndMedium(mActivity);
    }

    private void setListeners() {
        // Routes these four views to onClick, where the view id picks the action.
        mLikeButton.setOnClickListener(this);
        mDislikeButton.setOnClickListener(this);
        rlLikeDislike.setOnClickListener(this);
        cardsContainer.setOnClickListener(this);
    }

    private void updateInitialCardUI() {
        // Writes the name from the NAME entry of the display string map, so that entry must exist.
        // When hideHeader is set, the header message is nulled in the DTO itself and stays null
        // for the rest of this activity.
        mInitialCardUserNameTv.setText(mUserInformationDTO.getUserDTO().getDisplayStringMap().get(DisplayConstants.NAME).getDisplayMessage());
        setUserLastActivity();
        if(mActivity.isHideHeader()) mUserInformationDTO.setDisplayMessage(null);
        DranoTiaUtils.setText(mPeopCrossedTimeHeaderTv,mUserInformationDTO.getDisplayMessage());
    }

    private void setUserLastActivity() {

        // Shows the location and its icon only when the activity data, its location object and a
        // non-blank location string are all present. Each missing level falls to INVISIBLE, which
        // keeps the layout space. The last-active text is set when non-blank, hidden when blank,
        // and left untouched when there is no activity data at all.
        if (mUserInformationDTO.getUserLastActivityData() != null) {
            if (mUserInformationDTO.getUserLastActivityData().getLocation() != null) {
                if (StringUtils.isNotBlank(mUserInformationDTO.getUserLastActivityData().getLocation().getLocation())) {
                    mInitialCardLocationTv.setText(mUserInformationDTO.getUserLastActivityData().getLocation().getLocation());
                    mInitialCardLocationTv.setVisibility(View.VISIBLE);
                    locationIcon.setVisibility(View.VISIBLE);
                } else {
                    mInitialCardLocationTv.setVisibility(View.INVISIBLE);
                    locationIcon.setVisibility(View.INVISIBLE);
                }
            } else {
                mInitialCardLocationTv.setVisibility(View.INVISIBLE);
                locationIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            mInitialCardLocationTv.setVisibility(View.INVISIBLE);
            locationIcon.setVisibility(View.INVISIBLE);
        }

        if (mUserInformationDTO.getUserLastActivityData() != null) {
            if (StringUtils.isNotBlank(mUserInformationDTO.getUserLastActivityData().getLastActiveDate())) {
                mInitialCardLastActivityTv.setText(mUserInformationDTO.getUserLastActivityData().getLastActiveDate());
            } else {
                mInitialCardLastActivityTv.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void showUserExtraInfo() {
        // Fills one extra-info line and prefers the work message. The education message is used
        // only when the work one is missing or blank. When both are blank, the row's visibility is
        // not changed here.
        String extraInfo = "";
        if (mUserInformationDTO.getUserDTO().getUserWorkDetails() != null) {
            extraInfo = mUserInformationDTO.getUserDTO().getUserWorkDetails().getDisplayMessage();
        }
        if (StringUtils.isNotBlank(extraInfo)) {
            mRlExtraInfo.setVisibility(View.VISIBLE);
            mTxtDesignation.setText(extraInfo);
            mTxtDesignation.setVisibility(View.VISIBLE);
        } else {
            if (mUserInformationDTO.getUserDTO().getEducationInfo() != null) {
                extraInfo = mUserInformationDTO.getUserDTO().getEducationInfo().getDisplayMessage();
            }
            if (StringUtils.isNotBlank(extraInfo)) {
                mRlExtraInfo.setVisibility(View.VISIBLE);
                mTxtDesignation.setText(extraInfo);
                mTxtDesignation.setVisibility(View.VISIBLE);
            }
        }
    }

    private void resetfieldsAfterCardsHiddenAnimation() {
        // Restores the closed state: scroll to the top, reveal index 0, full image opacity, the
        // tap hint, and every detail section hidden. mCardsAnimationView is not cleared, so the
        // next show replays the same sections in the same order.
        mCardsContainerScrollView.fullScroll(View.FOCUS_UP);
        animationIndex = 0;
        mUserImagesViewPager.setAlpha(1);
        mSwipeUpTv.setText("TAP FOR FULL DETAILS");
        mCardsContainerScrollView.setVisibility(View.INVISIBLE);
        isCardsVisible = false;
        rlCommonInterests.setVisibility(View.GONE);
        rlHoroscope.setVisibility(View.GONE);
        mRlUserSocialInfo.setVisibility(View.GONE);
        rlCommonFriends.setVisibility(View.GONE);
        rlAbout.setVisibility(View.GONE);
        rlFamilyMembers.setVisibility(View.GONE);
        rlInstaPost.setVisibility(View.GONE);
        rlCommonTags.setVisibility(View.GONE);
    }

    private void updateUserHoroscope() {
        // The horoscope card is added only when sun-sign info exists. The viewer's sign comes from
        // the cached mUserDto and the other sign from the response; both are upper-cased with the
        // default locale.
        if (mUserInformationDTO.getUserSunSignInfo() == null) return;
        mCardsAnimationView.add(rlHoroscope);
        if (mUserInformationDTO.getUserSunSignInfo() != null) {
            VeeDrawablesUtils.getInstance().setDrawable(mUserInformationDTO.getUserSunSignInfo().getToUserSunSignInfo().getSunSign(), otherUserSunsign);
            VeeDrawablesUtils.getInstance().setDrawable(mUserDto.getSunSignInfo().getSunSign(), mineSunsign);
            sunSignMineTv.setText(mUserDto.getSunSignInfo().getSunSign().name().toUpperCase(Locale.getDefault()));
            sunSignOtherUserTv.setText(mUserInformationDTO.getUserSunSignInfo().getToUserSunSignInfo().getSunSign().name().toUpperCase(Locale.getDefault()));
            sunSignMatchingText.setText(mUserInformationDTO.getUserSunSignInfo().getMessage().toUpperCase(Locale.getDefault()));
        }
    }

    private void updateUI() {
        // This call order sets the reveal order, because each filler appends its section to
        // mCardsAnimationView when it has data. The order is horoscope, relevancy tags, about,
        // social info, common friends, family, then common tags. clearFields runs before any of
        // them.
        clearFields();
        updateInitialCardUI();
        updateUserImagesViewPager();
        showUserExtraInfo();
        updateUserHoroscope();
        updateRelevancyTags();
        updateUserDetailsCards();
        updateUserSocialInfoUI();
        updateCommonFriendUI();
        updateFamilyData();
        updateRollingIcon();
        updateCommonTags();
    }

    private void updateRollingIcon() {
        // Builds one hidden square image per ticker URL, sized by VeeUtils.getDip(30) with
        // getDip(5) margins on the left and right. It adds them to llRollingIcons and schedules
        // the first slide-in 500 ms later. The margins are set after the params are attached,
        // which still takes effect because the view keeps that same params object. With no
        // tickers, nothing is added and llRollingIcons keeps its visibility.
        arrRollingIconsAnimation = new ArrayList<View>();
        List<String> list = mUserInformationDTO.getUserDTO().getTickers();
        if (list != null && !list.isEmpty()) {
            for (String urlString : list) {
                SmartImageView siv = new SmartImageView(mActivity);
                siv.setVisibility(View.GONE);
                siv.setImageUrl(urlString);
                int heightWidth = VeeUtils.getDip(mActivity, 30);
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(heightWidth, heightWidth);
                siv.setLayoutParams(params);
                int margin = VeeUtils.getDip(mActivity, 5);
                params.setMargins(margin, 0, margin, 0);
                llRollingIcons.addView(siv);
                arrRollingIconsAnimation.add(siv);
            }
            llRollingIcons.setVisibility(View.VISIBLE);
            if (arrRollingIconsAnimation.size() > 0) {
                rollingIconRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Starts from rollingIconsAnimationIndex, which is 0 on the first load.
                        animateRollingIconsStart(arrRollingIconsAnimation
                                .get(rollingIconsAnimationIndex));
                    }
                };
                rollingIconHndler.postDelayed(rollingIconRunnable, 500);
            }
        }
    }

    // Slides each ticker icon in from below, then chains to the next one.
    private void animateRollingIconsStart(View view) {
        view.clearAnimation();
        view.setVisibility(View.VISIBLE);
        // Moves the icon from one full parent height below up to its place over 200 ms, linearly.
        // fillAfter keeps it at the end position.
        TranslateAnimation tMAnimation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        tMAnimation1.setInterpolator(new LinearInterpolator());
        tMAnimation1.setDuration(200);
        tMAnimation1.setFillAfter(true);
        tMAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // Advances the shared index and starts the next icon. With three icons, the
                    // chain runs for indices 0, 1 and 2 and then stops.
                    rollingIconsAnimationIndex = rollingIconsAnimationIndex + 1;
                    if (rollingIconsAnimationIndex < arrRollingIconsAnimation.size()) {
                        animateRollingIconsStart(arrRollingIconsAnimation.get(rollingIconsAnimationIndex));
                    }
                } catch (Exception e) {
                    // Any exception ends the chain and is only logged.
                    e.printStackTrace();
                }

            }
        });
        view.startAnimation(tMAnimation1);
    }

    private void updateFamilyData() {

        // Adds the family section and its adapter only for a non-empty list. The click listener
        // below is set in every case and reads userFamilyDto by position.
        userFamilyDto = mUserInformationDTO.getUserDTO().getFamilyDetailsDTOs();
        if (userFamilyDto != null && !userFamilyDto.isEmpty()) {
            mCardsAnimationView.add(rlFamilyMembers);
            FamilyDataAdapter familyAdapter = new FamilyDataAdapter(userFamilyDto, mActivity);
            mListFamliyMembers.setAdapter(familyAdapter);

        }

        mListFamliyMembers.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                openfbProfile(position);
            }

            private void openfbProfile(int position) {
                Intent fbProfileIntent = new Intent(mActivity, FbProfileActivity.class);
                fbProfileIntent.putExtra("fbUserName", userFamilyDto.get(position).getName());
                fbProfileIntent.putExtra("fbUserRelationShip", userFamilyDto
                        .get(position).getRelationship());
                fbProfileIntent.putExtra("fbId", userFamilyDto.get(position).getId());
                String fbProfileUrl =  userFamilyDto.get(position).getUrl();
                // A null or empty profile URL adds the extra userProfileUrl with value NA.
                // Otherwise the intent goes out without that extra.
                if (fbProfileUrl != null && fbProfileUrl.length() > 0) {
                    mActivity.startActivity(fbProfileIntent);
                } else {
                    fbProfileIntent.putExtra("userProfileUrl", "NA");
                    mActivity.startActivity(fbProfileIntent);
                }
            }
        });
    }

    private void updateCommonTags() {
        // Inflates one chip per common tag into mCommonTags and shows the tag count in
        // mTxtcicount. Example: tags a, b and c give three chips and the text 3.
        commonTags = mUserInformationDTO.getCommonTags();
        if (commonTags != null && !commonTags.isEmpty()) {
            mCardsAnimationView.add(rlCommonTags);
            Iterator<String> iterator = commonTags.iterator();
            while (iterator.hasNext()) {
                String tagName = iterator.next();
                LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                View convertView = mInflater.inflate(R.layout.common_tag_item, null);
                TextView tagNameTextView = (TextView) convertView.findViewById(R.id.tag_name);
                tagNameTextView.setText(tagName);
                tagNameTextView.setTypeface(DranoTiaTypeFaceUtils.getGothamRndBook(this));
                mCommonTags.addView(convertView);
            }
            mTxtcicount.setVisibility(View.VISIBLE);
            mTxtcicount.setText(String.valueOf(commonTags.size()));
        }
    }

    private void updateRelevancyTags() {
        // Adds one chip per matched display value from every match statistic except USERTAGS ones.
        // A list whose only entry is USERTAGS adds nothing, not even the section. Example: a list
        // of USERTAGS plus X with values a and b adds the section and two chips, a and b.
        matchStatics = mUserInformationDTO.getMatchStatics();
        if (matchStatics != null && !matchStatics.isEmpty()) {
            if(matchStatics.size() == 1 && matchStatics.get(0).getMatchCriteria().equals(MatchCriteria.USERTAGS))
                return;
            mCardsAnimationView.add(rlRelevancyTags);
            Iterator<MatchStatic> iterator = matchStatics.iterator();
            while(iterator.hasNext()){
                MatchStatic mStatic = iterator.next();
                // USERTAGS entries add no chips.
                if(mStatic.getMatchCriteria().equals(MatchCriteria.USERTAGS)) continue;
                Iterable<String> list = mStatic.getMatchedValuesDisplay();
                Iterator<String> iterator1 = list.iterator();
                while(iterator1.hasNext()){
                    String relvance = iterator1.next();
                    LayoutInflater mInflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
                    View convertView = mInflater.inflate(R.layout.common_tag_item, null);
                    TextView tagNameTextView = (TextView) convertView.findViewById(R.id.tag_name);
                    tagNameTextView.setText(relvance);
                    tagNameTextView.setTypeface(DranoTiaTypeFaceUtils.getGothamRndBook(this));
                    relevancyTags.addView(convertView);
                }
            }

        }
    }


    private void updateUserCommonInterestUI() {

        // Turns each common social entry into a two-line label, value first and then the key in
        // brackets, with its URL kept in a parallel list. Example: value Chess and key Games give
        // Chess, a line break, then ( Games ). Reads getUserSocialInfo without a null check, so
        // the caller needs it set.
        List<UserSocialInfo> userCommonInerests = mUserInformationDTO.getUserSocialInfo().getCommonSocialInfo();
        if (userCommonInerests != null && !userCommonInerests.isEmpty()) {

            if (userCommonInerests != null && !userCommonInerests.isEmpty()) {
                mCardsAnimationView.add(rlCommonInterests);
                mTxtcicount.setVisibility(View.VISIBLE);
                mTxtcicount.setText(String.valueOf(userCommonInerests.size()));
            }
            ArrayList<String> urlList = new ArrayList<String>();
            ArrayList<String> valuesList = new ArrayList<String>();

            Iterator<UserSocialInfo> iterator = userCommonInerests.iterator();
            while (iterator.hasNext()) {
                UserSocialInfo userInfo = iterator.next();
                urlList.add(userInfo.getUrl());
                valuesList.add(userInfo.getValue()+"\n( "+userInfo.getKey()+" )");
            }


            UserSocialInfoAdapter commonInterestAdapter = new UserSocialInfoAdapter(valuesList, urlList, mActivity);
            mListCommoninterest.setAdapter(commonInterestAdapter);
        }

    }

    private void updateCommonFriendUI() {
        // Returns when there is no social info. Writes the friend count into mTxtcfcount and
        // builds labels with each space turned into a line break, so Ana Lee becomes two lines.
        // URLs are kept at matching positions.
        if (mUserInformationDTO.getUserSocialInfo() == null) return;
        List<UserInformationLite> userCommonFriends = mUserInformationDTO.getUserSocialInfo().getCommonfriends();
        if (userCommonFriends != null && !userCommonFriends.isEmpty()) {
            mCardsAnimationView.add(rlCommonFriends);
            mTxtcfcount.setVisibility(View.VISIBLE);
            mTxtcfcount.setText(String.valueOf(userCommonFriends.size()));
            ArrayList<String> urlList = new ArrayList<String>();
            ArrayList<String> valuesList = new ArrayList<String>();
            Iterator<UserInformationLite> iterator = userCommonFriends.iterator();
            while (iterator.hasNext()) {
                UserInformationLite userInfo = iterator.next();
                urlList.add(userInfo.getUrl());
                valuesList.add(userInfo.getName().replaceAll(" ", "\n"));
            }

            UserSocialInfoAdapter commonFriendsAdapter = new UserSocialInfoAdapter(valuesList, urlList, mActivity);
            mListCommonFriends.setAdapter(commonFriendsAdapter);
        }
    }

    private void updateUserSocialInfoUI() {
        // Fills up to three lists from the social map, matching the keys Musician/band, Movie and
        // Food/beverages case-insensitively. Other keys build lists that are then discarded.
        // Separators use exact-case containsKey. Example: keys Musician/band and Food/beverages
        // show the music list, its separator and the food list, but no movie separator.
        if (mUserInformationDTO.getUserSocialInfo() == null) return;
        Map<String, List<SocialInfo>> mapOfUserSocialInfo = mUserInformationDTO.getUserSocialInfo().getSocialInfo();
        if (mapOfUserSocialInfo == null || mapOfUserSocialInfo.isEmpty()) return;
        // Added before any key is checked, so the section joins the reveal list even when no key
        // matches.
        mCardsAnimationView.add(mRlUserSocialInfo);
        Iterator<Map.Entry<String, List<SocialInfo>>> iterator = mapOfUserSocialInfo.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<SocialInfo>> entry = iterator.next();
            String listType = entry.getKey();
            List<String> urlList = new ArrayList<String>();
            List<String> valuesList = new ArrayList<String>();
            // Values and URLs are kept at the same index for the adapter.
            for (int i = 0; i < entry.getValue().size(); i++) {
                urlList.add(entry.getValue().get(i).getUrl());
                valuesList.add(entry.getValue().get(i).getValue().replaceAll(" ", "\n"));
            }
            if (listType.equalsIgnoreCase("Musician/band") && !entry.getValue().isEmpty()) {
                UserSocialInfoAdapter musicAdapter = new UserSocialInfoAdapter(valuesList, urlList, mActivity);
                mListMusic.setAdapter(musicAdapter);
                mListMusic.setVisibility(View.VISIBLE);
                rlMusic.setVisibility(View.VISIBLE);
                if (mapOfUserSocialInfo.containsKey("Movie") || mapOfUserSocialInfo.containsKey("Food/beverages")) {
                    rlMusicSep.setVisibility(View.VISIBLE);
                }
            } else if (listType.equalsIgnoreCase("Movie") && !entry.getValue().isEmpty()) {
                UserSocialInfoAdapter moviesAdapter = new UserSocialInfoAdapter(valuesList, urlList, mActivity);
                mListMovies.setAdapter(moviesAdapter);
                mListMovies.setVisibility(View.VISIBLE);
                rlMovies.setVisibility(View.VISIBLE);
                if (mapOfUserSocialInfo.containsKey("Food/beverages")) {
                    rlMoviesSep.setVisibility(View.VISIBLE);
                }
            } else if (listType.equalsIgnoreCase("Food/beverages") && !entry.getValue().isEmpty()) {
                UserSocialInfoAdapter musicBandAdapter = new UserSocialInfoAdapter(valuesList, urlList, mActivity);
                mListFood.setAdapter(musicBandAdapter);
                mListFood.setVisibility(View.VISIBLE);
                rlFood.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateUserDetailsCards() {
        // Work runs first and adds rlAbout unconditionally. Education and about-me add it only
        // when it is missing, so the section appears once in the reveal list.
        updateUserWorkDetailsCards();
        updateUserEducationDetailsCards();
        updateAboutMeDetails();
    }

    private void updateAboutMeDetails() {
        // About-me text also makes rlEduSep visible, along with the text itself.
        if (StringUtils.isNotBlank(mUserInformationDTO.getUserDTO().getAboutMe())) {
            if (!mCardsAnimationView.contains(rlAbout)) {
                mCardsAnimationView.add(rlAbout);
            }
            rlEduSep.setVisibility(View.VISIBLE);
            rlAboutMe.setVisibility(View.VISIBLE);
            mDetailCardAboutMeTv.setVisibility(View.VISIBLE);
            mDetailCardAboutMeTv.setText(mUserInformationDTO.getUserDTO().getAboutMe());
        }
    }

    private void updateUserEducationDetailsCards() {
        // When rlAbout is already listed, the work details came first, so the profession separator
        // is shown between them. Entry i is written to educationList[i].
        EducationInfo educationInfo = mUserInformationDTO.getUserDTO().getEducationInfo();
        if (educationInfo != null && StringUtils.isNotBlank(educationInfo.getDisplayMessage())) {
            rlEducation.setVisibility(View.VISIBLE);
            if (!mCardsAnimationView.contains(rlAbout)) {
                mCardsAnimationView.add(rlAbout);
            } else {
                rlProfSep.setVisibility(View.VISIBLE);
            }
            List<EducationInfoDTO> educationInfoDTOs = educationInfo.getEducationInfoDTOs();

            for (int i = 0; i < educationInfoDTOs.size(); i++) {
                educationList[i].setVisibility(View.VISIBLE);
                educationList[i].setText(educationInfoDTOs.get(i).getDisplayMessage());
            }
        }
    }

    private void updateUserWorkDetailsCards() {
        // Entry i is written to desigList[i], so the DTO list must have no more entries than
        // desigList has slots.
        UserWorkDetails userWorkDetail = mUserInformationDTO.getUserDTO().getUserWorkDetails();
        if (userWorkDetail != null && StringUtils.isNotBlank(userWorkDetail.getDisplayMessage())) {
            mCardsAnimationView.add(rlAbout);
            rlProfession.setVisibility(View.VISIBLE);
            List<UserWorkDetailsDTO> userWorkDetailsDTOList = userWorkDetail.getUserWorkDetailsDTOs();

            for (int i = 0; i < userWorkDetailsDTOList.size(); i++) {
                desigList[i].setVisibility(View.VISIBLE);
                desigList[i].setText(userWorkDetailsDTOList.get(i).getDisplayMessage());
            }
        }
    }

    private void updateUserImagesViewPager() {
        // The pager gets one page per media variant and keeps one page on each side alive. The
        // listener is set on the indicator, which is bound to the pager, and logs swipe_event for
        // each selected page.
        mUserImagesViewPager.setAdapter(new GalleryPagerAdapter(mActivity, this.mUserInformationDTO.getUserDTO().getMedia().getMediaVariants()));
        mUserImagesViewPager.setOffscreenPageLimit(1);
        mIndicator.setViewPager(mUserImagesViewPager);
        mUserImagesViewPager.setCurrentItem(0);
        mIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                FlurryAgent.logEvent("swipe_event");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    /**
     * Loads each media variant's LARGE image into a Picasso Target. Picasso holds targets only
     * weakly, so each one is kept in mUserImageArrTarget until it succeeds or fails. The
     * constructor starts that list empty.
     */
    public class GalleryPagerAdapter extends PagerAdapter {
        private Activity activity;
        List<MediaVariants> mediaVariantsList;
        private Typeface tfBold;
        private Typeface tf;
        private int pos = 0;

        public GalleryPagerAdapter(Activity activity, List<MediaVariants> mediaVariantsList) {
            this.activity = activity;
            this.mediaVariantsList = mediaVariantsList;
            tfBold = TypeFaceUtils.getGothamBold(mActivity);
            tf = TypeFaceUtils.getGothamBook(activity);
            mUserImageArrTarget = new ArrayList<Target>();
        }

        @Override
        public int getCount() {
            // Page count equals the list size, so the list must not be null.
            return mediaVariantsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own view.
            return (view == ((View) object));
        }

        @Override
        public Object instantiateItem(View collection, int position) {

            // Inflates the page, starts its image load, and inserts the view at index 0 of the
            // pager.
            LayoutInflater inflater = (LayoutInflater) collection.getContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (position < mediaVariantsList.size()) {
                view = inflater.inflate(R.layout.view_pager_image_inflater, null);
                final ImageView imageView = (ImageView) view.findViewById(R.id.img_like_dislike);

                final ImageView blurLayout = (ImageView) view.findViewById(R.id.blur_layout);

                ProfileAccessInfo profileAccessInfo = mUserInformationDTO.getProfileAccessInfo();
                Target mTarget = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

                        // Drops the strong reference now that the load has finished.
                        mUserImageArrTarget.remove(this);
                        imageView.setImageBitmap(bitmap);
                        // Mutable copy for the blur. Each loaded page replaces the field.
                        bitmapCopy = bitmap.copy(bitmap.getConfig(), true);

                        final ProfileAccessInfo profileAccessInfo = mUserInformationDTO.getProfileAccessInfo();
                        // A locked profile is shown blurred until access is granted.
                        if (profileAccessInfo != null && profileAccessInfo.isLocked()) {
                            // Requests access with the profile id. Success removes the blur and
                            // marks the profile unlocked; failure closes the screen.
                            DranoTiaUtils.getUserProfileLockedAccessAction(mUserInformationDTO.getUserDTO().getId(), profileAccessInfo, container, new DranoTiaListener() {
                                @Override
                                public void OnResults(Object value) {
                                    blurLayout.setVisibility(View.GONE);
                                    blurLayout.invalidate();
                                    mUserInformationDTO.getProfileAccessInfo().setLocked(false);
                                }

                                @Override
                                public void OnErrors() {
                                    finish();
                                    mUserInformationDTO.getProfileAccessInfo().setLocked(true);
                                }
                            });

                            // Tapping the blur closes the screen and keeps the profile marked
                            // locked.
                            blurLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    blurLayout.setVisibility(View.GONE);
                                    mUserInformationDTO.getProfileAccessInfo().setLocked(true);
                                    finish();

                                }
                            });
                            // Blurs the copy, leaving the sharp bitmap in imageView underneath.
                            Bitmap blurImage = ImageEffects.blur(bitmapCopy, mActivity);
                            blurLayout.setImageBitmap(blurImage);
                            blurLayout.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        // A failed load still releases the target, and the page keeps an empty
                        // image.
                        mUserImageArrTarget.remove(this);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                    }
                };

                mUserImageArrTarget.add(mTarget);
                // Asynchronous. The target callbacks run later on completion.
                Picasso.with(activity).load(mediaVariantsList.get(position).getImageVariants().get(Size.LARGE)).into(mTarget);
            }
            ((ViewPager) collection).addView(view, 0);

            return view;

        }

        @Override
        public void destroyItem(View collection, int position, Object object) {
            ((ViewPager) collection).removeView((View) object);
        }

        @Override
        public void finishUpdate(View container) {
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(View container) {
        }

    }

    /**
     * Public with one View parameter, the signature a layout onClick attribute needs. GONE hides
     * the given view and frees its space.
     */
    public void hideMe(View view) {

        view.setVisibility(View.GONE);
    }

    private void initUI() {


        // Inflates a second copy of people_crossed_grid_layout into mView and passes it to
        // initUI(View), then sets listeners, typefaces and the section fill. The help image shows
        // only until the first visit that has like and dislike enabled, because the flag is saved
        // right after it is read.
        mView = (LayoutInflater.from(this)).inflate(R.layout.people_crossed_grid_layout, null);
        initUI(mView);
        setListeners();
        initTypeface();
        updateUI();
        if (!mActivity.isShowLikeDislikeButton()) hideLikeDislike();
        else {
            helpImageView.setVisibility(!DranoTiaDB.isUserHelpShown(this) ? View.VISIBLE : View.GONE);
           DranoTiaDB.saveUserHelpShown(this, true);
        }
    }

    private void hideLikeDislike() {
        // INVISIBLE keeps the space of the button row.
        mProgressBarLike.setVisibility(View.INVISIBLE);
        mProgressBarDislike.setVisibility(View.INVISIBLE);
        mDislikeButton.setVisibility(View.INVISIBLE);
        mLikeButton.setVisibility(View.INVISIBLE);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled ids return true; others go to the superclass. Home closes the screen and share
        // toggles the share strip.
        boolean handled = true;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.share_profile:
                setHeights();
                break;
            case R.id.action_superlike:
                actionSuperLike();
                break;
            case R.id.action_save:
                saveMeRequest();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }

        return handled;
    }

    private void saveMeRequest() {

        // POSTs the viewer id from DranoTiaDB and toUserId to the shortlist service, with no cache
        // and zero retries. The reply is mapped to a Response and its message is toasted; errors
        // are only logged.
        ShortListProfileReqestDTO shortListProfileReqestDTO = new ShortListProfileReqestDTO();
        shortListProfileReqestDTO.setFromUserId(DranoTiaDB.getUserId(getApplicationContext()));
        shortListProfileReqestDTO.setToUserId(toUserId);
        JsonObjectRequest jsObjRequest = new VolleyJsonObjectRequest(
                Request.Method.POST, "https://services.matchmaker.example:8882/userActivityService/saveProfileOnShortList", VeeObjectMapper.convertToJsonObj(shortListProfileReqestDTO),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        if (jsonObject != null) {
                            DranoTiaConstants.printLogs("save me ", jsonObject.toString());
                            com.dranotia.searchpreferences.model.Response response = VeeObjectMapper.parseJson(jsonObject.toString(), com.dranotia.searchpreferences.model.Response.class);
                            // The message is shown as returned, whatever outcome it reports.
                            Toast.makeText(getApplicationContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                error.printStackTrace();

            }
        }, VeeDefaultCustomHeaders.CUSTOM_HEADERS);

        jsObjRequest.setShouldCache(false);
        jsObjRequest.setRetryPolicy(new DefaultRetryPolicy(DranotiaVeeConstants.IDEAL_TIMEOUT, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        ApplicationController.getInstance().addToRequestQueue(jsObjRequest,
                "https://services.matchmaker.example:8882/userActivityService/saveProfileOnShortList");

    }


    private void setHeights() {
        // Toggles the user card between full height and its measured height less
        // VeeUtils.getDip(this, 100), freeing space for the share strip. Example: a 1200 px card
        // with getDip returning 200 shrinks to 1000 px, and the next call restores MATCH_PARENT.
        // The measured height is read at call time, so the call must come after layout.
        if (!shareCardVisible) {
            int ht = userCard.getMeasuredHeight();

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, ht - VeeUtils.getDip(this, 100));
            layoutParams.setMargins(0, 0, 0, 0);
            userCard.setLayoutParams(layoutParams);
            shareCardVisible = true;
        } else {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            userCard.setLayoutParams(layoutParams);
            shareCardVisible = false;
        }
    }

    private void initShare() {
        // Shares the profile's share URL by SMS, by email or through one hard-coded messaging app.
        // That app's icon becomes visible only if a package whose name contains its id handles
        // text ACTION_SEND; the other icons keep their layout visibility. Each share tap calls
        // setHeights after starting the sender, which toggles the strip.
        String msg = mUserInformationDTO.getUserDTO().getShareUrl();
        whatsapp = (ImageView) findViewById(R.id.whatsapp_share);
        sms = (ImageView) findViewById(R.id.sms_share);
        email = (ImageView) findViewById(R.id.email_share);
        PackageManager pm = this.getPackageManager();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        List<ResolveInfo> resInfo = pm.queryIntentActivities(sendIntent, 0);
        for (int i = 0; i < resInfo.size(); i++) {
            ResolveInfo ri = resInfo.get(i);
            if (ri.activityInfo.packageName.contains("com.whatsapp")) {
                whatsapp.setVisibility(View.VISIBLE);
            }
        }
        sms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent smsIntent;

                // From KitKat on, the default SMS app is targeted with a plain ACTION_SEND; when
                // none is set, the system picks a handler. Older versions use the mms-sms view
                // type with sms_body.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(DranotiaUserProfileActivity.this);
                    smsIntent = new Intent(Intent.ACTION_SEND);
                    smsIntent.setType("text/plain");
                    smsIntent.putExtra(Intent.EXTRA_TEXT, msg);
                    if (defaultSmsPackageName != null) {
                        smsIntent.setPackage(defaultSmsPackageName);
                    }
                } else {
                    smsIntent = new Intent(Intent.ACTION_VIEW);
                    smsIntent.setType("vnd.android-dir/mms-sms");
                    smsIntent.putExtra("sms_body", msg);
                }
                startActivity(smsIntent);
                setHeights();
            }
        });

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("message/rfc822");
                i.putExtra(Intent.EXTRA_SUBJECT, "Profile url");
                i.putExtra(Intent.EXTRA_TEXT   , msg);
                // The chooser is wrapped so that a device with no mail app gets a toast instead of
                // a crash.
                try {
                    startActivity(Intent.createChooser(i, "Send mail..."));
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(DranotiaUserProfileActivity.this, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                }
                setHeights();
            }
        });
        whatsapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
                // Bound to that one package, which the loop above found when its icon is visible.
                shareIntent.setPackage("com.whatsapp");
                shareIntent.setAction(android.content.Intent.ACTION_SEND);
                shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                setHeights();

            }
        });
        // Refreshes the menu items now that the profile is loaded.
        invalidateOptionsMenu();
    }


    private void actionSuperLike() {

        // Does nothing while the profile is locked. Otherwise
        // getUserProfileAccessActionForSuperLike decides. True super-likes at once with the
        // credits message, animates the like button and finishes through LikeAnimationListener.
        // False defers to the listener: an Integer -1 shows the spinner. Any other value
        // super-likes with the shared message or an empty string, without the animation; this
        // includes a non-Integer, which counts as 0.
        final ProfileAccessInfo mUserProfileAccessInfo = mUserInformationDTO
                .getProfileAccessInfo();
        // Null access info counts as unlocked.
        boolean getLockStatus  = mUserProfileAccessInfo != null
                && mUserProfileAccessInfo.isLocked() ? true : false;

        if(!getLockStatus&&DranoTiaUtils.getUserProfileAccessActionForSuperLike(this,mUserInformationDTO,container, new DranoTiaListener() {
            @Override
            public void OnResults(Object value) {
               int index = 0;
                if(value instanceof Integer){
                     index = (Integer)value;
                }
                if(index == -1) findViewById(R.id.notification_spinner).setVisibility(View.VISIBLE);
                else {
                    FlurryAgent.logEvent("like_event");
                    LikeDislikeManager.getInstance().superLikeUser(
                            mUserInformationDTO.getUserDTO().getId(), mActivity, DranoTiaUtils.userSuperLikeMessage!=null?DranoTiaUtils.userSuperLikeMessage:"");
                    findViewById(R.id.notification_spinner).setVisibility(View.GONE);
                }
            }

            @Override
            public void OnErrors() {
                findViewById(R.id.notification_spinner).setVisibility(View.GONE);
            }
        }) ){
            FlurryAgent.logEvent("super_like_event");
            LikeDislikeManager.getInstance().superLikeUser(
                    mUserInformationDTO.getUserDTO().getId(), mActivity, mUserInformationDTO.getCreditsSuperLikeDisplayMessage());
            AnimationManager.getInstance().animatelikeDislikeButton(mLikeButton, new LikeAnimationListener());
            AnimationManager.getInstance().customProgressBarAnimation(mProgressBarLike);
            new CheckPairStatusAndNotifications(
                    mActivity.getApplicationContext(), null);
        }
    }

    /**
     * Disables both buttons when the like animation starts, so neither can trigger a second
     * action, and returns the result when the animation ends.
     */
    private class LikeAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            finshSelf();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            mDislikeButton.setEnabled(false);
            mLikeButton.setEnabled(false);
        }

    }

    /**
     * Same as LikeAnimationListener, driven by the dislike button's animation.
     */
    private class DisLikeAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
            finshSelf();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationStart(Animation animation) {
            mDislikeButton.setEnabled(false);
            mLikeButton.setEnabled(false);
        }

    }

    private void finshSelf() {
        // Reuses the launching intent as the result and adds actiontaken=true under RESULT_OK for
        // the caller.
        Intent responseIntent = mActivity.getIntent();
        responseIntent.putExtra("actiontaken", true);
        mActivity.setResult(Activity.RESULT_OK, responseIntent);
        mActivity.finish();
    }

    @Override
    public void onClick(View v) {

        // Reads mUserInformationDTO first, so it expects the profile to be loaded. While the
        // profile is locked, every click is ignored. Otherwise a click toggles the cards, likes
        // through the access check, or dislikes directly.
        final ProfileAccessInfo mUserProfileAccessInfo = mUserInformationDTO
                .getProfileAccessInfo();
        boolean getLockStatus  = mUserProfileAccessInfo != null
                && mUserProfileAccessInfo.isLocked() ? true : false;

        if(!getLockStatus){
            switch (v.getId()) {
                case R.id.rl_like_dislike:
                    if (isCardsVisible) {
                        hideCardsWithAnimation(cardsContainer, 0);
                    } else {
                        showCardsWithAnimation(cardsContainer);
                    }
                    break;
                case R.id.btn_like:
                    // True likes at once. False waits for the listener, whose value is cast to int
                    // and so must be an Integer. A value of -1 shows the spinner; any other value
                    // likes, animates and hides the spinner.
                    if (DranoTiaUtils.getUserProfileAccessAction(mUserInformationDTO, container, new DranoTiaListener() {
                        @Override
                        public void OnResults(Object value) {
                            if ((int) value == -1) {
                                findViewById(R.id.notification_spinner).setVisibility(View.VISIBLE);
                            } else {
                                FlurryAgent.logEvent("like_event");
                                LikeDislikeManager.getInstance().likeUser(
                                        mUserInformationDTO.getUserDTO().getId(), mActivity);
                                AnimationManager.getInstance().animatelikeDislikeButton(mLikeButton, new LikeAnimationListener());
                                AnimationManager.getInstance().customProgressBarAnimation(mProgressBarLike);
                                new CheckPairStatusAndNotifications(
                                        mActivity.getApplicationContext(), null);
                                findViewById(R.id.notification_spinner).setVisibility(View.GONE);
                            }
                        }

                        @Override
                        public void OnErrors() {
                            findViewById(R.id.notification_spinner).setVisibility(View.GONE);
                        }
                    })) {
                        FlurryAgent.logEvent("like_event");
                        LikeDislikeManager.getInstance().likeUser(
                                mUserInformationDTO.getUserDTO().getId(), mActivity);
                        AnimationManager.getInstance().animatelikeDislikeButton(mLikeButton, new LikeAnimationListener());
                        AnimationManager.getInstance().customProgressBarAnimation(mProgressBarLike);
                        new CheckPairStatusAndNotifications(
                                mActivity.getApplicationContext(), null);
                    }
                    break;
                case R.id.btn_dislike:
                    // Dislike skips the access check and needs only an unlocked profile.
                    if (mUserInformationDTO.getProfileAccessInfo() != null && mUserInformationDTO.getProfileAccessInfo().isLocked())return;
                        FlurryAgent.logEvent("dislike_event");
                        LikeDislikeManager.getInstance().disLikeUser(
                                mUserInformationDTO.getUserDTO().getId(), mActivity);
                        AnimationManager.getInstance().animatelikeDislikeButton(mDislikeButton, new DisLikeAnimationListener());
                        AnimationManager.getInstance().customProgressBarAnimation(mProgressBarDislike);
                        break;

                // A tap on the cards area closes them when open; it never opens them.
                case R.id.ll_scroll:
                    if (isCardsVisible) {
                        hideCardsWithAnimation(cardsContainer, 0);
                    }
                    break;
                default:
                    break;
            }

        }
    }

    private void showCardsWithAnimation(View view) {

        // Dims the photo to half opacity, swaps the hint text and reveals the first listed
        // section; CardsAnimationListener chains the rest. An empty list shows the container with
        // no section animation.
        cardsContainer.setVisibility(View.VISIBLE);
        isCardsVisible = true;
        view.clearAnimation();
        mCardsContainerScrollView.setVisibility(View.VISIBLE);
        mUserImagesViewPager.setAlpha(.5f);
        mSwipeUpTv.setText("TAP TO CLOSE");
        if (mCardsAnimationView.size() > 0) {
            animationIndex = 0;
            AnimationManager.getInstance().showCardsWithAnimation(mCardsAnimationView
                            .get(animationIndex),
                    new CardsAnimationListener());
        }

    }

    private void hideCardsWithAnimation(View view,
                                        long offset) {

        // Builds a 200 ms accelerating slide down by the view's own height, starting after offset
        // ms. It is cleared right after it starts, and the fields are reset in this same call
        // rather than when an animation ends.
        TranslateAnimation tMAnimation1 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1);
        tMAnimation1.setInterpolator(new AccelerateInterpolator());
        tMAnimation1.setStartOffset(offset);
        tMAnimation1.setDuration(200);
        tMAnimation1.setFillAfter(true);
        tMAnimation1.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });

        view.startAnimation(tMAnimation1);
        view.clearAnimation();


        resetfieldsAfterCardsHiddenAnimation();

    }

    public String getToUserId() {
        return toUserId;
    }

    public void setToUserId(String toUserId) {
        this.toUserId = toUserId;
    }

    /**
     * Null until the profile request succeeds.
     */
    public UserInformationDTO getmUserCrossingInformationDTO() {
        return mUserInformationDTO;
    }

    public void setmUserCrossingInformationDTO(
            UserInformationDTO mUserCrossingInformationDTO) {
        // Replacing the DTO does not refresh the views.
        this.mUserInformationDTO = mUserCrossingInformationDTO;
    }

    public boolean isShowLikeDislikeButton() {
        return showLikeDislikeButton;
    }

    public void setShowLikeDislikeButton(boolean showLikeDislikeButton) {
        this.showLikeDislikeButton = showLikeDislikeButton;
    }

    /**
     * Shows each post's low-resolution image, cropped by DranoTiaConstants.getCroppedBitmap with
     * 200. getItem returns the position, not the post. Each call inflates a fresh view. The target
     * is stored as the image view's tag, which keeps a strong reference while Picasso loads.
     */
    private class InstaPostsAdapter extends BaseAdapter {
        private List<InstagramPost> instagramPosts;

        public InstaPostsAdapter(List<InstagramPost> instagramPosts) {
            this.instagramPosts = instagramPosts;
        }

        @Override
        public int getCount() {
            return instagramPosts.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View view = LayoutInflater.from(mActivity.getApplicationContext()).inflate(R.layout.commonfriends_inflater, null);
            TextView txtcf = (TextView) view.findViewById(R.id.txt_commontags);
            txtcf.setVisibility(View.GONE);

            final ImageView imgcf = (ImageView) view.findViewById(R.id.img_commontags);
            Target target = new Target() {
                @Override
                public void onPrepareLoad(Drawable drawable) {
                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {

                    imgcf.setImageBitmap(DranoTiaConstants.getCroppedBitmap(bitmap, 200));
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {

                }
            };
            // An empty URL leaves the image blank.
            if (!instagramPosts.get(position).getLow_resolutionl_url().equals("")) {
                imgcf.setTag(target);
                Picasso.with(mActivity.getApplicationContext()).load(instagramPosts.get(position).getLow_resolutionl_url()).into(target);
            }
            return view;
        }
    }

    /**
     * Each finished card animation advances animationIndex and starts the next card. With sections
     * A, B and C, the reveal runs A, B, C and then stops. Any exception ends the chain silently.
     */
    private class CardsAnimationListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            try {
                animationIndex = animationIndex + 1;
                if (animationIndex < mCardsAnimationView.size()) {
                    AnimationManager.getInstance().showCardsWithAnimation(mCardsAnimationView
                                    .get(animationIndex),
                            new CardsAnimationListener());
                }
            } catch (Exception e) {
            }

        }
    }

    /**
     * Read by updateInitialCardUI through mActivity.
     */
    public boolean isHideHeader() {
        return hideHeader;
    }

    /**
     * Setting this after the profile loads has no effect on the header already written.
     */
    public void setHideHeader(boolean hideHeader) {
        this.hideHeader = hideHeader;
    }


}
