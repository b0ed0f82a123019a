/*
 * Runs a paged questionnaire that asks the user for the missing parts of their profile, one
 * setting per page, and saves the answers. onCreate loads the profile settings, either kept from
 * an earlier instance, read from the file cache or fetched through DranotiaUserHandler, then asks
 * UserMissingProfileDataManager for the missing fields. Those fields come back through OnResults
 * with code 7, fill the parallel key and value lists, and rebuild the pager. Each page's fragment
 * writes the user's choice into the shared static settings DTO and advances the pager; the last
 * page calls saveSearchPreferenceData, whose result (code 123) starts a settings fetch (code 12)
 * that caches the response and returns to the home screen.
 */
package com.velvovex.dranotia;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.appevents.AppEventsLogger;
import com.flurry.android.FlurryAgent;
import com.velvovex.baseui.DranotiaBaseFragmentActivity;
import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.premiumsubscirption.PremiumUserCallback;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserHandler;
import com.velvovex.dranotia.tasks.FetchProfileSettingDataHandler;
import com.velvovex.dranotia.tasks.SaveUserProfileDataHandler;
import com.velvovex.dranotia.utils.DranoTiaRequestListener;
import com.velvovex.dranotia.widgets.SelectableTabsLayout;
import com.velvovex.dranotia.widgets.ToggleTextView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.actionmanager.UserMissingProfileDataManager;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.cacheutils.BitmapCacheUtil;
import com.privaria.utils.cacheutils.FileCacheUtils;
import com.viewpagerindicator.CirclePageIndicator;
import com.dranotia.searchpreferences.model.FieldRangeField;
import com.dranotia.searchpreferences.model.FieldRangeObject;
import com.dranotia.searchpreferences.model.FieldRangeValues;
import com.dranotia.searchpreferences.model.SettingDataResponse;
import com.dranotia.searchpreferences.model.SettingDataWrapper;
import com.dranotia.searchpreferences.model.SettingEnum;
import com.dranotia.searchpreferences.model.UserProfileSettingDTO;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserPersonalInfoInputFragmentActivity extends
        DranotiaBaseFragmentActivity implements DranoTiaRequestListener {

    private static final String TAG = "UserPersonalInfo Activity";
    /**
     * Static so the static page fragments can write answers into it, and so it outlives this
     * activity instance; it is set back to null on the paths that go home after a result, so the
     * next launch loads it again.
     */
    private static UserProfileSettingDTO mUserProfileSettingDto = null;
    private UserProfileInputAdapter mAdapter;
    /**
     * Static so the delayed runnable in each page fragment can advance the pager without holding a
     * reference to the activity.
     */
    private static ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private ImageView imgBg;
    private ProgressDialog pd;
    private RelativeLayout mPBar;

    /**
     * keyList and valuesList are parallel: index i of one pairs with index i of the other, and the
     * adapter builds page i from that pair, so they must always be changed together.
     */
    private ArrayList<SettingEnum> keyList = new ArrayList<SettingEnum>();
    private ArrayList<SettingDataWrapper> valuesList = new ArrayList<SettingDataWrapper>();
    private Typeface tfGothamRndBook;
    private Typeface tfGothamRndMedium;
    private String regId;
    private String FBUSERID;
    private AppEventsLogger logger;
    private UserDTO mUserDto;
    /**
     * Holds the missing-data map from the last code 7 result.
     */
    private Map<SettingEnum, SettingDataWrapper> responseMap;

    @Override
    protected void onStart() {
        super.onStart();

        // Sets the shared ACCOUNT_DEACTIVATEED value to 0 on every start of this screen.
        DranotiaVeeConstants.ACCOUNT_DEACTIVATEED = 0;
        // Opens an analytics session that onStop closes, so the two calls stay paired with the
        // visible lifetime.
        FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void onBackPressed() {
        // Back does not return to the previous screen: this activity finishes and the home screen
        // is started in its place.
        finish();
        Intent staggeredIntent = new Intent(UserPersonalInfoInputFragmentActivity.this, StaggeredHomeScreen.class);
        startActivity(staggeredIntent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FlurryAgent.onPageView();
        setContentView(R.layout.user_personal_input);
        // The dialog is shown before any load; each load path below cancels it once settings are
        // available or loading has failed.
        pd = new ProgressDialog(this);
        pd.setMessage("Fetching quick bio details...");
        pd.show();

        // The file cache is read only when no DTO survives in the static field from an earlier
        // instance.
        if (mUserProfileSettingDto == null) {
            mUserDto = (UserDTO) FileCacheUtils.readObjectFromFile(
                    "/DranotiaUserDTO", UserPersonalInfoInputFragmentActivity.this);
            if (mUserDto != null) {
                mUserProfileSettingDto = mUserDto.getUserProfileSettingDTO();
                if (pd != null && pd.isShowing()) pd.cancel();
            }
        }

        // Still nothing cached, so the user is fetched asynchronously; the callbacks run later and
        // set the static DTO themselves.
        if (mUserProfileSettingDto == null) {
            new DranotiaUserHandler(UserPersonalInfoInputFragmentActivity.this, new PremiumUserCallback() {
                @Override
                public void success() {
                    mUserDto = DranotiaUserCacheManager.getInstance().getCachedUserDto(UserPersonalInfoInputFragmentActivity.this);
                    if (mUserDto != null) {
                        mUserProfileSettingDto = mUserDto.getUserProfileSettingDTO();
                        if (pd != null && pd.isShowing()) pd.cancel();
                    }
                    // With no profile settings on the fetched user, an empty DTO is used and no
                    // missing data is requested; otherwise the dialog reappears while the missing
                    // fields load.
                    if (mUserProfileSettingDto == null) {
                        mUserProfileSettingDto = new UserProfileSettingDTO();
                        if (pd != null && pd.isShowing()) pd.cancel();
                    } else {
                        if (mUserProfileSettingDto != null) {
                            if (pd != null) pd.show();
                            UserMissingProfileDataManager.getInstance().getCachedUserMissingData(UserPersonalInfoInputFragmentActivity.this, UserPersonalInfoInputFragmentActivity.this);
                        }
                    }
                }

                @Override
                public void failed() {
                    // On failure an empty DTO is put in place so later taps that write answers
                    // find a non-null object.
                    if (mUserProfileSettingDto == null) {
                        mUserProfileSettingDto = new UserProfileSettingDTO();
                    }
                    if (pd != null && pd.isShowing()) pd.cancel();
                }
            });
        }
        // When settings were already known here, the missing fields are requested at once; their
        // map arrives in OnResults with code 7.
        if (mUserProfileSettingDto != null) {
            UserMissingProfileDataManager.getInstance().getCachedUserMissingData(UserPersonalInfoInputFragmentActivity.this, UserPersonalInfoInputFragmentActivity.this);
        }

        DranotiaVeeConstants.turnOnOffScreenShots(UserPersonalInfoInputFragmentActivity.this);
        logger = AppEventsLogger.newLogger(this);

        tfGothamRndMedium = TypeFaceUtils.getGothamRndMedium(this);
        tfGothamRndBook = TypeFaceUtils.getGothamRndBook(this);

        imgBg = (ImageView) findViewById(R.id.img_loginbg);

        // At this point keyList is empty, so the adapter reports zero pages until a code 7 result
        // fills the lists.
        mAdapter = new UserProfileInputAdapter(getSupportFragmentManager());

        mPager = (ViewPager) findViewById(R.id.viewpager);
        mPager.setAdapter(mAdapter);
        // Keeps up to seven pages on each side of the current one alive, so swiping back and forth
        // does not rebuild their fragments.
        mPager.setOffscreenPageLimit(7);

        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

        mPBar = (RelativeLayout) findViewById(R.id.progressBar_loginscreen);
    }

    //caching response map
    private void syncResponseMap(String response) {
        // Parses the JSON reply into SettingDataResponse and writes its map to the
        // settingEditResponseMap file in the app-private Dranotia directory.
        SettingDataResponse settingData = VeeObjectMapper.parseJson(response, SettingDataResponse.class);
        Map<SettingEnum, SettingDataWrapper> responseMap = settingData.getResponse();

        FileCacheUtils.writeObjectToFile(this.getDir("Dranotia", Context.MODE_PRIVATE), responseMap, "/settingEditResponseMap");
    }

    @Override
    public void OnResults(Object value, int requestCode) {
        // Request codes form a chain: 123 is the save reply, which starts a fetch answered with
        // 12; 7 delivers the map of missing settings. Code 12 caches the reply, syncs user data,
        // clears the static DTO and goes home.
        if (requestCode == 12) {

            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }

            syncResponseMap(value.toString());
            UserMissingProfileDataManager.getInstance().syncUserData(UserPersonalInfoInputFragmentActivity.this);
            mUserProfileSettingDto = null;
            finish();
            Intent staggeredIntent = new Intent(UserPersonalInfoInputFragmentActivity.this, StaggeredHomeScreen.class);
            startActivity(staggeredIntent);
        }
        // A plain if rather than else-if, but a code 12 result matches neither of the branches
        // below, so it falls through them.
        if (requestCode == 123) {
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }
            // The save succeeded; fetching the profile settings now sends its reply back here with
            // code 12.
            new FetchProfileSettingDataHandler(this, this, 12);
            UserMissingProfileDataManager.getInstance().syncUserData(UserPersonalInfoInputFragmentActivity.this);
        } else if (requestCode == 7) {
            if (pd != null && pd.isShowing()) {
                pd.cancel();
            }
            mUserDto = DranotiaUserCacheManager.getInstance().getCachedUserDto(this);
            keyList.clear();
            valuesList.clear();

            // The value is cast unchecked to the settings map; its entries are copied into the
            // lists in the map's iteration order, which becomes the page order.
            responseMap = (Map<SettingEnum, SettingDataWrapper>) value;
            for (Map.Entry<SettingEnum, SettingDataWrapper> entry : responseMap
                    .entrySet()) {
                createMapToList(entry.getKey(), entry.getValue());
            }
            // An empty map means there is nothing to ask, so the screen closes and the home screen
            // opens.
            if (responseMap != null && responseMap.isEmpty()) {
                mUserProfileSettingDto = null;
                finish();
                Intent intent = new Intent(this, StaggeredHomeScreen.class);
                startActivity(intent);
            } else if (mAdapter != null && mIndicator != null) {

                UserPersonalInfoInputFragmentActivity.this.getDir("Dranotia", Context.MODE_PRIVATE);
                // responseMap is replaced by the map read from the DranotiaUserMissingDTO file;
                // the pages themselves come from keyList and valuesList filled above.
                responseMap = (Map<SettingEnum, SettingDataWrapper>) FileCacheUtils.readObjectFromFile("/DranotiaUserMissingDTO", UserPersonalInfoInputFragmentActivity.this);

                // A fresh adapter is set so the pager drops its earlier zero-page state and builds
                // one page per list entry.
                mAdapter = new UserProfileInputAdapter(getSupportFragmentManager());

                mPager = (ViewPager) findViewById(R.id.viewpager);
                mPager.setAdapter(mAdapter);
                mPager.setOffscreenPageLimit(7);

                mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
                mIndicator.setViewPager(mPager);

                mAdapter.notifyDataSetChanged();
                mIndicator.notifyDataSetChanged();
            }
        }

    }

    /**
     * Appends to both lists in the same call, keeping their indexes matched.
     */
    private void createMapToList(SettingEnum key, SettingDataWrapper value) {
        keyList.add(key);
        valuesList.add(value);
    }

    @Override
    public void OnErrors(int requestCode) {
        if (pd != null && pd.isShowing()) {
            pd.cancel();
        }
        // Any failed request, whatever its code, closes the dialog and shows the same message.
        Toast.makeText(this, "Sorry something went wrong!", Toast.LENGTH_LONG).show();
    }

    public int permissionsFlag = 0;
    public int callBackFlag = 0;

    /**
     * One questionnaire page for a single setting. As a static nested class it reaches the answers
     * and the pager only through the activity's static fields, and it reaches the save step by
     * casting getActivity().
     */
    public static class UserProfileInput extends Fragment implements
            View.OnClickListener {

        SettingEnum mSettingEnum;
        SettingDataWrapper mSettingWrapper;
        SelectableTabsLayout mSelectableLayout;
        LruCache<String, Bitmap> mMemoryCache = new LruCache<String, Bitmap>(1310720);
        BitmapDrawable bgDr;
        RelativeLayout mBg;

        public UserProfileInput() {
            super();
        }

        /**
         * The setting travels in the arguments, so a fragment the framework recreates from saved
         * state gets it back in onCreate.
         */
        public static UserProfileInput newInstance(SettingDataWrapper settingWrapper, SettingEnum settingEnum) {
            UserProfileInput fragment = new UserProfileInput();

            Bundle args = new Bundle();
            args.putSerializable("settingWrapper", settingWrapper);
            args.putSerializable("settingEnum", settingEnum);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // newInstance always sets these arguments, and the framework restores them when it
            // recreates the fragment.
            mSettingWrapper = (SettingDataWrapper) getArguments().getSerializable("settingWrapper");
            mSettingEnum = (SettingEnum) getArguments().getSerializable("settingEnum");
        }

        private void createSelectableLayout(SettingEnum settingEnum, SettingDataWrapper settingDataWrapper) {

            // Passes this fragment as the listener, so taps on the layout's options reach onClick.
            mSelectableLayout.init(settingEnum, settingDataWrapper, this);

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.user_profile_input_fragment,
                    container, false);
            mSelectableLayout = (SelectableTabsLayout) view
                    .findViewById(R.id.widget);
            createSelectableLayout(mSettingEnum, mSettingWrapper);

            mBg = (RelativeLayout) view.findViewById(R.id.bg);

            // The shared bitmap cache is checked by background URL first; only on a miss is the
            // image loaded over the network.
            Bitmap bmp = BitmapCacheUtil.getInstance(mSelectableLayout.getContext()).getCachedImage(mSettingWrapper.getBackgroundImageUrl());

            if (bmp != null) {

                bgDr = new BitmapDrawable(getResources(), bmp);
                mBg.setBackground(bgDr);
            } else {
                cacheImage();
            }

            return view;
        }

        @Override
        public void onClick(View v) {
            // Only ToggleTextView taps count. The answer is recorded at once; 500 ms later, on the
            // main thread, the pager moves one page on, or the answers are saved when this is the
            // last page.
            if (v instanceof ToggleTextView) {
                ToggleTextView toggleView = (ToggleTextView) v;
                setUserSearchObj(toggleView);

                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // move to the next page, or save once the last page is answered
                        if (mPager.getCurrentItem() < (mPager.getAdapter().getCount() - 1)) {
                            // The smooth scroll is requested only while the current index is below
                            // count minus one; for example, with 4 pages, index 3 saves instead.
                            mPager.setCurrentItem(mPager.getCurrentItem() + 1,
                                    true);
                        } else {
                            ((UserPersonalInfoInputFragmentActivity) getActivity())
                                    .saveSearchPreferenceData();
                        }
                    }
                }, 500);

            }
        }

        /**
         * RELIGION, PROFESSION and EDUCATION are single-choice: turning an option on replaces the
         * list with just that value, and turning it off removes it. For example, religions ["A"],
         * tap "B" on gives ["B"], tap "B" off gives []. CASTE and any other setting change
         * nothing.
         */
        private void setUserSearchObj(ToggleTextView toggleView) {

            if (toggleView.getmSettingEnum() == SettingEnum.RELIGION) {
                List<String> religions = mUserProfileSettingDto.getReligion();
                if (religions == null) {
                    religions = new ArrayList<String>();
                }
                if (toggleView.getState()) {
                    religions.clear();
                    religions.add(toggleView.getmSettingData().getValue());
                } else {
                    religions.remove(toggleView.getmSettingData().getValue());
                }
                mUserProfileSettingDto.setReligion(religions);
            } else if (toggleView.getmSettingEnum() == SettingEnum.PROFESSION) {
                List<String> userSearchProfession = mUserProfileSettingDto
                        .getUserSearchProfession();
                if (userSearchProfession == null) {
                    userSearchProfession = new ArrayList<String>();
                }
                if (toggleView.getState()) {
                    userSearchProfession.clear();
                    userSearchProfession.add(toggleView.getmSettingData()
                            .getValue());
                } else {
                    userSearchProfession.remove(toggleView.getmSettingData()
                            .getValue());
                }
                mUserProfileSettingDto
                        .setUserSearchProfession(userSearchProfession);
            } else if (toggleView.getmSettingEnum() == SettingEnum.INCOME) {
                // Turning an income option off resets the range to 0 through 100 with both ends
                // included; turning one on copies that option's range into the existing or a new
                // range object.
                FieldRangeObject incomeRangeObj = new FieldRangeObject();
                if (!toggleView.getState()) {
                    FieldRangeValues fVal = new FieldRangeValues();
                    fVal.setIncludeLowerEnd(true);
                    fVal.setIncludeUpperEnd(true);
                    fVal.setLowerEndValue("0");
                    fVal.setUpperEndValue("100");
                    incomeRangeObj.setFieldRangeField(FieldRangeField.INCOME);
                    incomeRangeObj.setFieldRangeValues(fVal);
                } else {
                    incomeRangeObj = mUserProfileSettingDto
                            .getIncomeRangeObject();
                    if (incomeRangeObj == null) {
                        incomeRangeObj = new FieldRangeObject();
                    }
                    incomeRangeObj.setFieldRangeValues(toggleView
                            .getmSettingData().getFieldRangeValues());
                    incomeRangeObj.setFieldRangeField(FieldRangeField.INCOME);
                }
                mUserProfileSettingDto.setIncomeRangeObject(incomeRangeObj);
            } else if (toggleView.getmSettingEnum() == SettingEnum.EDUCATION) {
                List<String> userSearchEducation = mUserProfileSettingDto
                        .getUserSearchEducation();
                if (userSearchEducation == null) {
                    userSearchEducation = new ArrayList<String>();
                }
                if (toggleView.getState()) {
                    userSearchEducation.clear();
                    userSearchEducation.add(toggleView.getmSettingData()
                            .getValue());
                } else {
                    userSearchEducation.remove(toggleView.getmSettingData()
                            .getValue());
                }
                mUserProfileSettingDto
                        .setUserSearchEducation(userSearchEducation);
            } else if (toggleView.getmSettingEnum() == SettingEnum.CASTE) {

            }
        }

        /**
         * Loads the page background with Picasso. On success the bitmap goes into this fragment's
         * memory cache and the shared BitmapCacheUtil under its URL, so later pages and launches
         * find it, and then becomes the background. A failed load leaves the background unset.
         */
        private void cacheImage() {

            // Picasso holds only a weak reference to its target, so the page's background view
            // keeps it (as its tag) while the load runs.
            Target targetNormal = new Target() {

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {

                }

                @SuppressWarnings("deprecation")
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    bgDr = new BitmapDrawable(getResources(), bitmap);

                    mMemoryCache.put(mSettingWrapper.getBackgroundImageUrl(),
                            bitmap);
                    BitmapCacheUtil.getInstance(mSelectableLayout.getContext()).cacheBitmap(mSettingWrapper.getBackgroundImageUrl(), bitmap);

                    mBg.setBackground(bgDr);

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {

                }
            };

            // A null or empty URL starts no load, so the page keeps its layout background.
            if ((mSettingWrapper.getBackgroundImageUrl() != null)
                    && (!mSettingWrapper.getBackgroundImageUrl().equals(""))) {
                mBg.setTag(targetNormal);
                Picasso.with(mSelectableLayout.getContext())
                        .load(mSettingWrapper.getBackgroundImageUrl())
                        .into(targetNormal);
            }

        }

    }

    /**
     * Inner, not static, so it reads the activity's current keyList and valuesList: the count is
     * keyList's size, and page i is built from the pair at index i.
     */
    private class UserProfileInputAdapter extends FragmentPagerAdapter {

        public UserProfileInputAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter asks for an item only when no fragment for that position is
            // already held by the fragment manager, which is why a new adapter is set when the
            // lists change.
            return valuesList != null ? UserProfileInput.newInstance(
                    valuesList.get(position), keyList.get(position)) : null;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The page title is the setting enum's own string form.
            return keyList.get(position).toString();
        }

        @Override
        public int getCount() {

            return keyList.size();
        }
    }

    /**
     * The request-code variants of these callbacks carry all the handling here; these
     * parameterless ones do nothing.
     */
    @Override
    public void OnResults(Object value) {

    }

    @Override
    public void OnErrors() {

    }

    /**
     * Sends the answers to the server with code 123, so the reply arrives in OnResults. Right
     * after the request starts, and without waiting for its reply, the answers are put on mUserDto
     * and written to the DranotiaUserDTO file that onCreate reads on the next launch.
     */
    private void saveSearchPreferenceData() {
        pd = new ProgressDialog(this);
        pd.setMessage("Saving your quick bio ...");
        pd.show();
        new SaveUserProfileDataHandler(this, this, 123, mUserProfileSettingDto);
        //persisting dto in files
        mUserDto.setUserProfileSettingDTO(mUserProfileSettingDto);
        File dranotiaDir = UserPersonalInfoInputFragmentActivity.this.getDir("Dranotia", Context.MODE_PRIVATE);

        FileCacheUtils.writeObjectToFile(dranotiaDir, mUserDto, "/DranotiaUserDTO");
    }
}
