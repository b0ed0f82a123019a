/*
 * Shows the user's chat pairs from the local chat database and keeps the list in step with the
 * server and with notifications. onCreate hands this activity as the listener to
 * CheckPairStatusAndNotifications. OnResults then adds each pair whose channel is not yet stored
 * and redraws the list. While the activity is resumed, a broadcast on the notification action also
 * redraws it. mPairs holds the list the adapter shows, so a tap position maps straight to the pair
 * handed to the chat screen.
 */
package com.velvovex.dranotia;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.velvovex.adapter.ChatBoardAdapter;
import com.dranotia.checkpairmodel.PairData;
import com.dranotia.checkpairmodel.PairDataResponse;
import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.CheckPairStatusAndNotifications;
import com.privaria.utils.VeeListener;
import com.privaria.utils.VeeObjectMapper;
import com.velvovex.dranotia.utils.PairDetailBean;

import java.util.ArrayList;

/** The user's pairs: fetched from the server, stored in the chat database and listed; a tap opens the chat. */
public class MyConnections extends ListActivity implements VeeListener
{
	private ArrayList<PairDetailBean> mPairs;

	private final BroadcastReceiver mRefreshReceiver = new BroadcastReceiver()
	{
		@Override
		public void onReceive(Context context, Intent intent)
		{
			showPairs();
		}
	};

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		new CheckPairStatusAndNotifications(getApplicationContext(), this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		showPairs();
		IntentFilter filter = new IntentFilter("com.dranotia.notification");
		// The not-exported flag is passed where the platform supports it, so only broadcasts from
		// the app itself reach the receiver.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mRefreshReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mRefreshReceiver, filter);
		}
	}

	@Override
	protected void onPause()
	{
		// Unregistering here pairs with the registration in onResume, so broadcasts redraw the
		// list only while the screen is resumed.
		unregisterReceiver(mRefreshReceiver);
		super.onPause();
	}

	private void showPairs()
	{
		// The shared manager opens the database around each read and closes it afterwards.
		mPairs = ChatHistoryDataSource.getAllPairDetails(DatabaseManager.getInstance(this).openDatabase());
		DatabaseManager.getInstance(this).closeDatabase();
		setListAdapter(new ChatBoardAdapter(this, mPairs));
	}

	@Override
	public void OnResults(Object object)
	{
		PairDataResponse response = VeeObjectMapper.parseJson(object.toString(), PairDataResponse.class);
		SQLiteDatabase db = DatabaseManager.getInstance(this).openDatabase();
		ArrayList<String> storedChannels = ChatHistoryDataSource.getAllPairChannels(db);
		for (PairData pair : response.getPairs()) {
			// Pairs whose channel id is already stored are skipped, so repeated results don't add
			// duplicates.
			if (!storedChannels.contains(pair.getChannelId())) {
				ChatHistoryDataSource.addPairEntry(db, pair.getChannelId(), pair.getPairUserId(), pair.getPairProfilePic(), pair.getPairName(),
						pair.getPairLocation(), pair.getPairDevice(), pair.getPairSaveHistory());
			}
		}
		DatabaseManager.getInstance(this).closeDatabase();
		showPairs();
	}

	@Override
	public void OnErrors()
	{
	}

	@Override
	protected void onListItemClick(final ListView l, final View v, final int position, final long id)
	{
		Intent intent = new Intent(this, VeeChatSDKChatScreen.class);
		intent.putExtra("pair_Detail_bean_key", mPairs.get(position));
		startActivity(intent);
	}
}
