/*
 * Binds two parallel string lists to list rows: each row shows the value at its position in bold
 * text and, when the URL at that position is not blank, an image that Picasso loads asynchronously
 * and crops before display. getView builds a fresh row on every call and creates one Target per
 * row, appending it to mArrTarget so the target outlives the call. Both lists are read at the same
 * position, so the URL list must be at least as long as the value list.
 */
package com.privaria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.utils.StringUtils;
import com.privaria.utils.TypeFaceUtils;

import java.util.ArrayList;
import java.util.List;

public class UserSocialInfoAdapter extends BaseAdapter {
	private final Context mContext;
	private final List<String> mArrUrls;
	private final List<String> mArrValues;
	private final ArrayList<Target> mArrTarget = new ArrayList<Target>();

	public UserSocialInfoAdapter(List<String> arrValues,List<String> arrUrls,
			Context context) {
		mContext = context;
		mArrUrls = arrUrls;
		mArrValues = arrValues;
	}

	@Override
	public int getCount() {
		// Only the value list sets the row count; getView also reads mArrUrls at each position, so
		// a shorter URL list throws IndexOutOfBoundsException.
		return mArrValues.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the value string.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is not reused.
		View view = LayoutInflater
				.from(mContext.getApplicationContext())
				.inflate(R.layout.commonfriends_inflater,
						null);
		TextView txtcf = (TextView) view.findViewById(R.id.txt_commontags);
		final ImageView imgcf = (ImageView) view
				.findViewById(R.id.img_commontags);
		txtcf.setTypeface(TypeFaceUtils.getGothamRndBold(mContext));
		txtcf.setText(mArrValues.get(position));
		Target target = new Target() {

			@Override
			public void onPrepareLoad(Drawable placeHolderDrawable) {

			}

			@Override
			public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
				 
				imgcf.setImageBitmap(DranoTiaConstants.getCroppedBitmap(bitmap, 200));
			}

			@Override
			public void onBitmapFailed(Drawable errorDrawable) {
				Log.e("Common friends Adapter", "Loading Failed");
			}
		};
		// keep a strong reference so Picasso does not drop the target
		mArrTarget.add(target);

		if (StringUtils.isNotBlank(mArrUrls.get(position))) {
			Picasso.with(mContext.getApplicationContext())
					.load(mArrUrls.get(position))
					.into(target);
		} 
		return view;
	}

	
}
