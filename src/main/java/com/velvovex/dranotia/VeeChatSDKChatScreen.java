/*
 * The chat adapter reads two collections: a table of messages by id and the list of ids in order.
 * showHistory refills both from the database, and every change is written to the database first
 * and then reloaded from it. Sent and received messages go through storeMessage, and delivery
 * updates rewrite a stored status. Chat events reach this screen only while it is resumed, because
 * onResume sets the listener and the paired user id on ChatClientManager and onPause clears them.
 */
package com.velvovex.dranotia;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import chat.ChatSocketManager;

import com.privaria.adapters.ChatScreenAdapter;
import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryBean;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.DranotiaVeeConstants;
import com.privaria.utils.VeeDB;
import com.velvovex.chatclient.listeners.VeeChatSDKListener;
import com.velvovex.chatclient.listeners.VeeChatSDKListenersManager;
import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.utils.VeeChatSDKConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.PairDetailBean;
import com.velvovex.utils.websocketsutils.VeeChatSDKUtils;
import com.velvovex.xmpp.chat.ChatClientManager;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * The chat with one pair (or, given the advisor's channel id as a String, with the advisor): the
 * stored history, sending over the XMPP chat connection, and, while shown, the app's chat listener.
 */
public class VeeChatSDKChatScreen extends Activity implements VeeChatSDKListener
{
	/**
	 * Key this screen's chat listener is registered under; onPause removes the listener with the
	 * same key.
	 */
	private static final String LISTENER_ID = "VeeChatSDKChatScreen";

	private PairDetailBean mPairDetailBean;
	/**
	 * Both collections are final and are cleared and refilled in place, so the objects passed to
	 * the adapter at creation are the ones that change.
	 */
	private final Hashtable<String, ChatHistoryBean> mMessages = new Hashtable<String, ChatHistoryBean>();
	private final ArrayList<String> mMessageIds = new ArrayList<String>();
	private ChatScreenAdapter mAdapter;
	private EditText mMessageField;
	private View mTypingView;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.chat_screen);
		// The extra is either a PairDetailBean or a String. A String becomes both the channel id
		// and the pair's user id, and the profile picture stays unset.
		Object pair = getIntent().getExtras().get("pair_Detail_bean_key");
		if (pair instanceof PairDetailBean) {
			mPairDetailBean = (PairDetailBean) pair;
		} else {
			mPairDetailBean = new PairDetailBean();
			mPairDetailBean.setChannelId((String) pair);
			mPairDetailBean.setPairUserId((String) pair);
		}
		new ChatSocketManager(getApplicationContext());

		mAdapter = new ChatScreenAdapter(this, mMessages, mMessageIds, mPairDetailBean.getPairProfilePic(), mPairDetailBean.getChannelId());
		ListView list = (ListView) findViewById(R.id.list_chat);
		list.setAdapter(mAdapter);
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener()
		{
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
			{
				// A long press toggles the row in the adapter's selection, which the copy and
				// delete menu actions then use.
				if (mAdapter.isPositionChecked(position)) {
					mAdapter.removeSelection(position);
				} else {
					mAdapter.setNewSelection(position, true);
				}
				return true;
			}
		});
		mTypingView = findViewById(R.id.txt_chat_typing);
		mMessageField = (EditText) findViewById(R.id.edit_chat_message);
		mMessageField.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Each edit that leaves text in the field sends a composing state to the pair;
				// clearing the field sends nothing.
				if (s.length() > 0) {
					ChatClientManager.sendState(pairJid(), "composing");
				}
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		VeeChatSDKListenersManager.getInstance().registerChatSDKListener(LISTENER_ID, this);
		// Tells the chat client which pair is open; onPause sets this back to an empty string.
		ChatClientManager.setPairedUserChatMongoId(mPairDetailBean.getPairUserId());
		showHistory();
	}

	@Override
	protected void onPause()
	{
		VeeChatSDKListenersManager.getInstance().unRegisterChatSDKListener(LISTENER_ID);
		ChatClientManager.setPairedUserChatMongoId("");
		super.onPause();
	}

	private String pairJid()
	{
		return mPairDetailBean.getPairUserId() + "@" + ChatSocketManager.CHAT_DOMAIN;
	}

	/** Reads the channel's stored messages, oldest first, into the adapter's collections. */
	private void showHistory()
	{
		mMessages.clear();
		mMessageIds.clear();
		SQLiteDatabase db = DatabaseManager.getInstance(this).openDatabase();
		// Messages are loaded one stored date of the channel at a time, so their order follows the
		// order of the dates returned.
		for (String date : ChatHistoryDataSource.getUniqueDates(db, mPairDetailBean.getChannelId())) {
			ChatHistoryDataSource.getAllMessagesBYDateANDChannel(db, mPairDetailBean.getChannelId(), date, mMessages, mMessageIds);
		}
		DatabaseManager.getInstance(this).closeDatabase();
		mAdapter.notifyDataSetChanged();
	}

	private void storeMessage(String fromId, String message, String timeInMilli, String messageId)
	{
		ChatHistoryDataSource.createMessage(DatabaseManager.getInstance(this).openDatabase(), mPairDetailBean.getChannelId(), fromId, message,
				DranotiaVeeConstants.convertToDate(timeInMilli, "yyyy-MM-dd hh:mm aa"), messageId);
		DatabaseManager.getInstance(this).closeDatabase();
		// Also saves the text as the channel's last message, then reloads the whole history.
		VeeDB.saveLastMessage(this, mPairDetailBean.getChannelId(), message);
		showHistory();
	}

	public void sendMessage(View view)
	{
		String message = mMessageField.getText().toString();
		// Empty or whitespace-only text is not sent; any other text is sent untrimmed.
		if (message.trim().length() == 0) {
			return;
		}
		String userId = DranoTiaDB.getUserId(this);
		String messageId = ChatClientManager.getUniqueId(mPairDetailBean.getPairUserId(), userId);
		ChatMessage chatMessage = new ChatMessage.Builder().fromId(userId).toId(mPairDetailBean.getPairUserId()).message(message)
				.messageId(messageId).timeInMilli(String.valueOf(System.currentTimeMillis())).build();
		// The message is stored and the field cleared before the send call.
		storeMessage(userId, message, chatMessage.getTimeInMilli(), messageId);
		mMessageField.setText("");
		// Sends under the same id the database row was stored with, which lets later delivery
		// updates find that row.
		ChatClientManager.sendChatMessage(pairJid(), messageId, VeeChatSDKUtils.sendChatMessage(chatMessage));
	}

	@Override
	public void onChatMessageRecieved(final ChatMessage chatMessage)
	{
		// Storing and reloading touch views, so this work is moved to the UI thread.
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				storeMessage(chatMessage.getFromId(), chatMessage.getMessage(), chatMessage.getTimeInMilli(), chatMessage.getMessageId());
			}
		});
	}

	@Override
	public void onChatMessageDeliveryStatus(final String messageId, MessageStatus status)
	{
		final String messageStatus;
		// Maps the chat client's four status values to the stored status strings; any other status
		// leaves the stored message unchanged.
		switch (status) {
		case MESSAGE_RECEIVED_BY_SERVER:
			messageStatus = VeeChatSDKConstants.MESSAGE_RECEIVED_BY_SERVER;
			break;
		case MESSAGE_SEND_TO_SERVER:
			messageStatus = VeeChatSDKConstants.MESSAGE_SENT_STATUS;
			break;
		case MESSASGE_DELIVERD:
			messageStatus = VeeChatSDKConstants.MESSAGE_DELIVERED_STATUS;
			break;
		case MESSAGE_SEEN:
			messageStatus = VeeChatSDKConstants.MESSAGE_SEEN_STATUS;
			break;
		default:
			return;
		}
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				ChatHistoryDataSource.updateMssageStatus(DatabaseManager.getInstance(VeeChatSDKChatScreen.this).openDatabase(), messageId, messageStatus);
				DatabaseManager.getInstance(VeeChatSDKChatScreen.this).closeDatabase();
				showHistory();
			}
		});
	}

	@Override
	public void onUserTyping(Map<String, String> valueDto)
	{
		for (final Map.Entry<String, String> entry : valueDto.entrySet()) {
			// Keys are full addresses that can carry a resource after the bare address, so a
			// prefix match is used. Any state other than composing hides the typing indicator.
			if (entry.getKey().startsWith(pairJid())) {
				runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						mTypingView.setVisibility(entry.getValue().equals("composing") ? View.VISIBLE : View.GONE);
					}
				});
			}
		}
	}

	@Override
	public void onTextMessage(String message)
	{
	}

	@Override
	public void onOpen()
	{
	}

	@Override
	public void onClose(int id, String reason)
	{
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.chat_screen, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.action_copy) {
			ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
			// Copy puts the adapter's text for the selected rows on the clipboard. Copy and delete
			// both clear the selection afterwards; other menu items go to the default handling
			// without clearing it.
			clipboard.setPrimaryClip(ClipData.newPlainText("chat", mAdapter.copySendSelectedChats()));
		} else if (item.getItemId() == R.id.action_delete) {
			mAdapter.removeSeletedChats();
		} else {
			return super.onOptionsItemSelected(item);
		}
		mAdapter.clearSelection();
		return true;
	}
}
