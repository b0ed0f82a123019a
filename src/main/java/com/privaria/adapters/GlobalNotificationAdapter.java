/*
 * Lists notification messages, one row per entry in the list given to the constructor. Each row
 * shows the sender image, the message text, a relative time and an icon for the message's activity
 * type. A tint marks unread entries. Rows are recycled through a ViewHolder stored in the view's
 * tag. Every bind therefore resets the background and the icon for both outcomes, so nothing from
 * a previous message carries over.
 */
package com.privaria.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovex.activitiy.dtos.Attribute;
import com.velvovex.activitiy.dtos.NotificationMessage;
import com.velvovex.dranotia.R;
import com.squareup.picasso.Picasso;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.imageutils.RoundedImageView;

import java.util.List;

public class GlobalNotificationAdapter extends BaseAdapter {

	private Activity activity;
	private List<NotificationMessage> listOfFeeds;
	/**
	 * Loaded once in the constructor and shared by every row, instead of being loaded on each
	 * bind.
	 */
	private Typeface tfGothamRegular, tfGothamLight;

	public GlobalNotificationAdapter(Activity activity,
			List<NotificationMessage> listOfFeeds) {
		this.activity = activity;
		this.listOfFeeds = listOfFeeds;
		tfGothamRegular = TypeFaceUtils.getGothamRndBook(activity);
		tfGothamLight = TypeFaceUtils.getGothamRndLight(activity);

	}

	@Override
	public int getCount() {
		// The list must be non-null. Its size at the time of the call sets the row count.
		return listOfFeeds.size();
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
		NotificationMessage notificationMessage = listOfFeeds.get(position);
		ViewHolder holder = null;

		// A new row is inflated and its child views are looked up only once. Recycled rows get
		// them back from the tag set below.
		if (convertView == null) {

			convertView = LayoutInflater.from(activity).inflate(
					R.layout.global_notification_view, null);
			holder = new ViewHolder();
			holder.rlMain = (RelativeLayout) convertView
					.findViewById(R.id.rl_main_globalnoti);
			holder.imgUser = (RoundedImageView) convertView
					.findViewById(R.id.img_gni_user);
			holder.txtMessage = (TextView) convertView
					.findViewById(R.id.txt_gni_message);
			holder.txtMessage.setTypeface(tfGothamRegular);
			holder.txtTime = (TextView) convertView
					.findViewById(R.id.txt_gni_time);
			holder.txtTime.setTypeface(tfGothamLight);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The image value is cast to String, so the data map must hold a String, or nothing, under
		// IMAGE.
		String url = (String) notificationMessage.getDataMap().get(
				Attribute.IMAGE);

		// The placeholder covers the time while loading, and the same icon stands in on error, so
		// a recycled row never keeps the previous user's image.
		Picasso.with(activity.getApplicationContext()).load(url)
				.placeholder(R.drawable.sidebar_chat_icon)
				.error(R.drawable.sidebar_chat_icon).into(holder.imgUser);

		// Both branches set a colour because the row may be recycled. A viewed message gets white
		// and an unviewed one a pale blue.
		if (notificationMessage.getIsViewed()) {
			holder.rlMain.setBackgroundColor(Color.WHITE);
		} else {
			holder.rlMain.setBackgroundColor(Color.parseColor("#eef4ff"));
		}

		holder.txtMessage.setText(notificationMessage.getMessage());
		holder.txtTime.setText(notificationMessage.getCreatedTimeAgo());

		// Types not listed here show no icon on the time line.
		switch (notificationMessage.getMessageTypeEnum()
				.getActivityLogoEnum()) {
		case CONVERSATION: {
			holder.txtTime.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.conversation, 0, 0, 0);
		}
			break;

		case GROUP: {
			holder.txtTime.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.group, 0, 0, 0);
		}
			break;

		case PEOPLE: {
			holder.txtTime.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.people, 0, 0, 0);
		}
			break;

		case VEE_FLAG: {
			holder.txtTime.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.flag, 0, 0, 0);
		}
			break;

		default:
			// Clearing is needed because a recycled row may still carry another message's icon.
			holder.txtTime.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			break;
		}

		return convertView;

	}

	/**
	 * Caches the child views of one row so binding skips findViewById on reuse.
	 */
	static class ViewHolder {

		RoundedImageView imgUser;
		TextView txtMessage;
		TextView txtTime;
		RelativeLayout rlMain;

	}

}
