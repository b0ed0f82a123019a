/*
 * Drives the chat screen under Robolectric over an XMPP server. User u4 is signed into the app,
 * while u5 is logged in as a separate Smack connection whose received messages go into a blocking
 * queue. setUp signs u4 in and connects the peer before each test. tearDown winds down any chat
 * activity a test built, then disconnects the app's chat client and the peer, so each test starts
 * with new connections. The tests cover sending and receiving with the chat open, copying and
 * deleting selected rows, a message that arrives while the chat is closed, and opening the advisor
 * chat from the premium screen.
 */
package com.velvovex.dranotia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryBean;
import com.privaria.utils.ChatHistoryDataSource;
import com.velvovex.dranotia.premiumsubscirption.PremiumMemberScreen;
import com.velvovex.dranotia.premiumsubscirption.PremiumMemberScreenTest;
import com.velvovex.xmpp.chat.ChatClientManager;
import com.velvovex.xmpp.chat.XmppChatTest;

import chat.ChatSocketManager;

import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smack.tcp.XMPPTCPConnection;
import org.jivesoftware.smackx.chatstates.ChatState;
import org.jivesoftware.smackx.chatstates.packet.ChatStateExtension;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jxmpp.jid.impl.JidCreate;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** u4 (Meera) chats with her pair u5 (Kabir), who is a plain Smack connection, over the XMPP server. */
@RunWith(RobolectricTestRunner.class)
public class VeeChatSDKChatScreenTest {

	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Handed to XmppChatTest.peer in setUp; tests read what the peer received through
	 * XmppChatTest.receives, which is how outgoing stanzas from the app are checked.
	 */
	private final LinkedBlockingQueue<Message> kabirInbox = new LinkedBlockingQueue<Message>();
	private XMPPTCPConnection kabir;
	/**
	 * Stays null if a test fails before building the chat screen, which is why tearDown tests it
	 * before stepping the lifecycle.
	 */
	private ActivityController<VeeChatSDKChatScreen> chat;

	@Before
	public void setUp() throws Exception {
		TestSupport.signInAndLoad("u4");
		kabir = XmppChatTest.peer("u5", "kabir123", kabirInbox);
	}

	@After
	public void tearDown() {
		// Takes the screen through pause, stop and destroy before the chat connections below are
		// closed, the reverse of what setup() ran.
		if (chat != null)
			chat.pause().stop().destroy();
		XmppChatTest.loggedIn();
		ChatClientManager.disconnect();
		kabir.disconnect();
	}

	/**
	 * Sends a chat stanza from the peer to u4's bare JID on ChatSocketManager.CHAT_DOMAIN. A null
	 * text sends a stanza with only a chat state, and a null state sends a plain message; the
	 * tests use both forms. Each body gets a fresh random UUID, so no two sends share one.
	 */
	private void kabirSends(String text, ChatState state) throws Exception {
		Message message = new Message(JidCreate.entityBareFrom("u4@" + ChatSocketManager.CHAT_DOMAIN), Message.Type.chat);
		if (text != null)
			message.setBody(XmppChatTest.json("u5", "u4", text, UUID.randomUUID().toString()));
		if (state != null)
			message.addExtension(new ChatStateExtension(state));
		kabir.sendStanza(message);
	}

	/**
	 * Builds a new row from the adapter, passing null as convertView, rather than reading the
	 * ListView's children, so it works whether or not that position has been laid out.
	 */
	private static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	private static String text(ListView list, int position, int id) {
		return ((TextView) row(list, position).findViewById(id)).getText().toString();
	}

	@Test
	public void messagesGoBothWaysWhileTheChatIsOpenAndSelectedOnesAreCopiedAndDeleted() throws Exception {
		MyConnections connections = MyConnectionsTest.visit();
		int pair = MyConnectionsTest.rowOf(connections, "Kabir Khan");
		connections.getListView().performItemClick(null, pair, pair);
		chat = Robolectric.buildActivity(VeeChatSDKChatScreen.class, shadowOf(connections).getNextStartedActivity()).setup();
		final VeeChatSDKChatScreen screen = chat.get();
		final ListView list = (ListView) screen.findViewById(R.id.list_chat);
		// Rows already in the list from stored history; new rows are addressed relative to this
		// count, with the sent message at before and the reply at before + 1.
		final int before = list.getAdapter().getCount();
		XmppChatTest.loggedIn();

		// With an empty field, sending must not add a row.
		screen.sendMessage(null);
		assertEquals(before, list.getAdapter().getCount());
		EditText field = (EditText) screen.findViewById(R.id.edit_chat_message);
		field.setText("hello Kabir");
		// Typing alone must reach the peer as a composing state before anything is sent.
		XmppChatTest.receives(kabirInbox, "composing");
		screen.sendMessage(null);
		// The body arrives as JSON whose fromId names the signed-in user. After sending, the field
		// is cleared and the text shows in the outgoing-row layout.
		assertEquals("u4", new JSONObject(XmppChatTest.receives(kabirInbox, "hello Kabir").getBody()).getString("fromId"));
		assertEquals("", field.getText().toString());
		assertEquals("hello Kabir", text(list, before, R.id.txt_chatinflaterme));
		// Waits until the status image of the sent row was created from R.drawable.delivered.
		TestSupport.waitFor(() -> R.drawable.delivered == shadowOf(
				((ImageView) row(list, before).findViewById(R.id.img_chatInflaterme_messagestatus)).getDrawable()).getCreatedFromResId());

		// A body-less composing state must show the typing line, and the following active message
		// must add a row and hide it again.
		kabirSends(null, ChatState.composing);
		TestSupport.waitFor(() -> screen.findViewById(R.id.txt_chat_typing).getVisibility() == View.VISIBLE);
		kabirSends("hi Meera", ChatState.active);
		TestSupport.waitFor(() -> list.getAdapter().getCount() == before + 2);
		assertEquals("hi Meera", text(list, before + 1, R.id.txt_chatinflaterother));
		assertEquals(View.GONE, screen.findViewById(R.id.txt_chat_typing).getVisibility());
		// No notification with tag u5 and id 1 is posted while the chat with u5 is open.
		assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("u5", 1));

		// Long presses toggle a row's selection; with both rows selected, copy joins them in list
		// order, each preceded by two newlines.
		AdapterView.OnItemLongClickListener press = list.getOnItemLongClickListener();
		press.onItemLongClick(list, null, before, before);
		press.onItemLongClick(list, null, before + 1, before + 1);
		shadowOf(screen).clickMenuItem(R.id.action_copy);
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("\n\nhello Kabir\n\nhi Meera", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		// Copy has cleared the selection, so these three presses leave only the reply selected:
		// the first row is pressed on and then off. Delete therefore removes just that row.
		press.onItemLongClick(list, null, before + 1, before + 1);
		press.onItemLongClick(list, null, before, before);
		press.onItemLongClick(list, null, before, before);
		shadowOf(screen).clickMenuItem(R.id.action_delete);
		assertEquals(before + 1, list.getAdapter().getCount());
		assertEquals("hello Kabir", text(list, before, R.id.txt_chatinflaterme));
		// The reply must also be gone from the stored history of channel ch-u4-u5, not only from
		// the list.
		for (ChatHistoryBean stored : ChatHistoryDataSource.getAllMessagesBYChannel(DatabaseManager.getInstance(app).openDatabase(), "ch-u4-u5"))
			assertEquals(false, stored.getMessage().equals("hi Meera"));
		// Pairs with the openDatabase call in the loop header.
		DatabaseManager.getInstance(app).closeDatabase();
	}

	@Test
	public void aMessageWithTheChatClosedIsNotifiedAndListedAndItsNotificationOpensTheChat() throws Exception {
		final MyConnections connections = MyConnectionsTest.visit();
		final int pair = MyConnectionsTest.rowOf(connections, "Kabir Khan");
		new ChatSocketManager(app);
		XmppChatTest.loggedIn();

		// A new message replaces the connections list's adapter, so a change of adapter reference
		// marks the refresh. The same row position then shows the message text.
		final ListAdapter listed = connections.getListAdapter();
		kabirSends("are you there?", null);
		TestSupport.waitFor(() -> connections.getListAdapter() != listed);
		assertEquals("are you there?", text(connections.getListView(), pair, R.id.txt_chatmemberLocation));
		// The notification for u5 carries a content intent; building the chat screen from its
		// saved intent must show the message as the last row.
		Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification("u5", 1);
		Intent open = shadowOf(notification.contentIntent).getSavedIntent();
		chat = Robolectric.buildActivity(VeeChatSDKChatScreen.class, open).setup();
		ListView list = (ListView) chat.get().findViewById(R.id.list_chat);
		assertEquals("are you there?", text(list, list.getAdapter().getCount() - 1, R.id.txt_chatinflaterother));
	}

	@Test
	public void theAdvisorChatOpensFromThePremiumScreen() {
		PremiumMemberScreen premium = Robolectric.buildActivity(PremiumMemberScreen.class, PremiumMemberScreenTest.openPremium("u3")).setup().get();
		premium.chatWithAdvisor(null);
		chat = Robolectric.buildActivity(VeeChatSDKChatScreen.class, shadowOf(premium).getNextStartedActivity()).setup();
		// The chat is paired with the id that the premium screen puts in the intent.
		assertEquals("54357f9b5c3051876d3cc67f", ChatClientManager.getPairedUserChatMongoId());
		((EditText) chat.get().findViewById(R.id.edit_chat_message)).setText("need help");
		chat.get().sendMessage(null);
		// The sent message is stored in the channel named by that id with u3 as sender. get(0)
		// relies on that channel holding only this message.
		ChatHistoryBean sent = ChatHistoryDataSource.getAllMessagesBYChannel(DatabaseManager.getInstance(app).openDatabase(),
				"54357f9b5c3051876d3cc67f").get(0);
		DatabaseManager.getInstance(app).closeDatabase();
		assertEquals("need help", sent.getMessage());
		assertEquals("u3", sent.getFromd());
	}
}
