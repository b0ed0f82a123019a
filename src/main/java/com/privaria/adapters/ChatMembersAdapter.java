/*
 * Binds a list of PairDetailBean entries to list rows, each showing a member's name, location and
 * profile picture. getView builds each row from the bean at that position. A single fixed channel
 * id gets a bundled drawable, and every other member's picture is fetched by Picasso from the
 * bean's profile-pic value.
 */
package com.privaria.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.PairDetailBean;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ChatMembersAdapter extends BaseAdapter
{
	private ArrayList<PairDetailBean> arrMemberList;

	private Context context;

	public ChatMembersAdapter(Context context,
			ArrayList<PairDetailBean> arrMemberList)
	{
		this.context = context;
		this.arrMemberList = arrMemberList;
	}

	@Override
	public int getCount()
	{
		return arrMemberList.size();
	}

	@Override
	public Object getItem(int position)
	{

		// Returns the position itself rather than the bean, so callers read the bean from their
		// own list.
		return position;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new row is inflated on every call and convertView is not reused.
		View view = LayoutInflater.from(context).inflate(
				R.layout.chat_member_inflater, null);

		TextView txtMember = (TextView) view.findViewById(R.id.txt_chatmember);
		TextView txtLocation = (TextView) view
				.findViewById(R.id.txt_chatmemberLocation);

		ImageView imgMember = (ImageView) view
				.findViewById(R.id.imageView_chatMember);

		// Only this one literal channel id is matched; the comparison calls equals on
		// getChannelId(), so that value must not be null.
		if (arrMemberList.get(position).getChannelId()
				.equals("54357f9b5c3051876d3cc67f"))
		{
			imgMember.setImageResource(R.drawable.chat_dranotia);
		} else
		{
			Picasso.with(context)
					.load(arrMemberList.get(position).getPairProfilePic())
					.into(imgMember);
		}

		txtMember.setText(arrMemberList.get(position).getPairName());

		txtLocation.setText(arrMemberList.get(position).getPairLocation());

		return view;
	}
}
