/*
 * Builds the rows of a six-entry side drawer. The first row is a user header that shows the name,
 * the avatar and the follower count, taken from the cached user, local storage and the search
 * response given to the constructor. The second row is a boost row. The last four rows share one
 * layout and differ only in icon, label and separator. getView picks each row's layout from its
 * position alone, so the row order is fixed in code. A static helper also blurs a bitmap with a
 * 3x3 convolution kernel.
 */
package com.privaria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovex.homescreen.dtos.SearchResponse;
import com.velvovex.service.common.dtos.constants.Size;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.utils.CircularImageView;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.ConvolutionMatrix;

public class DrawerAdapter extends BaseAdapter {

	private Context context;
	/**
	 * May be null; the header row then hides the follower count instead of failing.
	 */
	private SearchResponse selfFollowerResponse;

	public DrawerAdapter(Context context, SearchResponse selfFollowerResponse) {
		this.context = context;
		this.selfFollowerResponse = selfFollowerResponse;

	}

	@Override
	public int getCount() {
		// Fixed at six because getView handles positions 0 to 5. Any other position would return
		// the convertView passed in, which may be null.
		return 6;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not a data object, so callers must branch on the index to
		// know which entry was tapped.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// The typeface is loaded from assets on every getView call, one load per row each time the
		// row is bound.
		Typeface tfMedium = Typeface.createFromAsset(context.getAssets(), "GothamRnd-Medium.ttf");
		// Each branch inflates a fresh view and ignores convertView. The layouts differ by
		// position, so reusing a row of another type would show the wrong widgets.
		if (position == 0) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.drawer_user_icon_view, null);
			CircularImageView imgUserPic = (CircularImageView) convertView
					.findViewById(R.id.img_drawer_userpic);
			TextView txtName = (TextView) convertView
					.findViewById(R.id.txt_drawer_username);

			TextView txtFolloerCount = (TextView) convertView
					.findViewById(R.id.txt_drawer_followercount);

			txtName.setTypeface(tfMedium);
			txtFolloerCount.setTypeface(tfMedium);

			// Both the response and its count are checked. Without this, a missing count would
			// leave the layout's default text showing.
			if (selfFollowerResponse != null
					&& selfFollowerResponse.getSelfFollowCount() != null) {
				txtFolloerCount
						.setText(selfFollowerResponse.getSelfFollowCount());
			} else {
				txtFolloerCount.setVisibility(View.GONE);
			}

			// Every link in the chain is checked, and the list must be non-empty, so get(0) cannot
			// fail. If any check fails, the avatar keeps whatever the layout defines.
			if (DranotiaUserCacheManager.mUserDto != null 
					&& DranotiaUserCacheManager.mUserDto.getMedia() != null
					&&  DranotiaUserCacheManager.mUserDto.getMedia()
					.getMediaVariants() != null
					&&   DranotiaUserCacheManager.mUserDto.getMedia()
					.getMediaVariants().size() >0) {
				// Uses the first media variant's large image.
				imgUserPic.setImageUrl(DranotiaUserCacheManager.mUserDto
						.getMedia().getMediaVariants()
						.get(0).getImageVariants().get(Size.LARGE));
			}

			// The name comes from local storage, not from the cached user, so it can show even
			// when no avatar is set.
			txtName.setText(DranoTiaDB.getUserName(context));

		}

		else if (position == 1) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.boost_up_layout, null);
			TextView txtBoostUp = (TextView) convertView
					.findViewById(R.id.txt_drawer_boost);
			txtBoostUp.setTypeface(tfMedium);
		}

		else if (position == 3) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.drawer_normal_view, null);
			RelativeLayout rl = (RelativeLayout) convertView
					.findViewById(R.id.rl_drawer_seperater);
			ImageView imgIcon = (ImageView) convertView
					.findViewById(R.id.img_drawer_normal);

			TextView txtName = (TextView) convertView
					.findViewById(R.id.txt_drawer_normal);
			txtName.setTypeface(tfMedium);

			// Visible here and for positions 4 and 5, so a separator appears above Settings,
			// Credits and Share And Earn.
			rl.setVisibility(View.VISIBLE);
			imgIcon.setImageResource(R.drawable.setting_menu);
			txtName.setText(R.string.action_settings);

		}

		else if (position == 2) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.drawer_normal_view, null);
			RelativeLayout rl = (RelativeLayout) convertView
					.findViewById(R.id.rl_drawer_seperater);
			ImageView imgIcon = (ImageView) convertView
					.findViewById(R.id.img_drawer_normal);

			TextView txtName = (TextView) convertView
					.findViewById(R.id.txt_drawer_normal);
			txtName.setTypeface(tfMedium);

			// INVISIBLE, not GONE, keeps the separator's space so this row stays the same height
			// as the other normal rows.
			rl.setVisibility(View.INVISIBLE);
			imgIcon.setImageResource(R.drawable.edit_profile_icon);
			txtName.setText("Edit Profile");

		}

		else if (position == 4) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.drawer_normal_view, null);
			RelativeLayout rl = (RelativeLayout) convertView
					.findViewById(R.id.rl_drawer_seperater);
			ImageView imgIcon = (ImageView) convertView
					.findViewById(R.id.img_drawer_normal);

			TextView txtName = (TextView) convertView
					.findViewById(R.id.txt_drawer_normal);
			txtName.setTypeface(tfMedium);

			rl.setVisibility(View.VISIBLE);
			imgIcon.setImageResource(R.drawable.credit_icon);
			txtName.setText("Credits");

		}

		else if (position == 5) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.drawer_normal_view, null);
			RelativeLayout rl = (RelativeLayout) convertView
					.findViewById(R.id.rl_drawer_seperater);
			ImageView imgIcon = (ImageView) convertView
					.findViewById(R.id.img_drawer_normal);

			TextView txtName = (TextView) convertView
					.findViewById(R.id.txt_drawer_normal);
			txtName.setTypeface(tfMedium);

			rl.setVisibility(View.VISIBLE);
			imgIcon.setImageResource(R.drawable.share_n_earn);
			txtName.setText("Share And Earn");

		}

		return convertView;
	}

	/**
	 * The kernel weights the centre at 4, the edges at 2 and the corners at 1, so nearby pixels
	 * count more than diagonal ones. Factor and Offset are set on the matrix before
	 * computeConvolution3x3 reads them.
	 */
	public static Bitmap applyGaussianBlur(Bitmap src) {
		double[][] GaussianBlurConfig = new double[][] { { 1, 2, 1 },
				{ 2, 4, 2 }, { 1, 2, 1 } };
		ConvolutionMatrix convMatrix = new ConvolutionMatrix(3);
		convMatrix.applyConfig(GaussianBlurConfig);
		convMatrix.Factor = 17;
		convMatrix.Offset = 0;
		return ConvolutionMatrix.computeConvolution3x3(src, convMatrix);
	}

}
