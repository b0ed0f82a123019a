/*
 * Stand-in for android.support.v4.app.ActionBarDrawerToggle (support library r13 and later; Maven
 * Central serves only support-v4 r7). It ties the action bar's home button to the DrawerLayout's
 * start drawer: the home button opens or closes the drawer, and it shows the drawer icon and the
 * open/close description.
 */
package android.support.v4.app;

import android.app.ActionBar;
import android.app.Activity;
import android.content.res.Configuration;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

	private final Activity mActivity;
	private final DrawerLayout mDrawerLayout;
	private final int mDrawerImageResource;
	private final int mOpenDrawerContentDescRes;
	private final int mCloseDrawerContentDescRes;

	public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int drawerImageRes,
			int openDrawerContentDescRes, int closeDrawerContentDescRes) {
		mActivity = activity;
		mDrawerLayout = drawerLayout;
		mDrawerImageResource = drawerImageRes;
		mOpenDrawerContentDescRes = openDrawerContentDescRes;
		mCloseDrawerContentDescRes = closeDrawerContentDescRes;
	}

	public void syncState() {
		ActionBar actionBar = mActivity.getActionBar();
		if (actionBar != null) {
			// This stub sets the icon as it is; the library's toggle slides the icon as the drawer
			// moves.
			actionBar.setHomeAsUpIndicator(mDrawerImageResource);
		}
		setDescription(mDrawerLayout.isDrawerOpen(Gravity.START));
	}

	public void onConfigurationChanged(Configuration newConfig) {
		syncState();
	}

	public boolean onOptionsItemSelected(MenuItem item) {
		if (item != null && item.getItemId() == android.R.id.home) {
			if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
				mDrawerLayout.closeDrawer(Gravity.START);
			} else {
				mDrawerLayout.openDrawer(Gravity.START);
			}
			return true;
		}
		return false;
	}

	@Override
	public void onDrawerOpened(View drawerView) {
		setDescription(true);
	}

	@Override
	public void onDrawerClosed(View drawerView) {
		setDescription(false);
	}

	private void setDescription(boolean open) {
		ActionBar actionBar = mActivity.getActionBar();
		if (actionBar != null) {
			actionBar.setHomeActionContentDescription(open ? mOpenDrawerContentDescRes : mCloseDrawerContentDescRes);
		}
	}
}
