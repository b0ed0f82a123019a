/*
 * Shows a waiting screen with the user's queue number, passed in the launching intent, and a
 * navigation drawer that leads to other screens. onCreate reads the number, styles the four text
 * views, then builds the drawer. The drawer toggle built in initDrawer is used by onPostCreate,
 * onConfigurationChanged and onOptionsItemSelected, so initDrawer must run before any of them.
 * Drawer taps open other screens and keep this one open, while the settings, chat and notification
 * action bar items start their screen and finish this activity.
 */
package com.android.getwedlock.queue;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.velvovex.ui.DranotiaUserProfileActivity;
import com.flurry.android.FlurryAgent;
import com.velvovex.dranotia.EditProfile;
import com.velvovex.dranotia.MyConnections;
import com.velvovex.dranotia.NotificationScreen;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.SearchPreferencesScreen;
import com.velvovex.dranotia.VeeCredit;
import com.velvovex.dranotia.DranotiaBaseAcivity;
import com.velvovex.dranotia.DranotiaShareAndEarn;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.privaria.adapters.DrawerAdapter;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.TypefaceSpan;

public class UserInQueueActivity  extends DranotiaBaseAcivity {

	
	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private ActionBarDrawerToggle mDrawerToggle;
	private RelativeLayout rlDrawer;
	private DrawerAdapter drawerAdapter;
	 /**
	  * Maps drawer row positions to screens. Every handled row closes the drawer before launching,
	  * and rows not listed, such as 1 or 6, do nothing.
	  */
	 private class DrawerItemClickListener implements ListView.OnItemClickListener {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
			switch (pos) {
			case 12:
				mDrawerLayout.closeDrawers();
				DranoTiaUtils.launchPremiumScreen(UserInQueueActivity.this);
				break;
			case 0:
				mDrawerLayout.closeDrawers();
				Intent peopleIntent = new Intent(getApplicationContext(),
						DranotiaUserProfileActivity.class);
				// CLEAR_TOP brings an existing profile activity to the front and closes the
				// activities above it, instead of stacking a new copy.
				peopleIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				peopleIntent.putExtra("hideLikeDislikeButton", 1);
				// The rows are launched with request codes 1211, 1212 and 1213, and positions 0, 2
				// and 3 share 1211.
				startActivityForResult(peopleIntent, 1211);
				break;

			case 2:
				mDrawerLayout.closeDrawers();
				Intent editProfileIntent = new Intent(getApplicationContext(),
						EditProfile.class);
				// The fromQueue flag is set by positions 2 and 3 and by the settings menu item,
				// marking that the screen was opened from the queue.
				editProfileIntent.putExtra("fromQueue", true);
				startActivityForResult(editProfileIntent, 1211);
				break;
			case 3:
				mDrawerLayout.closeDrawers();
				Intent intent = new Intent(getApplicationContext(),
						SearchPreferencesScreen.class);
				intent.putExtra("fromQueue", true);
				startActivityForResult(intent, 1211);
				break;
			case 4:
				mDrawerLayout.closeDrawers();
				FlurryAgent.logEvent("credit_click_event");
				Intent intentcredit = new Intent(getApplicationContext(),
						VeeCredit.class);
				startActivityForResult(intentcredit, 1212);
				break;

			case 5:
				mDrawerLayout.closeDrawers();
				FlurryAgent.logEvent("dranotia_shared_screen");
				Intent shareActivity = new Intent(getApplicationContext(),
						DranotiaShareAndEarn.class);
				startActivityForResult(shareActivity, 1213);
				break;

			
			default:
				break;
			}
				
			}

		}
	@Override
	public void setTitle(CharSequence title) {
		// Every title change goes straight to the action bar.
		getActionBar().setTitle(title);
	}
	 @Override
	    protected void onPostCreate(Bundle savedInstanceState) {
	        super.onPostCreate(savedInstanceState);
	        // Sync the toggle state after onRestoreInstanceState has occurred.
	        mDrawerToggle.syncState();
	    }

	    @Override
	    public void onConfigurationChanged(Configuration newConfig) {
	        super.onConfigurationChanged(newConfig);
	        // Forwarding the new configuration lets the toggle reload its drawer indicator, for
	        // example after a rotation.
	        mDrawerToggle.onConfigurationChanged(newConfig);
	    }

	 @Override
		public boolean onOptionsItemSelected(MenuItem item) {
			boolean result = true;
			// The toggle is asked first, so a home tap it handles opens or closes the drawer, and
			// only unhandled items reach the switch below.
			if (mDrawerToggle.onOptionsItemSelected(item)) {
				return true;
			} else {

				switch (item.getItemId()) {
				case android.R.id.home:
					finish();
					break;
				case R.id.action_settings:
					Intent SearchPreferencesScreenIntent = new Intent(this,
							SearchPreferencesScreen.class);
					SearchPreferencesScreenIntent
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					SearchPreferencesScreenIntent.putExtra("fromQueue", true);
					startActivity(SearchPreferencesScreenIntent);
					// Finishing after starting the screen means back from settings, chat or
					// notifications does not return to the queue screen.
					finish();
					break;
				case R.id.action_chat:
					Intent chatIntent = new Intent(this, MyConnections.class);
					chatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(chatIntent);
					finish();
					break;
				case R.id.action_notification:
					Intent notificationScreenIntent = new Intent(this,
							NotificationScreen.class);
					notificationScreenIntent
							.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(notificationScreenIntent);
					finish();
					break;
				case R.id.action_profile:
					// The profile item only shows a short toast and leaves the user on this
					// screen.
					Toast.makeText(getApplicationContext(),
							"Profile screen not available now.",
							Toast.LENGTH_SHORT).show();
					break;

				default:
					// Items not listed fall back to the base class, and its answer is returned
					// instead of true.
					result = super.onOptionsItemSelected(item);
				}
			}
			return result;
		}
	 private void initDrawer() {
			rlDrawer = (RelativeLayout) findViewById(R.id.rl_drawer);
			mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
			mDrawerList = (ListView) findViewById(R.id.left_drawer);
			drawerAdapter=new DrawerAdapter(getApplicationContext(),null);
			mDrawerList.setAdapter(drawerAdapter);
			mDrawerList.setOnItemClickListener(new DrawerItemClickListener());
			// Home must be shown as up and enabled for the drawer indicator to receive taps
			// through onOptionsItemSelected.
			getActionBar().setDisplayHomeAsUpEnabled(true);
			getActionBar().setHomeButtonEnabled(true);
			mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
					R.drawable.ic_navigation_drawer, R.string.drawer_open,
					R.string.drawer_close) {
				// The title switches between "Dranotia" when closed and "Menu" when open, both in
				// the GothamRnd-Medium face, and the options menu is rebuilt each time.
				public void onDrawerClosed(View view) {
					SpannableString s = new SpannableString("Dranotia");
					s.setSpan(
							new TypefaceSpan(UserInQueueActivity.this,
									"GothamRnd-Medium.ttf"), 0, s.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					getActionBar().setTitle(s);
					invalidateOptionsMenu();
				}
				public void onDrawerOpened(View drawerView) {
					SpannableString s=new SpannableString("Menu");
					s.setSpan(new TypefaceSpan(UserInQueueActivity.this,"GothamRnd-Medium.ttf"), 0, s.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					getActionBar().setTitle(s);
					invalidateOptionsMenu();
				}
			};
			// Registering the toggle as the drawer listener is what makes the title and menu
			// change on open and close.
			mDrawerLayout.setDrawerListener(mDrawerToggle);
		}
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.in_queue);
    	Bundle extra = getIntent().getExtras();
    	FlurryAgent.onStartSession(UserInQueueActivity.this, "YOUR_FLURRY_API_KEY");
		FlurryAgent.logEvent("app_open");
		// The queue number is shown only when the extra is present. Otherwise the activity
		// finishes, but finish does not return, so the rest of onCreate still runs.
		if(extra != null && extra.containsKey("quqeNo")){
			showQueueUI(extra.getInt("quqeNo"));
		}else{
			finish();
		}
		// The home icon view may not exist, hence the null check before padding it.
		ImageView view = (ImageView) findViewById(android.R.id.home);
		if (view != null) {
			view.setPadding(6, 0, 12, 0);
		}
		// initDrawer runs on both paths because onPostCreate calls syncState on the toggle it
		// creates.
		initDrawer();
    }
    
    /**
     * Writes the number into queue_count as text, for example 7 becomes "7". Texts one and four
     * get the medium face, and texts two and three get the light face.
     */
    private void showQueueUI(Integer queueNumber){
    	TextView text1 = (TextView)findViewById(R.id.you_are_in_queue);
    	TextView text2 = (TextView)findViewById(R.id.we_will_notify);
    	TextView text3 = (TextView)findViewById(R.id.queue_count);
    	TextView text4 = (TextView)findViewById(R.id.keep_checking);
    	
    	text1.setTypeface(TypeFaceUtils.getGothamRndMedium(this));
    	text2.setTypeface(TypeFaceUtils.getGothamRndLight(this));
    	text3.setTypeface(TypeFaceUtils.getGothamRndLight(this));
    	DranoTiaUtils.setText(text3, String.valueOf(queueNumber));
    	text4.setTypeface(TypeFaceUtils.getGothamRndMedium(this));
    }
}
