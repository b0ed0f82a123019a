/*
 * Shows the current user's premium plan. onCreate reads the cached user record and keeps its
 * premium data. If that data exists, populateUI fills in the header, the expiry line and one
 * ticked row for each key point. The public handlers open the advisor chat or the subscription
 * screen, and the action bar's home button goes back.
 */
package com.velvovex.dranotia.premiumsubscirption;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.VeeChatSDKChatScreen;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.TypefaceSpan;
import com.privaria.utils.VeeUtils;
import com.dranotia.searchpreferences.model.PremiumUserDTO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PremiumMemberScreen extends Activity

{
	private LinearLayout bulletsPointLayout;
	/**
	 * Stays null when no cached user is found; the screen then shows only its static layout.
	 */
	private PremiumUserDTO responseDto;
	private List<TextView> viewList;
	private TextView premiumMemberHeader;
	private ProgressDialog pd;
	private TextView expiryDate;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// A home press goes back; any other item goes to the base class, and its result is
		// returned.
		boolean result = true;
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)

	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_premium_user);
		bulletsPointLayout = (LinearLayout) findViewById(R.id.screen_one_bullets_points);
		expiryDate = (TextView) findViewById(R.id.premium_pay_text);
		// This must come before initUI, because populateUI reads responseDto and does nothing
		// while it is null.
		UserDTO userDto = DranotiaUserCacheManager.getInstance().getCachedUserDto(this);
		if (null != userDto) {
			responseDto = userDto.getPremiumUserDTO();
		}
		getActionBar().setDisplayHomeAsUpEnabled(true);
		getActionBar().setDisplayHomeAsUpEnabled(true);
		SpannableString s = new SpannableString("Dranotia Premium");
		s.setSpan(new TypefaceSpan(this, "GothamRnd-Medium.ttf"), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		getActionBar().setTitle(s);
		ImageView aView = (ImageView) findViewById(android.R.id.home);
		// setPadding takes raw pixels here (6 on the left, 12 on the right), not dip.
		aView.setPadding(6, 0, 12, 0);
		viewList = new ArrayList<TextView>();
		// Runs after setContentView, so the header and bullet views already exist to be found and
		// filled.
		initUI();
		pd = new ProgressDialog(this);
		pd.setMessage("loading...");

	}

	private void initUI()

	{
		premiumMemberHeader = (TextView) findViewById(R.id.premium_header_text);
		populateUI();
	}

	private void setScreenHeader()

	{
		// Only reached from populateUI after the null check; the expiry date must still be
		// non-null for format to succeed.
		String screenHeader = responseDto.getDisplayMessage();
		DranoTiaUtils.setText(premiumMemberHeader, screenHeader);
		premiumMemberHeader.setTextSize(13f);
		// The pattern gives weekday, two-digit day, short month and four-digit year, and the text
		// is prefixed with "Plan expires on ".
		SimpleDateFormat formatIn = new SimpleDateFormat("EEE, dd MMM yyyy");
		DateFormat.getDateFormat(getApplicationContext());
		String expiryDateValue = formatIn.format(responseDto.getExpiryDate());
		expiryDateValue = "Plan expires on " + expiryDateValue;
		DranoTiaUtils.setText(expiryDate, expiryDateValue);
	}

	public void chatWithAdvisor(View view) {

		Intent intent = new Intent(getApplicationContext(), VeeChatSDKChatScreen.class);
		// Sends a fixed identifier to the chat screen under this extra key.
		intent.putExtra("pair_Detail_bean_key", "54357f9b5c3051876d3cc67f");
		startActivity(intent);
	}

	/***
	 * adding the bullet points dynamically
	 */
	private void populateUI()

	{
		if (null != responseDto) {
			setScreenHeader();
			LayoutParams lp = null;
			lp = new LayoutParams(LayoutParams.WRAP_CONTENT, VeeUtils.getDip(this, 50));
			// One params object is shared by every row; it wraps width and height and gives each
			// row a 20 dip left and top margin.
			LayoutParams lpImage = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.LEFT;
			lp.setMargins(VeeUtils.getDip(this, 20), 0, 0, VeeUtils.getDip(this, 15));
			lpImage.setMargins(VeeUtils.getDip(this, 20), VeeUtils.getDip(this, 20), 0, 0);
			// The list must not be null; an empty list adds no rows.
			List<String> keyPoints = responseDto.getKeyPoints();

			TextView bulletsTv;
			for (String keyPoint : keyPoints) {
				bulletsTv = new TextView(this);
				bulletsTv.setLayoutParams(lpImage);
				bulletsTv.setText(keyPoint);
				bulletsTv.setTypeface(TypeFaceUtils.getGothamRndBook(this));
				bulletsTv.setTextSize(17f);
				bulletsTv.setTextColor(Color.parseColor("#000000"));
				// Places the tick drawable to the left of the text, 10 dip away from it.
				bulletsTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.premium_tick, 0, 0, 0);
				bulletsTv.setCompoundDrawablePadding(VeeUtils.getDip(this, 10));
				bulletsPointLayout.addView(bulletsTv);
			}
		}
	}

	/**
	 * Opens the subscription screen on top of this one without finishing this activity.
	 */
	public void showScreenTwo(View view) {
		Intent intent = new Intent(this, PremiumSubscriptionScreen.class);
		startActivity(intent);
	}

}
