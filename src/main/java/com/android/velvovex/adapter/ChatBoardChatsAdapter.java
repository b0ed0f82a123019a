/*
 * Binds a pair's chat messages to rows, with the last list entry at the top. Each row has two
 * layouts. Messages whose sender id equals the stored user id fill the first layout, labelled You,
 * with a seen or delivered mark. All others fill the second layout, labelled with the pair name
 * passed in. Both sides show the message text and a relative time from VeeUtils.
 */
package com.android.velvovex.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.model.ChatBoardModel;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeUtils;

import java.util.List;

public class ChatBoardChatsAdapter extends BaseAdapter {
	private Context context;
	private List<ChatBoardModel> arrMemberList;
	private Typeface tf, tfGothamRounded;
	private String pairName;
	private String userName;
	private String thisUserMongoId;

	/**
	 * Reads the stored user id and the cached user's full name once; the cached user record must
	 * exist, since its name is read without a null check.
	 */
	public ChatBoardChatsAdapter(Context context, List<ChatBoardModel> chatBoardDtoWrappers, String pairName) {
		this.context = context;
		this.arrMemberList = chatBoardDtoWrappers;
		this.tf = TypeFaceUtils.getGothamRndLight(context);
		this.tfGothamRounded = TypeFaceUtils.getGothamRndMedium(context);
		this.thisUserMongoId = DranoTiaDB.getUserId(context);
		this.pairName = pairName;
		this.userName = DranotiaUserCacheManager.getInstance()
				.getCachedUserDto(context).getFullName();
	}

	@Override
	public int getCount() {
		return arrMemberList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the model.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder viewHolder;
		// Rows are drawn in reverse list order: with 5 messages, position 0 shows index 4 and
		// position 4 shows index 0.
		ChatBoardModel chatBean = arrMemberList.get(getCount() - 1 - position);

		if (rowView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			rowView = inflater.inflate(R.layout.chat_board_chat_item, null);
			// configure view holder
			viewHolder = new ViewHolder();

			viewHolder.person_2_chat = (TextView) rowView
					.findViewById(R.id.chat_2nd_person_text);
			viewHolder.person_2_layout = (RelativeLayout) rowView
					.findViewById(R.id.chat_2nd_person_layout);
			viewHolder.pairName2 = (TextView) rowView
					.findViewById(R.id.pair_name2);
			viewHolder.timestamp2 = (TextView) rowView
					.findViewById(R.id.timestamp2);

			viewHolder.person_1_chat = (TextView) rowView
					.findViewById(R.id.chat_1st_person_text);
			viewHolder.person_1_layout = (RelativeLayout) rowView
					.findViewById(R.id.chat_1st_person_layout);
			viewHolder.pairName1 = (TextView) rowView
					.findViewById(R.id.pair_name1);
			viewHolder.timestamp1 = (TextView) rowView
					.findViewById(R.id.timestamp1);
			viewHolder.message_status = (ImageView)rowView
					.findViewById(R.id.msg_status);
			rowView.setTag(viewHolder);
		} // fill data
		viewHolder = (ViewHolder) rowView.getTag();

		// Set typeface
		viewHolder.pairName1.setTypeface(tfGothamRounded);
		viewHolder.pairName2.setTypeface(tfGothamRounded);
		viewHolder.person_2_chat.setTypeface(tf);
		viewHolder.person_1_chat.setTypeface(tf);

		viewHolder.timestamp1.setTypeface(tf);
		viewHolder.timestamp2.setTypeface(tf);

		// Only one of the two layouts is visible per row, so a recycled row that switches sides
		// never shows both.
		if (chatBean.getFromId().equals(thisUserMongoId)) {
			viewHolder.person_2_layout.setVisibility(View.GONE);
			viewHolder.person_1_layout.setVisibility(View.VISIBLE);

			viewHolder.pairName1.setText("You");
			viewHolder.person_1_chat.setText(chatBean.getMessage());
			viewHolder.timestamp1.setText(VeeUtils.getTimeAgo(chatBean
					.getTimestampInMilliForMessagePost()));
			// Compares the stored status string with the enum name of READ; any other value, or
			// null, shows the delivered icon.
			if (chatBean.getStatus() != null && chatBean.getStatus().equals(ChatBoardModel.ChatBoardMessageStatus.READ.name())) {
				viewHolder.message_status.setBackgroundResource(R.drawable.seen);
				viewHolder.message_status.refreshDrawableState();
			} else {
				viewHolder.message_status.setBackgroundResource(R.drawable.delivered);
				viewHolder.message_status.refreshDrawableState();
			}


		} else {
			// The pair name given to the constructor labels every incoming message.
			viewHolder.person_2_layout.setVisibility(View.VISIBLE);
			viewHolder.person_1_layout.setVisibility(View.GONE);
			viewHolder.pairName2.setText(pairName);
			viewHolder.person_2_chat.setText(chatBean.getMessage());
			viewHolder.timestamp2.setText(VeeUtils.getTimeAgo(chatBean
					.getTimestampInMilliForMessagePost()));
		}

		return rowView;
	}

	/**
	 * Holds the views of both layouts, so a recycled row can be rebound to either sender without
	 * new lookups.
	 */
	static class ViewHolder {
		protected TextView person_2_chat;
		protected RelativeLayout person_2_layout;
		protected TextView timestamp2;
		protected TextView pairName2;

		protected TextView person_1_chat;
		protected RelativeLayout person_1_layout;
		protected TextView timestamp1;
		protected TextView pairName1;

		protected TextView txtLastActive_1;
		protected TextView txtLastActive_2;
		protected ImageView message_status;
	}
}
