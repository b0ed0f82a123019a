/*
 * Exercises the list and grid adapters by calling getView directly, sometimes handing in a
 * previously bound view as convertView to check that recycled rows reset what the last entity set.
 * Helpers build home tiles, chat beans and chat pairs. The chat helper also writes its messages to
 * the SQLite history, so deletions can be checked in both the adapter and the store. Picture loads
 * and toasts arrive asynchronously, so tests poll with TestSupport.waitFor, and pictureShown
 * advances the main looper between polls.
 */
package com.privaria.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.velvovex.dranotia.GridViewLikeDislikeInterface;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.TestSupport;
import com.velvovex.homescreen.dtos.CommonResponse;
import com.velvovex.homescreen.dtos.CommonResponse.EntityTypeEnum;
import com.privaria.utils.VeeListener;

import android.widget.Button;
import android.widget.ListView;

import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryBean;
import com.privaria.utils.ChatHistoryDataSource;
import android.database.sqlite.SQLiteDatabase;

import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.time.Duration;

import com.android.velvovex.adapter.ChatBoardAdapter;
import com.android.velvovex.adapter.ChatBoardChatsAdapter;
import com.android.velvovex.adapter.FamilyDataAdapter;
import com.android.velvovex.adapter.VeeCoinsAdapter;
import com.privaria.utils.VeeDB;
import com.velvovex.activitiy.dtos.Attribute;
import com.velvovex.activitiy.dtos.NotificationMessage;
import com.velvovex.activitiy.dtos.NotificationTypeEnum;
import com.velvovex.dranotia.model.ChatBoardModel;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.PairDetailBean;
import com.velvovex.payment.ProductDTO;
import com.velvovex.payment.ProductDTOsWrapper;
import com.velvovex.userdatacommon.dtos.UserFamilyDetailsDTO;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdaptersTest {

	/**
	 * Plain host activity, rebuilt before every test; the adapters inflate their rows with it.
	 */
	private Activity activity;
	/**
	 * Each object the home grid passes to OnResults, in order; the answer test expects exactly one
	 * entry, the integer 1.
	 */
	private final List<Object> refreshed = new ArrayList<Object>();

	@Before
	public void setUp() {
		// Signs in as u1 before the activity is built, and chat messages from u1 are then expected
		// in the own-message row.
		TestSupport.signIn("u1");
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Gives each tile an empty data map, so tests can put attributes such as PROFESSION or
	 * MEMBER_COUNT straight into getData().
	 */
	private static CommonResponse tile(EntityTypeEnum type, String id, String name) {
		CommonResponse c = new CommonResponse();
		c.setEntityTypeEnum(type);
		c.setEntityId(id);
		c.setEntityName(name);
		c.setData(new HashMap<String, String>());
		return c;
	}

	/**
	 * Sets the adapter on grid, so getView has a real parent. OnResults appends to refreshed,
	 * OnErrors does nothing, and the like/dislike interface is passed with no overrides.
	 */
	private StaggeredHomeScreenAdapter homeGrid(List<CommonResponse> feeds, GridView grid) {
		StaggeredHomeScreenAdapter adapter = new StaggeredHomeScreenAdapter(activity, feeds, new VeeListener() {
			public void OnResults(Object object) {
				refreshed.add(object);
			}

			public void OnErrors() {
			}
		}, new GridViewLikeDislikeInterface() {
		});
		grid.setAdapter(adapter);
		return adapter;
	}

	@Test
	public void homeGridShowsEachTileAndPostsTheAnswerAndDropsADislikedTile() {
		CommonResponse person = tile(EntityTypeEnum.PEOPLE, "u2", "Rohan");
		person.setPercentageMatch(70);
		person.getData().put("PROFESSION", "Engineer");
		// The list is a mutable copy because disliking a tile removes it from this very list, and
		// the later check on feeds.get(0) depends on that.
		List<CommonResponse> feeds = new ArrayList<CommonResponse>(Arrays.asList(person,
				tile(EntityTypeEnum.QNA, "q1", "Do you like travel?"), tile(EntityTypeEnum.IN_MOBI_AD, "ad", null)));
		GridView grid = new GridView(activity);
		StaggeredHomeScreenAdapter adapter = homeGrid(feeds, grid);

		View personTile = adapter.getView(0, null, grid);
		assertEquals("Rohan", ((TextView) personTile.findViewById(R.id.txt_sgv_name)).getText().toString());
		assertEquals("70%", ((TextView) personTile.findViewById(R.id.perc_match)).getText().toString());
		assertEquals("Engineer", ((TextView) personTile.findViewById(R.id.txt_sgv_prof)).getText().toString());
		// The ad tile at position 2 keeps the yes/no question buttons hidden.
		assertEquals(View.GONE, adapter.getView(2, null, grid).findViewById(R.id.qna_yes_no).getVisibility());

		View question = adapter.getView(1, null, grid);
		assertEquals("Do you like travel?", ((TextView) question.findViewById(R.id.qna_title)).getText().toString());
		// Answering yes calls OnResults once with 1 right away. The toast comes later, so the test
		// waits for it.
		question.findViewById(R.id.yes).performClick();
		assertEquals(Arrays.<Object>asList(1), refreshed);
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("You are the first to answer \"yes\"", ShadowToast.getTextOfLatestToast());

		// Disliking the person removes that tile from the backing list: the count goes from 3 to
		// 2, and the QnA tile moves to index 0. A second toast that names the person follows
		// asynchronously.
		personTile.findViewById(R.id.img_dislike_profile).performClick();
		assertEquals(2, adapter.getCount());
		assertEquals(EntityTypeEnum.QNA, feeds.get(0).getEntityTypeEnum());
		TestSupport.waitFor(() -> ShadowToast.shownToastCount() == 2);
		assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("Rohan"));
	}

	@Test
	public void aRecycledTileShowsWhatItsOwnEntityNeeds() {
		// Each check below binds one entity into a view last used for a different one, so whatever
		// the first binding set or hid must be reset.
		CommonResponse student = tile(EntityTypeEnum.PEOPLE, "u4", "Meera"), engineer = tile(EntityTypeEnum.PEOPLE, "u2", "Rohan");
		engineer.getData().put("PROFESSION", "Engineer");
		CommonResponse tribe = tile(EntityTypeEnum.TRIBES, "t1", "Hikers");
		tribe.getData().put("MEMBER_COUNT", "12 members");
		List<CommonResponse> feeds = Arrays.asList(student, engineer, tile(EntityTypeEnum.QNA, "q1", "Do you cook?"), tribe);
		GridView grid = new GridView(activity);
		StaggeredHomeScreenAdapter adapter = homeGrid(feeds, grid);

		// The first person has no PROFESSION, yet the view reused for the engineer must show the
		// profession field with Engineer in it.
		View cell = adapter.getView(1, adapter.getView(0, null, grid), grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.txt_sgv_prof).getVisibility());
		assertEquals("Engineer", ((TextView) cell.findViewById(R.id.txt_sgv_prof)).getText().toString());
		// A QnA view reused for a tribe must bring back the background and tile icon, and put the
		// member count in the profession field.
		cell = adapter.getView(3, adapter.getView(2, null, grid), grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.rl_sgv_bg).getVisibility());
		assertEquals(View.VISIBLE, cell.findViewById(R.id.img_sgc_tileicon).getVisibility());
		assertEquals("12 members", ((TextView) cell.findViewById(R.id.txt_sgv_prof)).getText().toString());
	}

	/**
	 * Moves the main looper 50 ms ahead so posted image callbacks can run, then reports whether a
	 * drawable is set. It is used as a waitFor condition.
	 */
	private static boolean pictureShown(ImageView view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		return view.getDrawable() != null;
	}

	@Test
	public void aRecycledTileOfAPersonWithoutAPictureDropsThePreviousOne() {
		CommonResponse rohan = tile(EntityTypeEnum.PEOPLE, "u2", "Rohan");
		rohan.setImageUrl("https://services.example/media/img/rohan-tile/SMALL.png");
		GridView grid = new GridView(activity);
		StaggeredHomeScreenAdapter adapter = homeGrid(Arrays.asList(rohan, tile(EntityTypeEnum.PEOPLE, "u4", "Meera")), grid);

		View cell = adapter.getView(0, null, grid);
		// The first picture must be on screen before the view is reused for a person with no image
		// URL, and that rebinding must clear it.
		TestSupport.waitFor(() -> pictureShown((ImageView) cell.findViewById(R.id.img_sgv)));
		assertNull(((ImageView) adapter.getView(1, cell, grid).findViewById(R.id.img_sgv)).getDrawable());
	}

	@Test
	public void aRecycledTribeTileDropsThePersonsMeterIconsAndButtons() {
		CommonResponse rohan = tile(EntityTypeEnum.PEOPLE, "u2", "Rohan");
		rohan.setPercentageMatch(70);
		rohan.setTickers(Arrays.asList("https://services.example/media/img/ticker/SMALL.png"));
		GridView grid = new GridView(activity);
		StaggeredHomeScreenAdapter adapter = homeGrid(Arrays.asList(rohan, tile(EntityTypeEnum.TRIBES, "t1", "Hikers")), grid);

		// A tribe bound into the person's view must hide the match meter, the row of ticker icons
		// and the dislike button.
		View cell = adapter.getView(1, adapter.getView(0, null, grid), grid);
		assertEquals(View.GONE, cell.findViewById(R.id.perc_match).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.ll_rolling_icons).getVisibility());
		assertEquals(View.GONE, cell.findViewById(R.id.img_dislike_profile).getVisibility());
	}

	@Test
	public void aConversationWithAPictureShowsItInATileThatLastShowedOneWithout() {
		CommonResponse pictured = tile(EntityTypeEnum.CONVERSATION, "c2", "Weekend treks");
		pictured.setImageUrl("https://services.example/media/img/treks/SMALL.png");
		List<CommonResponse> feeds = Arrays.asList(tile(EntityTypeEnum.CONVERSATION, "c1", "Best biryani in Pune?"), pictured);
		GridView grid = new GridView(activity);
		StaggeredHomeScreenAdapter adapter = homeGrid(feeds, grid);

		// The first conversation has no picture. Reusing its view for one that has a picture must
		// show both the image and the name, and hide the title field.
		View cell = adapter.getView(1, adapter.getView(0, null, grid), grid);
		assertEquals(View.VISIBLE, cell.findViewById(R.id.img_sgv).getVisibility());
		assertEquals(View.VISIBLE, cell.findViewById(R.id.txt_sgv_name).getVisibility());
		assertEquals("Weekend treks", ((TextView) cell.findViewById(R.id.txt_sgv_name)).getText().toString());
		assertEquals(View.GONE, cell.findViewById(R.id.txt_sgv_title).getVisibility());
	}

	/**
	 * Stores the bean in beans under its id and returns it. Every message gets status 4 and a
	 * publish time of 10:30 AM on the given day.
	 */
	private static ChatHistoryBean message(Hashtable<String, ChatHistoryBean> beans, String id, String from, String text, String day) {
		ChatHistoryBean bean = new ChatHistoryBean();
		bean.setChatId(id);
		bean.setFrom(from);
		bean.setMessage(text);
		bean.setEntryDate(day);
		bean.setPublishDate(day + " 10:30 AM");
		bean.setMessageStatus("4");
		beans.put(id, bean);
		return bean;
	}

	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The messages of the latest chatScreen call; tests read raw message text back from here.
	 */
	private Hashtable<String, ChatHistoryBean> beans;

	/**
	 * Builds five messages over two days, one for each kind: plain, veebutton, veesearch, veeimage
	 * and veevideo. It saves them in the channel's SQLite history and binds an adapter that lists
	 * m1 to m5 in that order.
	 */
	private ChatScreenAdapter chatScreen(ListView list, String channel) throws Exception {
		beans = new Hashtable<String, ChatHistoryBean>();
		message(beans, "m1", "u1", "Hi Rohan", "2015-03-07");
		message(beans, "m2", "u2", "<veebutton>See plans-Open-premium", "2015-03-07");
		message(beans, "m3", "u2", "<veesearch>{\"message\":\"Matches near you\",\"buttonText\":\"Search\"}", "2015-03-08");
		message(beans, "m4", "u2", "<veeimage>Our trip;https://services.example/media/img/trip/SMALL.png", "2015-03-08");
		message(beans, "m5", "u2", "<veevideo>dQw4w9WgXcQ", "2015-03-08");
		File thumbnail = new File(Environment.getExternalStorageDirectory(), "Vee/Vee Images/m5.jpeg");
		// The folders are made first because File.createNewFile throws when the parent directory
		// does not exist.
		thumbnail.getParentFile().mkdirs();
		thumbnail.createNewFile();
		// The same open/close pair through DatabaseManager wraps the later count check. Each row
		// stores sender, text and id under the channel, all with the same fixed timestamp.
		SQLiteDatabase db = DatabaseManager.getInstance(activity).openDatabase();
		for (String id : beans.keySet())
			ChatHistoryDataSource.createMessage(db, channel, beans.get(id).getFromd(), beans.get(id).getMessage(), "2015-03-07 10:30 AM", id);
		DatabaseManager.getInstance(activity).closeDatabase();
		// The id list is a mutable ArrayList, since after removeSeletedChats the adapter's id list
		// is expected to shrink.
		ChatScreenAdapter adapter = new ChatScreenAdapter(activity, beans,
				new ArrayList<String>(Arrays.asList("m1", "m2", "m3", "m4", "m5")), "", channel);
		list.setAdapter(adapter);
		return adapter;
	}

	@Test
	public void chatShowsOwnAndOtherMessagesByTagUnderDayHeaders() throws Exception {
		ListView list = new ListView(activity);
		ChatScreenAdapter adapter = chatScreen(list, "c11");

		// The own message starts a day: body, time cut from the publish date, and a day header
		// where 2015-03-07 becomes 07 Mar,15.
		View own = adapter.getView(0, null, list);
		assertEquals("Hi Rohan", text(own, R.id.txt_chatinflaterme));
		assertEquals("10:30 AM", text(own, R.id.txt_chatinflaterme_time));
		assertEquals("07 Mar,15", text(own, R.id.txt_dateinflater));
		// The second message is on the same day as the first, so its date header is hidden. The
		// veebutton text is split on dashes into label, button text and tag: See plans, Open,
		// premium.
		View button = adapter.getView(1, null, list);
		assertEquals(View.GONE, button.findViewById(R.id.laydate_chat_inflater_other).getVisibility());
		assertEquals("See plans", text(button, R.id.txt_chatinflaterother_button));
		assertEquals("premium", button.findViewById(R.id.btn_cio).getTag());
		// The first message of 2015-03-08 brings a new header, 08 Mar,15. The veesearch body is
		// JSON whose buttonText labels the search button.
		View search = adapter.getView(2, null, list);
		assertEquals("08 Mar,15", text(search, R.id.txt_dateinflater));
		assertEquals("Search", text(search, R.id.btn_cio_specialsearch));
		// The veeimage body is split at the semicolon into a caption and an image URL.
		assertEquals("Our trip", text(adapter.getView(3, null, list), R.id.txt_chatinflaterother_image));
		assertEquals(View.VISIBLE, adapter.getView(4, null, list).findViewById(R.id.rl_cio_videocontentother).getVisibility());
	}

	@Test
	public void selectedChatsAreCopiedThenDeletedFromTheStoreAndTheBoardShowsTheNewLastMessage() throws Exception {
		ListView list = new ListView(activity);
		ChatScreenAdapter adapter = chatScreen(list, "c12");
		// Rows are selected out of order, 3 then 0, yet the copied text follows list order: m1
		// then m4, each preceded by two newlines.
		adapter.setNewSelection(3, true);
		adapter.setNewSelection(0, true);
		assertEquals("\n\nHi Rohan\n\n" + beans.get("m4").getMessage(), adapter.copySendSelectedChats());

		// Removal drops m1 and m4 from the adapter's ids and from the c12 history, leaving 3 of
		// the 5 rows.
		adapter.removeSeletedChats();
		assertEquals(Arrays.asList("m2", "m3", "m5"), adapter.getArrListMessageIds());
		SQLiteDatabase db = DatabaseManager.getInstance(activity).openDatabase();
		assertEquals(3, ChatHistoryDataSource.getAllMessagesBYChannel(db, "c12").size());
		DatabaseManager.getInstance(activity).closeDatabase();
		// The pair's own last message is empty, yet the board row is expected to read Video, so
		// its summary comes from the c12 history after the deletion.
		View board = new ChatBoardAdapter(activity, new ArrayList<PairDetailBean>(Arrays.asList(pair("c12", "", "Rohan"))))
				.getView(0, null, list);
		assertEquals("Video", text(board, R.id.txt_chatmemberLocation));
	}

	/**
	 * Built without chatScreen, so nothing is stored in the database and no thumbnail file exists.
	 */
	@Test
	public void chatShowsCouponsAndButtonsWithFewerFieldsOrDashesInTheirText() {
		ListView list = new ListView(activity);
		Hashtable<String, ChatHistoryBean> messages = new Hashtable<String, ChatHistoryBean>();
		// A coupon's text is shown in the image caption field.
		message(messages, "m1", "u2", "<veecoupon>Flat 20% off", "2015-03-07");
		// A label with its own dash still splits into See pre-approved plans, Open and premium, so
		// only the last two dashes separate fields.
		message(messages, "m2", "u2", "<veebutton>See pre-approved plans-Open-premium", "2015-03-07");
		message(messages, "m3", "u2", "<veebutton>Say hello", "2015-03-07");
		ChatScreenAdapter adapter = new ChatScreenAdapter(activity, messages, new ArrayList<String>(Arrays.asList("m1", "m2", "m3")), "", "c11");
		list.setAdapter(adapter);

		assertEquals("Flat 20% off", text(adapter.getView(0, null, list), R.id.txt_chatinflaterother_image));
		View button = adapter.getView(1, null, list);
		assertEquals("See pre-approved plans", text(button, R.id.txt_chatinflaterother_button));
		assertEquals("Open", text(button, R.id.btn_cio));
		assertEquals("premium", button.findViewById(R.id.btn_cio).getTag());
		// A veebutton without any dash shows its whole text as the label.
		assertEquals("Say hello", text(adapter.getView(2, null, list), R.id.txt_chatinflaterother_button));
	}

	@Test
	public void theAdvisorChannelWithoutAPictureShowsItsOwnIconOnTheBoard() {
		// With an empty picture URL on this channel id, the board row is expected to show the
		// chat_dranotia drawable.
		View board = new ChatBoardAdapter(activity, new ArrayList<PairDetailBean>(Arrays.asList(
				pair("54357f9b5c3051876d3cc67f", "", "Dranotia advisor")))).getView(0, null, new ListView(activity));
		assertEquals(R.drawable.chat_dranotia, imageOf(board, R.id.imageView_chatMember));
	}

	private static PairDetailBean pair(String channel, String picture, String name) {
		PairDetailBean bean = new PairDetailBean();
		bean.setChannelId(channel);
		bean.setPairProfilePic(picture);
		bean.setPairName(name);
		bean.setPairLocation("Pune");
		bean.setLastMessage("");
		return bean;
	}

	/**
	 * Returns the resource id the row's image drawable was made from, read through the Robolectric
	 * shadow.
	 */
	private static int imageOf(View row, int id) {
		return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void theAdvisorChannelKeepsItsOwnIconInBoardAndMembers() {
		// Even with a picture URL, this channel keeps chat_dranotia in both the board row and the
		// members row.
		ArrayList<PairDetailBean> pairs = new ArrayList<PairDetailBean>(Arrays.asList(
				pair("54357f9b5c3051876d3cc67f", "https://services.example/media/img/advisor/SMALL.png", "Dranotia advisor")));
		ListView list = new ListView(activity);
		View board = new ChatBoardAdapter(activity, pairs).getView(0, null, list);
		assertEquals("Dranotia advisor", text(board, R.id.txt_chatmember));
		assertEquals(R.drawable.chat_dranotia, imageOf(board, R.id.imageView_chatMember));
		// The members row puts the pair's location, not a message, in txt_chatmemberLocation.
		View member = new ChatMembersAdapter(activity, pairs).getView(0, null, list);
		assertEquals("Pune", text(member, R.id.txt_chatmemberLocation));
		assertEquals(R.drawable.chat_dranotia, imageOf(member, R.id.imageView_chatMember));
	}

	@Test
	public void boardChatsShowWhoWroteEachMessage() {
		ListView list = new ListView(activity);
		// Caches u1's user DTO; rows from u1 are then expected to show You as the author.
		DranotiaUserCacheManager.getInstance().cacheUserDto("{\"id\":\"u1\",\"fullName\":\"Asha Rao\"}", activity);
		ChatBoardModel mine = new ChatBoardModel(), theirs = new ChatBoardModel();
		mine.setFromId("u1");
		mine.setMessage("See you at six");
		mine.setStatus("READ");
		theirs.setFromId("u2");
		theirs.setMessage("Coffee?");
		// Rows come out in reverse: position 0 is the last item, the user's READ message, shown as
		// You with the seen icon. Position 1 is the other person's message.
		ChatBoardChatsAdapter chats = new ChatBoardChatsAdapter(activity, Arrays.asList(theirs, mine), "Rohan");
		assertEquals("You", text(chats.getView(0, null, list), R.id.pair_name1));
		assertEquals("Coffee?", text(chats.getView(1, null, list), R.id.chat_2nd_person_text));
		assertEquals(R.drawable.seen, shadowOf(chats.getView(0, null, list).findViewById(R.id.msg_status).getBackground()).getCreatedFromResId());
	}

	@Test
	public void coinsFamilyNotificationsSearchAndDrawerRows() {
		ListView list = new ListView(activity);
		ProductDTO coins = new ProductDTO();
		coins.setDescription("50 coins");
		coins.setPrice(99.0);
		coins.setIsTrending(true);
		ProductDTOsWrapper plans = new ProductDTOsWrapper();
		plans.setProductDTOs(Arrays.asList(coins));
		// The price is shown with an Rs. prefix and printed as a double, so 99.0 gives Rs. 99.0. A
		// trending product shows the hot offer badge.
		View offer = new VeeCoinsAdapter(plans, activity).getView(0, null, list);
		assertEquals("Rs. 99.0", text(offer, R.id.textView2));
		assertEquals(View.VISIBLE, offer.findViewById(R.id.hot_offer).getVisibility());

		UserFamilyDetailsDTO sister = new UserFamilyDetailsDTO();
		sister.setName("Anita");
		sister.setRelationship("Sister");
		// Family row text is the name, a newline, then the relationship in parentheses.
		assertEquals("Anita\n(Sister)", text(new FamilyDataAdapter(Arrays.asList(sister), activity).getView(0, null, list), R.id.txt_commontags));

		NotificationMessage note = new NotificationMessage();
		note.setMessage("Rohan liked you");
		note.setIsViewed(false);
		note.setMessageTypeEnum(NotificationTypeEnum.VEE_PROFILE_LIKE_NOTIFICATION);
		note.setDataMap(new HashMap<Attribute, Object>());
		assertEquals("Rohan liked you", text(new GlobalNotificationAdapter(activity, Arrays.asList(note)).getView(0, null, list), R.id.txt_gni_message));
		// Search rows show the tag strings by position, so position 1 gives music.
		assertEquals("music", text(new SearchActivityAdapter(activity, new ArrayList<String>(Arrays.asList("travel", "music"))).getView(1, null, list), R.id.txt_searchtag_inflater));

		// The username is saved before the drawer adapter is built. Row 0 is the header with the
		// name and row 4 a normal row labelled Credits.
		DranoTiaDB.saveUserName(activity, "Asha");
		DrawerAdapter drawer = new DrawerAdapter(activity.getApplicationContext(), null);
		assertEquals("Asha", text(drawer.getView(0, null, list), R.id.txt_drawer_username));
		assertEquals("Credits", text(drawer.getView(4, null, list), R.id.txt_drawer_normal));
	}

	@Test
	public void aFamilyMembersPhotoArrivesThoughMemoryIsCollectedDuringItsDownload() {
		UserFamilyDetailsDTO brother = new UserFamilyDetailsDTO();
		brother.setName("Vikram");
		brother.setRelationship("Brother");
		brother.setUrl("https://services.example/media/img/vikram/SMALL.png");
		ImageView photo = (ImageView) new FamilyDataAdapter(Arrays.asList(brother), activity)
				.getView(0, null, new ListView(activity)).findViewById(R.id.img_commontags);
		// Forces a garbage collection while the photo is still downloading; the photo is still
		// expected to reach the view.
		System.gc();
		TestSupport.waitFor(() -> pictureShown(photo));
	}
}
