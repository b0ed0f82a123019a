/*
 * Renders a chat conversation in which arrListMessageIds fixes the row order and hashTable maps
 * each id to its ChatHistoryBean. getView picks an outgoing or incoming layout by comparing the
 * sender with the stored user id. It shows a date header when a row's entry date differs from the
 * previous row's. Incoming messages are routed by tag (<veeimage>, <veecoupon>, <veevideo>,
 * <veebutton>, <veesearch>, or plain text) to one content section. Images are cached on external
 * storage under the message id and downloaded through Picasso Targets when missing. mSelection
 * records checked positions, which removeSeletedChats and copySendSelectedChats act on.
 */
package com.privaria.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryBean;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.SaveChatInSharedPreferences;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeDB;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatScreenAdapter extends BaseAdapter
{
	/**
	 * Splits a button payload (text-label-tag) on its last two dashes only, so the text may hold
	 * dashes.
	 */
	public static final String BUTTON_FIELD_SEPARATOR = "-(?=[^-]*-?[^-]*$)";
	Context context;

	/**
	 * Message id to bean; every id in arrListMessageIds must be a key, because getView
	 * dereferences the lookup without a null check.
	 */
	Hashtable<String, ChatHistoryBean> hashTable;

	/**
	 * Row order; a list position indexes this list, and the id found there keys hashTable.
	 */
	ArrayList<String> arrListMessageIds;

	private String pairProfilePic;
	/**
	 * Key for the shared-preferences copy and for the saved last message in removeSeletedChats.
	 */
	private String channnelId;

	/**
	 * Every shared image and video thumbnail is resized to 400x400 and center-cropped.
	 */
	private int imgHeight = 400;
	private int imgWidth = 400;

	/**
	 * Position to checked flag; the TreeMap keeps keys ascending, which the index shifting in
	 * removeSeletedChats depends on.
	 */
	private SortedMap<Integer, Boolean> mSelection = new TreeMap<Integer, Boolean>();

	Typeface gothamRndMediumTf;
	Typeface gothamRndBookTf;

	/**
	 * Scratch values, reset at the start of each getView call.
	 */
	String dateStringNow = "";
	String dateStringBefore = "";
	String dateStringAfter = "";

	/**
	 * Holds strong references to the anonymous Targets, because Picasso keeps only weak references
	 * to them and they could otherwise be collected before onBitmapLoaded runs.
	 */
	ArrayList<Target> arrListTarget = new ArrayList<Target>();

	public ChatScreenAdapter(Context context,
			Hashtable<String, ChatHistoryBean> hashTable,
			ArrayList<String> arrListMessageIds, String pairProfilePic,
			String channnelId)
	{
		this.context = context;
		this.hashTable = hashTable;

		this.arrListMessageIds = arrListMessageIds;

		this.pairProfilePic = pairProfilePic;
		this.channnelId = channnelId;

		gothamRndMediumTf = TypeFaceUtils.getGothamRndMedium(context);
		gothamRndBookTf = TypeFaceUtils.getGothamRndBook(context);
	}

	public ArrayList<String> getArrListMessageIds()
	{
		return arrListMessageIds;
	}

	/**
	 * Replaces the list without notifying the view, so the caller must call notifyDataSetChanged
	 * afterwards.
	 */
	public void setArrListMessageIds(ArrayList<String> arrListMessageIds)
	{
		this.arrListMessageIds = arrListMessageIds;
	}

	@Override
	public int getCount()
	{
		return arrListMessageIds.size();
	}

	/**
	 * Records the flag and redraws, so the highlight in getView updates at once.
	 */
	public void setNewSelection(int position, boolean value)
	{
		mSelection.put(position, value);
		notifyDataSetChanged();
	}

	public boolean isPositionChecked(int position)
	{
		// A position with no entry counts as unchecked.
		Boolean result = mSelection.get(position);
		return result == null ? false : result;
	}

	public Set<Integer> getCurrentCheckedPosition()
	{
		// Returns the map's live key set, which includes positions mapped to false.
		return mSelection.keySet();
	}

	public void removeSelection(int position)
	{
		mSelection.remove(position);
		notifyDataSetChanged();
	}

	public void clearSelection()
	{
		// Swaps in a new map, so a key set taken earlier from getCurrentCheckedPosition keeps the
		// old entries.
		mSelection = new TreeMap<Integer, Boolean>();
		notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position)
	{

		return position;
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflator;

		// Resetting here keeps dateStringBefore empty for position 0, so the first row always
		// shows a date header.
		dateStringNow = "";
		dateStringBefore = "";
		dateStringAfter = "";

		View view = null;

		// A row is treated as outgoing only when the sender id equals the stored user id; every
		// other row uses the incoming layout.
		if (hashTable.get(arrListMessageIds.get(position)).getFromd()
				.equals(DranoTiaDB.getUserId(context)))
		{
			inflator = LayoutInflater.from(context);

			view = inflator.inflate(R.layout.chat_inflater_me, null);
			LinearLayout rltextContent;
			RelativeLayout rlImageContent;
			ImageView imgMessStatus = null;
			ImageView imgSharedImage;
			ProgressBar pBarImage;

			LinearLayout dateLayout = (LinearLayout) view
					.findViewById(R.id.laydate_chat_inflater_me);

			rltextContent = (LinearLayout) view
					.findViewById(R.id.rl_cio_textcontentme);
			rlImageContent = (RelativeLayout) view
					.findViewById(R.id.rl_cio_imagecontentme);
			imgSharedImage = (ImageView) view
					.findViewById(R.id.img_cio_sharedme);
			// Tagging the image view with the message id lets code that handles the view find its
			// message.
			imgSharedImage
					.setTag(arrListMessageIds.get(position));
			pBarImage = (ProgressBar) view
					.findViewById(R.id.progressBar_cio_imgme);

			dateStringNow = hashTable.get(arrListMessageIds.get(position))
					.getEntryDate();

			// Reads the previous row's entry date, which decides whether this row starts a new
			// day.
			if ((position - 1) >= 0 && (position - 1) < hashTable.size())
				dateStringBefore = hashTable.get(
						arrListMessageIds.get(position - 1)).getEntryDate();

			// For entry dates A, A, B on rows 0 to 2, headers appear on rows 0 and 2 only.
			if (!dateStringNow.equals(dateStringBefore))
			{
				dateLayout.setVisibility(View.VISIBLE);
				TextView txtDate = (TextView) view
						.findViewById(R.id.txt_dateinflater);
				txtDate.setTypeface(gothamRndMediumTf);

				String mYear, mMonth, mDay;

				// The entry date must hold at least three dash-separated numeric parts (year,
				// month, day); otherwise the split or the parse throws.
				mYear = dateStringNow.split("-")[0];
				mMonth = dateStringNow.split("-")[1];
				mDay = dateStringNow.split("-")[2];

				// The old Date constructor takes the year minus 1900 and a zero-based month, hence
				// the two subtractions.
				Date date = new Date(Integer.valueOf(mYear) - 1900,
						Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay));

				Date currentDate = Calendar.getInstance().getTime();

				String currentDateString = new SimpleDateFormat("dd MMM,yy")
						.format(currentDate);

				String dateString = new SimpleDateFormat("dd MMM,yy")
						.format(date);

				// The label reads Today when the day, month and two-digit year all format the same
				// as the current time.
				if (dateString.equals(currentDateString))
					dateString = "Today";

				txtDate.setText(dateString);
			} else
				dateLayout.setVisibility(View.GONE);

			TextView txtMessage = (TextView) view
					.findViewById(R.id.txt_chatinflaterme);
			TextView txttime = null;
			txtMessage.setTypeface(gothamRndBookTf);

			String messagereceived = hashTable.get(
					arrListMessageIds.get(position)).getMessage();

			if (messagereceived != null && !messagereceived.equals(""))
			{
				// Outgoing rows handle only the image tag and plain text.
				if (messagereceived.contains("<veeimage>"))
				{
					imgMessStatus = (ImageView) view
							.findViewById(R.id.img_chatInflaterme_messagestatussharedimage);
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterme_timeimage);
					txttime.setTypeface(gothamRndMediumTf);

					rlImageContent.setVisibility(View.VISIBLE);
					rltextContent.setVisibility(View.GONE);

					messagereceived = messagereceived.replaceAll("<veeimage>",
							"");

					// Cache path keyed by message id; the incoming branch checks this same path
					// again after writing a downloaded bitmap.
					final String path = Environment.getExternalStorageDirectory()
							.getPath() + "/Vee/Vee Images/" + arrListMessageIds.get(position) + ".jpeg";

					File file = new File(path);

					if (file.exists())
					{
						Picasso.with(context).load(file)
								.resize(imgWidth, imgHeight).centerCrop()
								.into(imgSharedImage);

						// With an empty payload after the tag is removed, the progress bar stays
						// visible over the cached image.
						if (messagereceived.equals(""))
							pBarImage.setVisibility(View.VISIBLE);
						else
							pBarImage.setVisibility(View.GONE);
					}

				} else
				{
					rltextContent.setVisibility(View.VISIBLE);
					rlImageContent.setVisibility(View.GONE);

					imgMessStatus = (ImageView) view
							.findViewById(R.id.img_chatInflaterme_messagestatus);
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterme_time);
					txttime.setTypeface(gothamRndMediumTf);

					txtMessage.setText(messagereceived);
				}
			}

			// txttime stays null when the message is null or empty, so the time is set only when a
			// content branch chose a view.
			if (txttime != null)
			{
				// Shows everything after the first space of the publish date, e.g. '<date>
				// 10:30:00' shows '10:30:00'.
				txttime.setText(hashTable.get(arrListMessageIds.get(position))
						.getPublishDate().split(" ", 2)[1]);
			}

			String messageStatus = hashTable.get(arrListMessageIds.get(position)).getMessageStatus();

			// Status "0" hides the icon, "200" or "2" shows sent, "3" delivered and "4" seen; null
			// or any other value hides it.
			if (imgMessStatus != null && messageStatus != null && messageStatus.equals("0"))
				imgMessStatus.setVisibility(View.INVISIBLE);
			else if (imgMessStatus != null && messageStatus != null
					&& (messageStatus.equals("200") || messageStatus.equals("2")))
			{
				imgMessStatus.setVisibility(View.VISIBLE);
				imgMessStatus.setImageResource(R.drawable.sent);
			} else if (imgMessStatus != null && messageStatus != null
					&& messageStatus.equals("3"))
			{
				imgMessStatus.setVisibility(View.VISIBLE);
				imgMessStatus.setImageResource(R.drawable.delivered);
			} else if (imgMessStatus != null && messageStatus != null
					&& messageStatus.equals("4"))
			{
				imgMessStatus.setVisibility(View.VISIBLE);
				imgMessStatus.setImageResource(R.drawable.seen);
			} else
			{
				if (imgMessStatus != null)
					imgMessStatus.setVisibility(View.INVISIBLE);
			}
		} else
		{
			inflator = LayoutInflater.from(context);
			view = inflator.inflate(R.layout.chat_inflater_other, null);

			RelativeLayout rltextContent;
			RelativeLayout rlImageContent;
			RelativeLayout rlVideoContent;
			RelativeLayout rlButtonContent;
			ImageView imgSharedImage;
			ImageView imgVideoImage;
			ProgressBar pBarImage;

			LinearLayout dateLayout = (LinearLayout) view
					.findViewById(R.id.laydate_chat_inflater_other);

			dateStringNow = hashTable.get(arrListMessageIds.get(position))
					.getEntryDate();

			if ((position - 1) >= 0 && (position - 1) < hashTable.size())
				dateStringBefore = hashTable.get(
						arrListMessageIds.get(position - 1)).getEntryDate();

			if (!dateStringNow.equals(dateStringBefore))
			{
				dateLayout.setVisibility(View.VISIBLE);
				TextView txtDate = (TextView) view
						.findViewById(R.id.txt_dateinflater);
				txtDate.setTypeface(gothamRndMediumTf);

				String mYear, mMonth, mDay;

				mYear = dateStringNow.split("-")[0];
				mMonth = dateStringNow.split("-")[1];
				mDay = dateStringNow.split("-")[2];

				Date date = new Date(Integer.valueOf(mYear) - 1900,
						Integer.valueOf(mMonth) - 1, Integer.valueOf(mDay));

				Date currentDate = Calendar.getInstance().getTime();

				String currentDateString = new SimpleDateFormat("dd MMM,yy")
						.format(currentDate);

				String dateString = new SimpleDateFormat("dd MMM,yy")
						.format(date);

				if (dateString.equals(currentDateString))
					dateString = "Today";

				txtDate.setText(dateString);
			} else
				dateLayout.setVisibility(View.GONE);

			rltextContent = (RelativeLayout) view
					.findViewById(R.id.rl_cio_textcontentother);
			TextView txtMessage = (TextView) view
					.findViewById(R.id.txt_chatinflaterother);
			TextView txttime = null;
			txtMessage.setTypeface(gothamRndBookTf);

			rlImageContent = (RelativeLayout) view
					.findViewById(R.id.rl_cio_imagecontentother);
			imgSharedImage = (ImageView) view
					.findViewById(R.id.img_cio_sharedother);
			imgSharedImage
					.setTag(arrListMessageIds.get(position));
			pBarImage = (ProgressBar) view
					.findViewById(R.id.progressBar_cio_imgother);

			rlVideoContent = (RelativeLayout) view
					.findViewById(R.id.rl_cio_videocontentother);
			imgVideoImage = (ImageView) view
					.findViewById(R.id.img_cio_videosharedother);
			RelativeLayout rlVideoClick = (RelativeLayout) view
					.findViewById(R.id.rl_videoclickother);
			rlVideoClick
					.setTag(arrListMessageIds.get(position));

			rlButtonContent = (RelativeLayout) view
					.findViewById(R.id.rl_cio_buttoncontentother);
			TextView txtButtonMessage = (TextView) view
					.findViewById(R.id.txt_chatinflaterother_button);
			txtButtonMessage.setTypeface(gothamRndBookTf);

			Button btn = (Button) view.findViewById(R.id.btn_cio);
			btn.setTypeface(gothamRndMediumTf);
			
			Button btnSearch = (Button) view.findViewById(R.id.btn_cio_specialsearch);
			btnSearch.setTypeface(gothamRndMediumTf);
			

			String messagereceived = hashTable.get(
					arrListMessageIds.get(position)).getMessage();

			if (messagereceived != null && !messagereceived.equals(""))
			{
				// Images and coupons share the image section and the same caption;url payload.
				if (messagereceived.contains("<veeimage>")
						|| messagereceived.contains("<veecoupon>"))
				{
					TextView txtImageMessage = (TextView) view
							.findViewById(R.id.txt_chatinflaterother_image);
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterother_timeimage);
					txtImageMessage.setTypeface(gothamRndMediumTf);
					txttime.setTypeface(gothamRndMediumTf);

					rltextContent.setVisibility(View.GONE);
					rlVideoContent.setVisibility(View.GONE);
					rlButtonContent.setVisibility(View.GONE);
					rlImageContent.setVisibility(View.VISIBLE);

					if (messagereceived.contains("<veeimage>"))
					{
						messagereceived = messagereceived.replaceAll(
								"<veeimage>", "");
						// The payload is split as caption;url: the first part is captioned and the
						// second becomes the download url. Without a semicolon, index 1 throws and
						// is caught, so the caption is the whole text and so is the url.
						try
						{
							txtImageMessage.setText(messagereceived.split(";")[0]);
							messagereceived = messagereceived.split(";")[1];
						}

						catch (Exception e)
						{

						}
						
					} else
					{
						messagereceived = messagereceived.replaceAll(
								"<veecoupon>", "");
						// As in the image case, a coupon payload without a semicolon is caught and
						// leaves the tag-stripped text as the url.
						try
						{
							txtImageMessage.setText(messagereceived.split(";")[0]);
							messagereceived = messagereceived.split(";")[1];
						}

						catch (Exception e)
						{

						}

					}

					final String path = Environment.getExternalStorageDirectory()
							.getPath() + "/Vee/Vee Images/" + arrListMessageIds.get(position) + ".jpeg";

					File file = new File(path);

					// A cached file is shown directly; otherwise the image is downloaded through a
					// Target.
					if (file.exists())
					{
						Picasso.with(context).load(file)
								.resize(imgWidth, imgHeight).centerCrop()
								.into(imgSharedImage);
						pBarImage.setVisibility(View.GONE);
					} else
					{
						// On load, the bitmap is written to disk under the message id and then
						// shown by reloading it from the cache path. A failed load leaves the
						// progress bar visible.
						final Target target = new Target()
						{
							@Override
							public void onPrepareLoad(Drawable placeHolderDrawable)
							{
								DranoTiaConstants.makeDirImages();

								DranoTiaConstants.printLogs("Vee", "l start........");
							}

							@Override
							public void onBitmapLoaded(Bitmap bm,
									Picasso.LoadedFrom from)
							{
								DranoTiaConstants.writeBitmapToSdCard(bm,
										arrListMessageIds.get(position));

								File file = new File(path);

								if (file.exists())
								{

									Picasso.with(context).load(file)
											.resize(imgWidth, imgHeight)
											.centerCrop().into(imgSharedImage);

									pBarImage.setVisibility(View.GONE);
								}

							}

							@Override
							public void onBitmapFailed(Drawable errorDrawable)
							{

							}
						};

						// An empty url skips the download, but the target is still retained.
						if (!messagereceived.equals(""))
						{
							Picasso.with(context).load(messagereceived)
									.into(target);
						}

						arrListTarget.add(target);
					}

				} else if (messagereceived.contains("<veevideo>"))
				{
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterother_timevideo);
					txttime.setTypeface(gothamRndMediumTf);

					rltextContent.setVisibility(View.GONE);
					rlImageContent.setVisibility(View.GONE);
					rlButtonContent.setVisibility(View.GONE);
					rlVideoContent.setVisibility(View.VISIBLE);

					messagereceived = messagereceived.replaceAll("<veevideo>",
							"");

					final String path = Environment.getExternalStorageDirectory()
							.getPath() + "/Vee/Vee Images/" + arrListMessageIds.get(position) + ".jpeg";

					File file = new File(path);

					// Video thumbnails share the image cache directory and are keyed by the same
					// message id.
					if (file.exists())
					{
						Picasso.with(context).load(file)
								.resize(imgWidth, imgHeight).centerCrop()
								.into(imgVideoImage);
					} else
					{
						Target target = new Target()
						{

							@Override
							public void onPrepareLoad(Drawable placeHolderDrawable)
							{
								DranoTiaConstants.makeDirImages();
							}

							@Override
							public void onBitmapLoaded(Bitmap bm,
									Picasso.LoadedFrom from)
							{
								DranoTiaConstants.writeBitmapToSdCard(bm,
										arrListMessageIds.get(position));

								File file = new File(path);

								if (file.exists())
								{
									Picasso.with(context).load(file)
											.resize(imgWidth, imgHeight)
											.centerCrop().into(imgVideoImage);
								}

							}

							@Override
							public void onBitmapFailed(Drawable errorDrawable)
							{
							}
						};

						// The tag-stripped payload is taken as a video id and turned into a
						// thumbnail address on YouTube's image host.
						messagereceived = "http://img.youtube.com/vi/"
								+ messagereceived + "/0.jpg";

						if (!messagereceived.equals(""))
						{
							Picasso.with(context).load(messagereceived)
									.into(target);
						}
						arrListTarget.add(target);
					}

				} else if (messagereceived.contains("<veebutton>"))
				{
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterother_button_time);
					txttime.setTypeface(gothamRndMediumTf);

					rltextContent.setVisibility(View.GONE);
					rlImageContent.setVisibility(View.GONE);
					rlVideoContent.setVisibility(View.GONE);
					rlButtonContent.setVisibility(View.VISIBLE);

					messagereceived = messagereceived.replaceAll(
							"<veebutton>", "");

					// A payload with fewer fields keeps the button's own label and tag.
					String[] fields = messagereceived.split(BUTTON_FIELD_SEPARATOR);
					// For 'Top-up-Go-t1' the fields are 'Top-up', 'Go' and 't1'.
					txtButtonMessage.setText(fields[0]);
					if (fields.length > 1)
						btn.setText(fields[1]);
					if (fields.length > 2)
						btn.setTag(fields[2]);
					
					btnSearch.setVisibility(View.GONE);
					btn.setVisibility(View.VISIBLE);

				} else if (messagereceived.contains("<veesearch>"))
				{
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterother_button_time);
					txttime.setTypeface(gothamRndMediumTf);

					rltextContent.setVisibility(View.GONE);
					rlImageContent.setVisibility(View.GONE);
					rlVideoContent.setVisibility(View.GONE);
					rlButtonContent.setVisibility(View.VISIBLE);

					messagereceived = messagereceived.replaceAll(
							"<veesearch>", "");
					
					// The payload must be a JSON object with "message" and "buttonText". If
					// parsing fails or a key is missing, the trace is printed and the search
					// button keeps its layout label.
					try
					{
						JSONObject jobj = new JSONObject(messagereceived);
						txtButtonMessage.setText(jobj.getString("message"));
						btnSearch.setText(jobj.getString("buttonText"));
					}

					catch (JSONException e)
					{
						e.printStackTrace();
					}
					
					// The raw JSON string, not the parsed object, is stored as the tag.
					btnSearch.setTag(messagereceived);
					
					btnSearch.setVisibility(View.VISIBLE);
					btn.setVisibility(View.GONE);

				} else
				{
					txttime = (TextView) view
							.findViewById(R.id.txt_chatinflaterother_time);
					txttime.setTypeface(gothamRndMediumTf);

					rltextContent.setVisibility(View.VISIBLE);
					rlImageContent.setVisibility(View.GONE);
					rlVideoContent.setVisibility(View.GONE);

					// Incoming plain text is interpreted as HTML, whereas outgoing text is shown
					// literally.
					txtMessage.setText(Html.fromHtml(messagereceived));
				}
			}
			// The catch covers a null txttime (empty message) and a publish date with no space.
			try
			{
				txttime.setText(hashTable.get(arrListMessageIds.get(position))
						.getPublishDate().split(" ", 2)[1]);
			} 
			catch (Exception e) 
			{
				
			}
		}

		// Any position with a selection entry is highlighted; all others get a white background.
		if (mSelection.get(position) != null)
			view.setBackgroundColor(Color.parseColor("#5033b5e5"));
		else
			view.setBackgroundColor(context.getResources().getColor(
					android.R.color.white));

		return view;
	}

	/**
	 * Returns the video id from an http(s) link, or an empty string for null, blank, non-http or
	 * unmatched input.
	 */
	public static String getYoutubeVideoId(String youtubeUrl)
	{
		String video_id = "";
		if (youtubeUrl != null && youtubeUrl.trim().length() > 0
				&& youtubeUrl.startsWith("http"))
		{

			// Group 7 captures the characters after a youtu.be/, v/, /u/w/, embed/ or watch?
			// marker, stopping at #, & or ?.
			String expression = "^.*((youtu.be\\/)|(v\\/)|(\\/u\\/w\\/)|(embed\\/)|(watch\\?))\\??v?=?([^#\\&\\?]*).*";
			CharSequence input = youtubeUrl;
			Pattern pattern = Pattern.compile(expression,
					Pattern.CASE_INSENSITIVE);
			Matcher matcher = pattern.matcher(input);
			if (matcher.matches())
			{
				String groupIndex1 = matcher.group(7);
				// Only an 11-character capture is accepted; a 10-character v parameter yields the
				// empty string.
				if (groupIndex1 != null && groupIndex1.length() == 11)
					video_id = groupIndex1;
			}
		}
		return video_id;
	}

	/**
	 * Removes every position flagged true from both collections, from shared preferences (unless
	 * the matrix flag is set) and from the database, then saves the new last message for the
	 * channel.
	 */
	public void removeSeletedChats()
	{
		// An empty selection changes nothing, including the saved last message.
		if (!mSelection.isEmpty())
		{
			// Number of entries already removed, used to shift later positions
			int removedCount = 0;
			ArrayList<String> arrMessageIds = new ArrayList<String>();

			Set<Integer> keys = mSelection.keySet();
			Iterator<Integer> it = keys.iterator();

			while (it.hasNext())
			{

				Integer selectedPosition = it.next();
				boolean value = mSelection.get(selectedPosition);

				// Positions mapped to false are skipped and do not shift later indices.
				if (value)
				{

					// Keys come in ascending order and each removal shifts later items up by one,
					// so subtracting removedCount maps the original position; e.g. selected 2 and 5
					// remove indices 2 and then 4.
					String messageId = arrListMessageIds.get(selectedPosition - removedCount);

					hashTable.remove(messageId);
					// Removes the first list entry equal to the id, not an index.
					arrListMessageIds.remove(messageId);

					if (!VeeDB.getMatrixFlag(context))
					SaveChatInSharedPreferences.deleteWhileChatting(context,
							channnelId, messageId);

					arrMessageIds.add(messageId);

					removedCount++;
				}
			}

			// All collected ids are deleted in one call, and the database is closed right after.
			ChatHistoryDataSource.deleteSelectedMessagesfromDB(
					DatabaseManager.getInstance(context).openDatabase(),
					arrMessageIds);
			DatabaseManager.getInstance(context).closeDatabase();

			// The last remaining row's message becomes the channel's last message; null is saved
			// when no rows remain or its bean is missing.
			int arrListSize = arrListMessageIds.size();

			if (arrListSize > 0)
			{
				ChatHistoryBean lastMessageBean = hashTable.get(arrListMessageIds
						.get(arrListSize - 1));

				if (lastMessageBean != null)
					VeeDB.saveLastMessage(context, channnelId,
							lastMessageBean.getMessage());
				else
					VeeDB.saveLastMessage(context, channnelId, null);
			} else
				VeeDB.saveLastMessage(context, channnelId, null);

		}
	}

	/**
	 * Joins the raw messages of true-flagged positions in ascending position order, each preceded
	 * by two newlines, so a non-empty result starts with "\n\n". An empty selection returns "".
	 */
	public String copySendSelectedChats()
	{
		String newMessage = "";
		if (!mSelection.isEmpty())
		{

			Set<Integer> keys = mSelection.keySet();
			Iterator<Integer> it = keys.iterator();
			ArrayList<Integer> sortedList = new ArrayList<Integer>();

			while (it.hasNext())
			{

				Integer selectedPosition = it.next();
				boolean value = mSelection.get(selectedPosition);

				if (value)
				{
					sortedList.add(selectedPosition);
					Collections.sort(sortedList, new MyComparator());

				}
			}
			for (int i = 0; i < sortedList.size(); i++)
			{
				String messageId = arrListMessageIds.get(sortedList.get(i));
				// Messages are copied with their tags, such as <veeimage>, left in place.
				newMessage = newMessage.concat("\n\n"
						+ hashTable.get(messageId).getMessage());
			}
		}
		return newMessage;
	}

	/**
	 * Natural ascending order of positions.
	 */
	private class MyComparator implements Comparator<Integer>
	{
		@Override
		public int compare(Integer lhs, Integer rhs)
		{
			return lhs.compareTo(rhs);
		}
	}
}
