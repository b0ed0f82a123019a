/*
 * Screen telling the user they are already paired. onCreate reads a PairDetailBean from the
 * launching intent and stores the pair's user id in VeeDB. It then calls init, which styles the
 * views, loads the pair's photo through Picasso while a spinner shows, and builds the navigation
 * drawer. The single drawer toggle is shared by onPostCreate, onConfigurationChanged and
 * onOptionsItemSelected, so onCreate must create it before any of them run. Drawer rows, menu
 * actions and buttons each open another screen, and several also finish this one.
 */
package com.velvovex.dranotia;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.flurry.android.FlurryAgent;
import com.velvovex.dranotia.utils.PairDetailBean;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.adapters.DrawerAdapter;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.VeeDB;
import com.privaria.utils.VeeListener;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.imageutils.RoundedImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class UserALreadyPaired extends DranotiaBaseAcivity {

	private Intent incomingIntent;
	private Button chatNow;
	private Typeface tf;
	private PairDetailBean pairDetailBean;
	private ProgressBar loadingSpinner;
	private Typeface robotoMedium;
	private TextView detailText2, detailedCardTv;
	private TextView greatTv;
	private RoundedImageView matchedUserImage;
	/**
	 * Kept as a field because Picasso holds its Target only weakly. A Target stored in a local
	 * variable could be garbage-collected before the download ends, and onBitmapLoaded would then
	 * not run.
	 */
	private Target target;
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private DrawerAdapter drawerAdapter;
	/**
	 * Created in initDrawer during onCreate. Every later lifecycle and menu callback dereferences
	 * it.
	 */
	private ActionBarDrawerToggle mDrawerToggle;
	
	private RelativeLayout rlDrawer;
	
	@Override
	public void setTitle(CharSequence title) {
		getActionBar().setTitle(title);
	}
	
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Runs after any saved state is restored, so the drawer indicator matches whether the
		// drawer is actually open.
		mDrawerToggle.syncState();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		mDrawerToggle.onConfigurationChanged(newConfig);
	}
	
	
	/**
	 * Maps raw row positions in the drawer list to screens. Positions not listed, such as 1 or 6
	 * to 11, fall to default and do nothing. If the drawer rows are reordered, these numbers
	 * change which screen opens.
	 */
	private class DrawerItemClickListener implements android.widget.AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			Intent intent = null;
			
			// Each handled case closes the drawer before navigating, so the drawer is not left
			// open when the user comes back.
			switch (position) {
			
			case 0: // view profile
				mDrawerLayout.closeDrawers();
				intent = new Intent(getApplicationContext(), DranotiaUserProfileActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				// Passes 1 under "hideLikeDislikeButton" when the profile screen is opened from
				// here.
				intent.putExtra("hideLikeDislikeButton", 1);
				// View profile, edit profile and search preferences all use request code 1211, so
				// their results cannot be told apart by code alone. Credit uses 1212 and share
				// uses 1213.
				startActivityForResult(intent,1211);
				break;
				
			case 2: // edit profile
				mDrawerLayout.closeDrawers();
				intent = new Intent(getApplicationContext(), EditProfile.class);
				intent.putExtra("fromAlreadyPaired", true);
				startActivityForResult(intent,1211);
				break;

			case 3: // search preferences
				mDrawerLayout.closeDrawers();
				intent = new Intent(getApplicationContext(), SearchPreferencesScreen.class);
				intent.putExtra("fromAlreadyPaired", true);
				startActivityForResult(intent,1211);
				break;
				

			case 4: // vee credit
				mDrawerLayout.closeDrawers();
				FlurryAgent.logEvent("credit_click_event");
				intent = new Intent(getApplicationContext(), VeeCredit.class);
				startActivityForResult(intent,1212);
				break;

			case 5: // Share and Earn
				mDrawerLayout.closeDrawers();
				FlurryAgent.logEvent("dranotia_shared_screen");
				intent = new Intent(getApplicationContext(), DranotiaShareAndEarn.class);
				startActivityForResult(intent,1213);
				break;

			case 12: // Premium
				mDrawerLayout.closeDrawers();
				DranoTiaUtils.launchPremiumScreen(UserALreadyPaired.this);
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * Binds the drawer list to its adapter and click listener and enables the action-bar home
	 * button. It then creates the toggle that switches the title between "Discover" when the
	 * drawer is closed and "Menu" when it is open.
	 */
	private void initDrawer(){
		
		rlDrawer = (RelativeLayout) findViewById(R.id.rl_drawer);
		mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.left_drawer);
		drawerAdapter = new DrawerAdapter(getApplicationContext(),null);
		mDrawerList.setAdapter(drawerAdapter);
		mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);
		mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.drawable.ic_navigation_drawer, R.string.drawer_open, R.string.drawer_close) {

			/** Called when a drawer has settled in a completely closed state. */
			public void onDrawerClosed(View view) {
				SpannableString s = new SpannableString("Discover");
			    s.setSpan(new TypefaceSpan(UserALreadyPaired.this, "GothamRnd-Medium.ttf"), 0, s.length(),
			            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Update the action bar title with the TypefaceSpan instance
				getActionBar().setTitle(s);
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}

			/** Called when a drawer has settled in a completely open state. */
			public void onDrawerOpened(View drawerView) {
				SpannableString s = new SpannableString("Menu");
			    s.setSpan(new TypefaceSpan(UserALreadyPaired.this, "GothamRnd-Medium.ttf"), 0, s.length(),
			            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

				// Update the action bar title with the TypefaceSpan instance
				getActionBar().setTitle(s);

				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
			}
		};
		
		// Registering the toggle as the drawer listener is what delivers the open and closed
		// callbacks above to it.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}
	
	
	@Override
	protected void onStart() {
		super.onStart();
		// Opens an analytics session for this activity. onStop closes it, so each start has a
		// matching end.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
	}

	/**
	 * Requires setContentView to have run and pairDetailBean to be set, since it reads the pair's
	 * name and picture URL from that bean.
	 */
	private void init() {
		chatNow = (Button) findViewById(R.id.button_chat_now);
		loadingSpinner = (ProgressBar) findViewById(R.id.progress_spinner);
		loadingSpinner.setVisibility(View.VISIBLE);
		// Replaces the typeface loaded in onCreate, so every text view styled below gets the
		// rounded medium face.
		robotoMedium = TypeFaceUtils.getGothamRndMedium(UserALreadyPaired.this);
		detailText2 = (TextView) findViewById(R.id.detail_txt_view_1);
		greatTv = (TextView) findViewById(R.id.great_txtview);
		if (greatTv != null && robotoMedium != null) {
			greatTv.setTypeface(robotoMedium);
			// For a pair named X, the text reads "You and X".
			greatTv.setText("You and " + pairDetailBean.getPairName());
		}
		if (chatNow != null) {
			chatNow.setTypeface(robotoMedium);
		}
		if (detailText2 != null && robotoMedium != null) {
			detailText2.setTypeface(robotoMedium);
			
		}
		detailedCardTv = (TextView) findViewById(R.id.detail_txt_view);
		if (detailedCardTv != null && robotoMedium != null) {
			detailedCardTv.setTypeface(robotoMedium);
		}
		matchedUserImage = (RoundedImageView) findViewById(R.id.matched_usr_img);
		// Reads the paired id back from VeeDB. onCreate saved it there before calling init.
		matchedUserImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(UserALreadyPaired.this, DranotiaUserProfileActivity.class);
				intent.putExtra("toUserId", VeeDB.getPairedUserId(getApplicationContext()));
				intent.putExtra("hide_header", true);
				startActivity(intent);
			}
		});

		if (matchedUserImage != null) {
			target = new Target() {
				  @Override
				  public void onPrepareLoad(Drawable placeHolderDrawable) {

				  }

				  @Override
				  public void onBitmapLoaded(Bitmap matchedUserBitmap, Picasso.LoadedFrom from) {
					  // The spinner made visible earlier in init is hidden only here, once a
					  // bitmap arrives.
					  loadingSpinner.setVisibility(View.GONE);
					  matchedUserImage.setImageBitmap(matchedUserBitmap);
				  }

				  @Override
				  public void onBitmapFailed(Drawable errorDrawable) {

				  }
				};
			// The load starts only for a non-empty URL. With an empty URL no request is made and
			// the spinner stays visible.
			if(!pairDetailBean.getPairProfilePic().isEmpty()){
				Picasso.with(getApplicationContext()).load(pairDetailBean.getPairProfilePic()).into(target);
			}
		}
		tf = TypeFaceUtils.getGothamRndMedium(this);

		// Padding is in pixels: 6 on the left and 12 on the right of the home icon.
		ImageView view = (ImageView) findViewById(android.R.id.home);
		if(view !=null){
			view.setPadding(6, 0, 12, 0);
		}
		
		initDrawer();

	}
	
	/**
	 * Has the public (View) signature that a layout's onClick attribute requires.
	 */
	public void later(View v) {
		finish();
	}

	public void chatNow(View v) {
		Intent intent = new Intent(getApplicationContext(), MyConnections.class);
		// CLEAR_TOP removes any activities above an existing MyConnections instance, and finish
		// removes this screen from the back stack.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
	}

	/**
	 * Treats the callback value as a Bitmap. A null result is skipped, and file errors are only
	 * printed.
	 */
	private VeeListener imageListenerUser = new VeeListener() {

		@Override
		public void OnResults(Object value) {
			Bitmap bitmap = (Bitmap) value;
			if (bitmap != null) {
				try {
					FileOutputStream file_outstream = new FileOutputStream(
							getFilesDir().getPath() + "/user_pic_1.png/");
					DranoTiaConstants.printLogs("image saved to ", getFilesDir()
									.getPath() + "/user_pic_1.png/");
					// PNG is lossless, so Android ignores the quality value of 100 for this
					// format.
					bitmap.compress(Bitmap.CompressFormat.PNG, 100,
							file_outstream);
					DranoTiaConstants.getCroppedBitmap(bitmap, 200);
					file_outstream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		public void OnErrors() {
		};
	};

	/**
	 * Works the same way as imageListenerUser but writes to a different path under the app's files
	 * directory.
	 */
	private VeeListener imageListenerPatener = new VeeListener() {

		@Override
		public void OnResults(Object value) {
			Bitmap bitmap = (Bitmap) value;
			if (bitmap != null) {
				try {
					FileOutputStream file_outstream = new FileOutputStream(
							getFilesDir().getPath() + "/matchImage/");
					DranoTiaConstants.printLogs("image saved to ", getFilesDir()
									.getPath() + "/matchImage/");
					bitmap.compress(Bitmap.CompressFormat.PNG, 100,
							file_outstream);
					DranoTiaConstants.getCroppedBitmap(bitmap, 200);
					file_outstream.close();
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		public void OnErrors() {
		};
	};

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); FlurryAgent.onPageView();
		// Applied before setContentView, while the window is being set up.
		DranotiaVeeConstants.turnOnOffScreenShots(UserALreadyPaired.this);
		setContentView(R.layout.user_already_paired);


		robotoMedium = TypeFaceUtils
				.getGothamRndLight(UserALreadyPaired.this);
		
		incomingIntent = getIntent();
		Bundle recievedPairBundle = incomingIntent.getExtras();
		// The launching intent must carry a PairDetailBean under "pair_Detail_bean_key".
		// Everything after this line reads from it.
		pairDetailBean = (PairDetailBean) recievedPairBundle
				.get("pair_Detail_bean_key");
		// Stored so the photo click handler in init can read the paired id back from VeeDB.
		VeeDB.savePairedUserId(this, pairDetailBean.getPairUserId());
		init();

		if (VeeDB.getShowRatingWidget(this)) {
		}

		((ImageView) findViewById(android.R.id.home)).setPadding(6, 0, 12, 0);
		SpannableString s = new SpannableString("Dranotia");

		// The span covers the whole string, from 0 to its length, so the entire title uses
		// GothamRnd-Medium.
		s.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 0,
		s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		
		getActionBar().setTitle(s);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setHomeButtonEnabled(true);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		// Forwards every menu selection, so both the drawer toggle and the switch in
		// onOptionsItemSelected handle it.
		return onOptionsItemSelected(item);
	}
	
	/**
	 * Prefixes three spaces to each title and puts the icon span on the first character. For
	 * example, "Settings" becomes "   Settings": the icon sits at index 0 and the two remaining
	 * spaces form a gap. Any item missing from the menu is skipped.
	 */
	private void setIconsForMenuItems(Menu menu){
		MenuItem menuitem = menu.findItem(R.id.action_notification);
		
		if(menuitem != null ){
		ImageSpan imageSpan = new ImageSpan(this, R.drawable.notification_navbar );

		String title= String.valueOf(menuitem.getTitle());
		SpannableString spannableString = new SpannableString("   " + title);
		spannableString.setSpan(imageSpan, 0 , 1, 0);
		menuitem.setTitle(spannableString);  
		}
		//Profile
		MenuItem menuitemProfile = menu.findItem(R.id.action_profile);
		    if(menuitemProfile != null){
		    ImageSpan profileimageSpan = new ImageSpan(this, R.drawable.profile_menu );

			String profiletitle = String.valueOf(menuitemProfile.getTitle());
			SpannableString profilespannableString = new SpannableString("   " + profiletitle);
			profilespannableString.setSpan(profileimageSpan, 0 , 1, 0);
			menuitemProfile.setTitle(profilespannableString);  
		    }
		//Settings
			MenuItem menuitemSetting = menu.findItem(R.id.action_settings);
		    if(menuitemSetting != null){
		    ImageSpan settingimageSpan = new ImageSpan(this, R.drawable.setting_menu );
			String settingtitle = String.valueOf(menuitemSetting.getTitle());
			SpannableString settingspannableString = new SpannableString("   " + settingtitle);
			settingspannableString.setSpan(settingimageSpan, 0 , 1, 0);
			menuitemSetting.setTitle(settingspannableString);  
		    }
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		boolean handled = true;
        // The toggle is asked first, so tapping the app icon opens or closes the drawer. The
        // android.R.id.home case below runs only when the toggle does not consume the event.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        
		// Notification, chat and settings each start their screen with CLEAR_TOP and finish this
		// one. Profile only shows a toast. Unknown ids are passed to the superclass, and its
		// answer is returned.
		switch (item.getItemId()) {
		case R.id.action_notification:
			Intent notificationScreenIntent = new Intent(this,NotificationScreen.class);
			notificationScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(notificationScreenIntent);
			finish();
			break;

		case R.id.action_chat:
			Intent intent = new Intent(this,MyConnections.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			break;
		case R.id.action_settings:
			Intent SearchPreferencesScreenIntent = new Intent(this,SearchPreferencesScreen.class);
			SearchPreferencesScreenIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			SearchPreferencesScreenIntent.putExtra("fromAlreadyPaired", true);
			startActivity(SearchPreferencesScreenIntent);
			finish();
			break;
			
		case R.id.action_profile:
			Toast.makeText(getApplicationContext(), "Profile screen not available now.", Toast.LENGTH_SHORT).show();
			
			break;

		case android.R.id.home:
			finish();
			break;

		default:
			handled = super.onOptionsItemSelected(item);
		}

		return handled;
	}

}
