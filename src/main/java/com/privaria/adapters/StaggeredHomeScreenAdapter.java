/*
 * Binds a list of feed entries to tiles of a staggered grid, choosing for each entry type which
 * parts of one shared tile layout are shown. getView inflates the layout only when no recycled
 * view is given, caches its child views in a ViewHolder and resets shared state. It then fills the
 * tile through a switch on the entry type, using setTags and updateRollingIcon for the lists of
 * labels and icons. Each position gets a random height ratio kept in a static map, so a tile keeps
 * its height when it is rebound. Dislike taps remove the entry from the caller's list, and yes/no
 * answers on question tiles are queued as network requests before the refresh callback runs.
 */
package com.privaria.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.velvovex.homescreen.dtos.CommonResponse;
import com.velvovex.homescreen.dtos.QuestionsResponseDTO;
import com.velvovex.homescreen.dtos.UtiliesEnum;
import com.velvovex.staggeredgridview.utils.DynamicHeightTextView;
import com.velvovex.staggeredgridview.utils.SelectableRoundedImageView;
import com.velvovex.userdatacommon.dtos.DisplayMessage;
import com.velvovex.volleyrequest.VeeDefaultCustomHeaders;
import com.velvovex.volleyrequest.VolleyJsonObjectRequest;
import com.velvovex.dranotia.ApplicationController;
import com.velvovex.dranotia.GridViewLikeDislikeInterface;
import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.DranoTiaConstants;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.dranotia.utils.DranoTiaTypeFaceUtils;
import com.velvovex.dranotia.utils.DranoTiaUtils;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.ads.InMobiNative;
import com.loopj.android.image.SmartImageView;
import com.squareup.picasso.Picasso;
import com.privaria.actionmanager.LikeDislikeManager;
import com.privaria.utils.FlowLayout;
import com.privaria.utils.StringUtils;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeListener;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.VeeUtils;
import com.privaria.utils.DranotiaVeeConstants;

import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class StaggeredHomeScreenAdapter extends BaseAdapter {
	private Activity context;
	/**
	 * The caller's list object is stored directly, and dislike taps remove entries from it, so the
	 * caller sees the same removals.
	 */
	private List<CommonResponse> listFeeds;
	private final Random mRandom;
	/**
	 * Static, so one set of ratios is shared by every adapter instance and outlives any of them;
	 * keyed by position, where a missing entry reads as 0.0.
	 */
	private static final SparseArray<Double> sPositionHeightRatios = new SparseArray<Double>();
	private GridViewLikeDislikeInterface gridViewLikeDislikeInterface;
	/**
	 * Five fill colors for conversation tiles that have no image; randomColorCount returns 0 to 4
	 * to index this array.
	 */
	private String[] backGroundColors = { "#caf0f3", "#f6e3d9", "#f4edf3",
			"#f6f3e7", "#fef1e8" };

	/**
	 * Holds the child views found once per inflated tile; getView stores it as the view's tag so
	 * that rebinding a recycled view skips the lookups.
	 */
	static class ViewHolder {
		DynamicHeightTextView txtTitle;
		TextView txtFollowersCount, txtLocation, txtName, txtProfession,
				txtComment, qnaTitle, percMatchText;
		RelativeLayout rlBg , qnaBg;
		ImageView imgTileIcon , yes , no , matchMeter;
		SelectableRoundedImageView img , qnaImg;
		LinearLayout commonTagsLayout;
		ImageView imgLike;
		ImageView imgDislike;
		FlowLayout tagsLayout;
		LinearLayout llRollingIcons;
	}

	/**
	 * Six match meter images, indexed by the match percentage divided by 20, so values 1 to 19
	 * pick index 0 and 100 picks index 5.
	 */
	private int[] percMatchImageArr = {R.drawable._2 , R.drawable._4 , R.drawable._6 ,
			R.drawable._8 , R.drawable._9 , R.drawable._10};


	/**
	 * Loaded once in the constructor and applied to the text views only when a tile is first
	 * inflated.
	 */
	private Typeface tfGothamRndMed, tfGothamRndBook;
	/**
	 * Called with the tile position as soon as an answer on a question tile has been queued.
	 */
	private VeeListener refreshGrid;

	public StaggeredHomeScreenAdapter(Activity context,
			List<CommonResponse> listFeeds , VeeListener refreshGrid , GridViewLikeDislikeInterface gridViewLikeDislikeInterface) {
		super();
		this.context = context;
		this.listFeeds = listFeeds;
		mRandom = new Random();
		tfGothamRndMed = TypeFaceUtils.getGothamRndMedium(context);
		tfGothamRndBook = DranoTiaTypeFaceUtils.getGothamRndBook(context);
		this.refreshGrid = refreshGrid;
		this.gridViewLikeDislikeInterface = gridViewLikeDislikeInterface;
	}

	/**
	 * Assigned by setAnimation.
	 */
	Animation animScale;

	@Override
	public int getCount() {
		return listFeeds.size();
	}

	/**
	 * Returns the position itself rather than the feed entry, so callers that need the entry must
	 * read it from the list.
	 */
	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private void setTags(FlowLayout tagsLayout, final List<String> tags,
			Typeface tagsTypeFace) {
		// The layout may come from a recycled tile, so the previous entry's tags are cleared
		// before one inflated text view is added per tag, in list order.
		tagsLayout.removeAllViews();

		for (String tag : tags) {
			View inflaterLayout = LayoutInflater.from(context).inflate(
					R.layout.home_screen_tags_textview, null);
			TextView tagsView = (TextView) inflaterLayout
					.findViewById(R.id.txt_tags_inflater);
			tagsView.setTypeface(tagsTypeFace);
			tagsView.setText(tag);
			tagsLayout.addView(inflaterLayout);

		}

	}

	public void activateTouchForThis(final int position) {
	}

	private void updateRollingIcon(final List<String> tickers,
			final LinearLayout llRollingIcons) {
		// Clears icons left by the previous entry; with null or empty tickers the method returns
		// here and the row keeps the hidden state getView set.
		llRollingIcons.removeAllViews();
		llRollingIcons.invalidate();
		if (tickers == null || tickers.isEmpty())
			return;
		for (String tickerUrl : tickers) {
			// Each ticker URL becomes a 10dp square image loaded from that URL.
			SmartImageView view = new SmartImageView(context);
			view.setVisibility(View.VISIBLE);
			view.setImageUrl(tickerUrl);
			int width = VeeUtils.getDip(context, 10);
			int height = VeeUtils.getDip(context, 10);
			LinearLayout.LayoutParams vp = new LinearLayout.LayoutParams(width,
					height);
			view.setLayoutParams(vp);
			int margin = VeeUtils.getDip(context, 5);
			// The margins still take effect after setLayoutParams because vp is the same object
			// the view now holds.
			vp.setMargins(margin, 0, margin, 0);
			llRollingIcons.addView(view);
		}
		llRollingIcons.setVisibility(View.VISIBLE);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final CommonResponse commonResponse = listFeeds.get(position);
		DranoTiaConstants.printLogs("staggered", commonResponse.toString());
		ViewHolder holder = null;
		// Only a fresh view is inflated and searched for its children; a recycled one brings its
		// ViewHolder in its tag.
		if (convertView == null) {

			convertView = LayoutInflater.from(context).inflate(
					R.layout.stagggered_homeview_inflater, null, false);
			holder = new ViewHolder();
			holder.commonTagsLayout = (LinearLayout) convertView
					.findViewById(R.id.common_tag_layout);

			holder.txtTitle = (DynamicHeightTextView) convertView
					.findViewById(R.id.txt_sgv_title);
			holder.txtTitle.setTypeface(tfGothamRndBook);

			holder.rlBg = (RelativeLayout) convertView
					.findViewById(R.id.rl_sgv_bg);
			holder.imgTileIcon = (ImageView) convertView
					.findViewById(R.id.img_sgc_tileicon);
			holder.img = (SelectableRoundedImageView) convertView
					.findViewById(R.id.img_sgv);

			holder.txtLocation = (TextView) convertView
					.findViewById(R.id.txt_sgv_location);
			holder.txtLocation.setTypeface(tfGothamRndBook);

			holder.txtName = (TextView) convertView
					.findViewById(R.id.txt_sgv_name);
			holder.txtName.setTypeface(tfGothamRndMed);

			holder.txtFollowersCount = (TextView) convertView
					.findViewById(R.id.txt_sgv_followercount);
			holder.txtFollowersCount.setTypeface(tfGothamRndBook);

			holder.txtProfession = (TextView) convertView
					.findViewById(R.id.txt_sgv_prof);
			holder.txtProfession.setTypeface(tfGothamRndBook);

			holder.txtComment = (TextView) convertView
					.findViewById(R.id.txt_sgv_comment);
			holder.txtComment.setTypeface(tfGothamRndBook);
			holder.tagsLayout = (FlowLayout) convertView
					.findViewById(R.id.common_tags);
			holder.llRollingIcons = (LinearLayout) convertView
					.findViewById(R.id.ll_rolling_icons);
			holder.qnaBg = (RelativeLayout) convertView.findViewById(R.id.qna_yes_no);
			holder.yes = (ImageView)convertView.findViewById(R.id.yes);
			holder.no = (ImageView)convertView.findViewById(R.id.no);
			holder.qnaImg = (SelectableRoundedImageView)convertView.findViewById(R.id.qna_img);
			holder.qnaTitle = (TextView)convertView.findViewById(R.id.qna_title);
			holder.percMatchText = (TextView)convertView.findViewById(R.id.perc_match);
			holder.matchMeter = (ImageView)convertView.findViewById(R.id.perc_match_image);

			holder.imgLike = (ImageView) convertView
					.findViewById(R.id.img_like_profile);
			holder.imgDislike = (ImageView) convertView
					.findViewById(R.id.img_dislike_profile);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Set again on every bind because the tile may now show another position; the listener
		// reports the dislike for this entry, removes this position's index from the list and
		// redraws the grid.
		holder.imgDislike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				LikeDislikeManager.getInstance().disLikeUser(commonResponse.getEntityId(),context);
				listFeeds.remove(position);
				notifyDataSetChanged();
			}
		});

		final String entityName = commonResponse.getEntityName();
		final String imageUrl = commonResponse.getImageUrl();
		final String locationAddress = commonResponse.getCity();
		final Map<String, String> data = commonResponse.getData();
		// Zero when the entry or its match value is null, and zero later hides the match text and
		// meter.
		int percentageMatch = commonResponse != null ? (commonResponse
				.getPercentageMatch()) == null ? 0 : commonResponse
				.getPercentageMatch() : 0;

        // A null tag list hides the whole tag section, while a non-null list, even an empty one,
        // shows it.
        if (commonResponse.getTags() != null) {
            holder.commonTagsLayout.setVisibility(View.VISIBLE);
			setTags(holder.tagsLayout, commonResponse.getTags(), tfGothamRndBook);
        } else {
            holder.commonTagsLayout.setVisibility(View.GONE);
        }
        holder.img.setOnHoverListener(new View.OnHoverListener() {
            @Override
            public boolean onHover(View v, MotionEvent event) {
                System.err.println("OnHoverListener");
                return false;
            }
        });
        holder.img.setOnDragListener(new View.OnDragListener() {
            @Override
            public boolean onDrag(View v, DragEvent event) {
                System.err.println("onDrag");
                return false;
            }
        });

		// A recycled view may still hold another entry type's state, so every part that some case
		// changes is reset here and each case then shows only what it needs.
		holder.rlBg.setVisibility(View.VISIBLE);
		holder.imgTileIcon.setVisibility(View.VISIBLE);
		holder.imgLike.setVisibility(View.GONE);
		holder.imgDislike.setVisibility(View.GONE);
		holder.percMatchText.setVisibility(View.GONE);
		holder.matchMeter.setVisibility(View.GONE);
		holder.llRollingIcons.setVisibility(View.GONE);
		// Cancelling pending loads into these image views stops an image meant for an earlier
		// entry from landing on this tile, and clearing the drawable hides the old picture until
		// the new one arrives.
		Picasso.with(context).cancelRequest(holder.img);
		holder.img.setImageDrawable(null);
		Picasso.with(context).cancelRequest(holder.qnaImg);
		holder.qnaImg.setImageDrawable(null);
		switch (commonResponse.getEntityTypeEnum()) {
		case PEOPLE:
			holder.imgDislike.setVisibility(View.VISIBLE);
			holder.imgLike.setVisibility(View.VISIBLE);
			holder.qnaBg.setVisibility(View.GONE);
			if(percentageMatch != 0){
				holder.percMatchText.setVisibility(View.VISIBLE);
				holder.percMatchText.setText(commonResponse.getPercentageMatch()+"%");
				holder.matchMeter.setVisibility(View.VISIBLE);
				// For example, a 45 percent match gives 45 / 20 = 2 and shows the third meter
				// image.
				holder.matchMeter.setBackgroundResource(percMatchImageArr[(int) Math.floor(commonResponse.getPercentageMatch() / 20)]);
			}
			else{
				holder.percMatchText.setVisibility(View.GONE);
				holder.matchMeter.setVisibility(View.GONE);
			}
			if (data.containsKey(UtiliesEnum.FOLLOWERS_COUNT.toString())) {
				holder.txtFollowersCount.setVisibility(View.VISIBLE);
				holder.txtFollowersCount.setText(data
						.get(UtiliesEnum.FOLLOWERS_COUNT.toString()));
			} else
				holder.txtFollowersCount.setVisibility(View.GONE);

			holder.img.setVisibility(View.VISIBLE);
			holder.txtName.setVisibility(View.VISIBLE);
			holder.txtTitle.setVisibility(View.GONE);
			holder.txtComment.setVisibility(View.GONE);
			// The image is loaded only for a non-empty URL; otherwise the view stays cleared from
			// the reset above.
			if (imageUrl != null && !imageUrl.equals("")) {
				Picasso.with(context).load(imageUrl).into(holder.img);
			}
			holder.txtName.setText(entityName);
			DranoTiaUtils.setText(holder.txtLocation, locationAddress);

			holder.txtProfession.setVisibility(View.VISIBLE);
			// Profession is shown before education, and each gets its own icon drawn at the left
			// of the text; with neither key present the line is hidden.
			if (data.containsKey(UtiliesEnum.PROFESSION.toString())) {
				holder.txtProfession.setText(data
						.get(UtiliesEnum.PROFESSION.toString()));
				holder.txtProfession.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.tile_profession, 0, 0, 0);
			} else if (data.containsKey(UtiliesEnum.EDUCATION.toString())) {
				holder.txtProfession.setText(data
						.get(UtiliesEnum.EDUCATION.toString()));
				holder.txtProfession.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.tile_education, 0, 0, 0);
			} else
				holder.txtProfession.setVisibility(View.GONE);

			holder.imgTileIcon.setImageResource(R.drawable.feature_profile);
			// The tile icon is set to the featured image but shown only for featured entries.
			holder.imgTileIcon.setVisibility(commonResponse.isFeatured() ? View.VISIBLE
					: View.GONE);
			updateRollingIcon(commonResponse.getTickers(),
					holder.llRollingIcons);
			break;
		case TRIBES:
			holder.qnaBg.setVisibility(View.GONE);
			holder.img.setVisibility(View.VISIBLE);
			holder.txtName.setVisibility(View.VISIBLE);
			holder.txtTitle.setVisibility(View.GONE);
			holder.txtComment.setVisibility(View.VISIBLE);
			holder.txtProfession.setVisibility(View.VISIBLE);
			if (imageUrl != null && !imageUrl.equals("")) {
				Picasso.with(context).load(imageUrl).into(holder.img);
			}
			holder.txtFollowersCount.setVisibility(View.GONE);
			holder.txtName.setText(entityName);
			DranoTiaUtils.setText(holder.txtLocation, locationAddress);

			// Member and post counts come from the data map; a missing key returns null, which
			// leaves the text view empty.
			holder.txtProfession.setText(data.get(UtiliesEnum.MEMBER_COUNT
					.toString()));
			holder.txtProfession.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tile_members, 0, 0, 0);

			holder.txtComment.setText(data.get(UtiliesEnum.POST_COUNT
					.toString()));
			holder.txtComment.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tile_comments, 0, 0, 0);

			holder.imgTileIcon.setImageResource(R.drawable.tile_group);
			break;

		case CONVERSATION:
			holder.qnaBg.setVisibility(View.GONE);
			// With an image the tile shows the picture and, when present, the name; without one it
			// shows the name as a title on a randomly chosen color with rounded top corners.
			if (imageUrl != null && !imageUrl.equals("")) {
				holder.img.setVisibility(View.VISIBLE);
				holder.txtTitle.setVisibility(View.GONE);
				Picasso.with(context).load(imageUrl).into(holder.img);
				if (entityName != null && !entityName.equals("")) {
					holder.txtName.setVisibility(View.VISIBLE);
					holder.txtName.setText(entityName);
				}
				else
					holder.txtName.setVisibility(View.GONE);
			} else {
				holder.img.setVisibility(View.GONE);
				holder.txtName.setVisibility(View.GONE);
				holder.txtTitle.setVisibility(View.VISIBLE);
				holder.txtTitle
						.setBackground(setCustomBackgroundForText(
								Color.parseColor(backGroundColors[randomColorCount()])));
				holder.txtTitle.setText(entityName);
			}
			holder.txtFollowersCount.setVisibility(View.GONE);
			holder.txtProfession.setVisibility(View.VISIBLE);
			DranoTiaUtils.setText(holder.txtLocation, locationAddress);

			holder.txtProfession.setText(data.get(UtiliesEnum.LIKE_COUNT
					.toString()));
			holder.txtProfession.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tile_like, 0, 0, 0);

			holder.txtComment.setVisibility(View.VISIBLE);
			holder.txtComment.setText(data.get(UtiliesEnum.COMMENT_COUNT
					.toString()));
			holder.txtComment.setCompoundDrawablesWithIntrinsicBounds(
					R.drawable.tile_comments, 0, 0, 0);
			holder.imgTileIcon.setImageResource(R.drawable.tile_conversation);
			break;
		case QNA:
			// Question tiles hide the common background and tile icon and use the separate yes/no
			// panel, whose image view receives the picture.
			holder.img.setVisibility(View.VISIBLE);
			holder.rlBg.setVisibility(View.GONE);
			holder.imgTileIcon.setVisibility(View.GONE);
			holder.qnaBg.setVisibility(View.VISIBLE);
			if (imageUrl != null && !imageUrl.equals("")) {
				Picasso.with(context).load(imageUrl).into(holder.qnaImg);
			}
            if(StringUtils.isNotBlank(commonResponse.getEntityName())){
                holder.qnaTitle.setText(commonResponse.getEntityName());
            }
			// Builds an answer from the stored user id, the text "yes" and the entry id as
			// question id, queues it, then calls the refresh callback without waiting for the
			// server's reply.
			holder.yes.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionsResponseDTO question = new QuestionsResponseDTO();
					question.setUserId(DranoTiaDB.getUserId(context));
					question.setAnserText("yes");
					question.setQuestionId(commonResponse.getEntityId());
					answerQuestion(question);
					refreshGrid.OnResults(position);
				}
			});

			// Same as the yes handler except that the answer text is "no".
			holder.no.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					QuestionsResponseDTO question = new QuestionsResponseDTO();
					question.setUserId(DranoTiaDB.getUserId(context));
					question.setAnserText("no");
					question.setQuestionId(commonResponse.getEntityId());
					answerQuestion(question);
					refreshGrid.OnResults(position);
				}
			});

			break;
			case IN_HOUSE_AD: {
				// Ad tiles show only the image, name and location; the tile icon image is set, and
				// it stays visible from the reset above.
				holder.imgDislike.setVisibility(View.GONE);
				holder.imgLike.setVisibility(View.GONE);
				holder.percMatchText.setVisibility(View.GONE);
				holder.matchMeter.setVisibility(View.GONE);
				holder.qnaBg.setVisibility(View.GONE);
				holder.img.setVisibility(View.VISIBLE);
				holder.txtName.setVisibility(View.VISIBLE);
				holder.txtTitle.setVisibility(View.GONE);
				holder.txtComment.setVisibility(View.GONE);
				holder.txtFollowersCount.setVisibility(View.GONE);
				holder.txtProfession.setVisibility(View.GONE);
				holder.txtComment.setVisibility(View.GONE);
				if (imageUrl != null && !imageUrl.equals("")) {
					Picasso.with(context).load(imageUrl).into(holder.img);
				}
				holder.txtName.setText(entityName);
				DranoTiaUtils.setText(holder.txtLocation, locationAddress);
				holder.imgTileIcon.setImageResource(R.drawable.tile_group);
			}
			break;
			case IN_MOBI_AD:
				holder.qnaBg.setVisibility(View.GONE);
				// A native ad object is created and loaded each time this tile is bound; its
				// callbacks do nothing, so the tile keeps the reset state plus the hidden question
				// panel.
				InMobiNative inMobiNative = new InMobiNative(context, 1234L, new InMobiNative.NativeAdListener() {
					@Override
					public void onAdLoadSucceeded(InMobiNative inMobiNative) {

					}

					@Override
					public void onAdLoadFailed(InMobiNative inMobiNative, InMobiAdRequestStatus inMobiAdRequestStatus) {

					}

					@Override
					public void onAdDismissed(InMobiNative inMobiNative) {

					}

					@Override
					public void onAdDisplayed(InMobiNative inMobiNative) {

					}

					@Override
					public void onUserLeftApplication(InMobiNative inMobiNative) {

					}
				});
				inMobiNative.load();
				break;
			default:
				break;
		}

		// Applied to the main image for every entry type, so the tile height follows the ratio
		// cached for its position.
		double positionHeight = getPositionRatio(position);
		holder.img.setHeightRatio(positionHeight);

		return convertView;
	}

	private void setAnimation(int position) {
		// Loads the scale animation into the animScale field and attaches a listener whose
		// callbacks take no action; the position argument is not read.
		animScale = AnimationUtils.loadAnimation(context, R.anim.anim_scale);
		animScale.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
			}
		});
	}

	private double getPositionRatio(final int position) {
		// A stored 0.0 means no ratio yet, which is safe because generated ratios are never below
		// 1.0; a new ratio is cached so later binds of the same position keep the same height.
		double ratio = sPositionHeightRatios.get(position, 0.0);
		// if not yet done generate and stash the columns height
		if (ratio == 0) {
			ratio = getRandomHeightRatio();
			sPositionHeightRatios.append(position, ratio);
		}
		return ratio;
	}

	private double getRandomHeightRatio() {
		// For example, nextDouble returning 0.4 gives 0.2 + 1.0 = 1.2, an image 1.2 times as tall
		// as it is wide.
		return (mRandom.nextDouble() / 2.0) + 1.0; // height will be 1.0 -
													// 1.5 the width
	}

	private GradientDrawable setCustomBackground(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		// The border is one pixel per 160 dpi of horizontal screen density, rounded, so a 320 dpi
		// screen gets a 2 pixel border.
		int borderWidth = Math.round(1 * (context.getResources()
				.getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT));
		drawable.setStroke(borderWidth, color); // border width and color
		// Five dp in pixels, for example 10 pixels at density 2.0.
		float radius = 5 * context.getResources().getDisplayMetrics().density;
		drawable.setCornerRadius(radius);
		drawable.setColor(Color.WHITE);
		return drawable;
	}

	private GradientDrawable setCustomBackgroundForText(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setShape(GradientDrawable.RECTANGLE);
		float radius = 5 * context.getResources().getDisplayMetrics().density;
		float f = 0;
		// The corner radii are read as x/y pairs for top-left, top-right, bottom-right and
		// bottom-left, so only the top two corners are rounded.
		float radii[] = { radius, radius, radius, radius, f, f, f, f, f };
		drawable.setCornerRadii(radii);
		drawable.setColor(color);
		return drawable;
	}

	private int randomColorCount() {
		int min = 0; // min color string count
		// Max is exclusive, so the result runs from 0 to 4 and matches the five background colors.
		int max = 5; // max color string count
		Random r = new Random();
		return r.nextInt(max - min) + min;
	}

	private void answerQuestion(final QuestionsResponseDTO questionResponse) {
		String url = "https://api.example:8881/userDataService/saveUserQuestionResponse";
		// Posts the answer object converted to JSON, with the shared custom headers.
		JsonObjectRequest jsonObjReq = new VolleyJsonObjectRequest(Request.Method.POST, url,
				VeeObjectMapper.convertToJsonObj(questionResponse),
				new Response.Listener<JSONObject>() {

					@Override
					public void onResponse(JSONObject response) {
						DisplayMessage displayMessage = VeeObjectMapper.parseJson(response.toString(), DisplayMessage.class);
						// A toast is shown only when the reply carries a non-blank display
						// message.
						if (StringUtils.isNotBlank(displayMessage.getDisplayMessage()))
						Toast.makeText(context, displayMessage.getDisplayMessage(), Toast.LENGTH_LONG).show();
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {

					}
				}, VeeDefaultCustomHeaders.CUSTOM_HEADERS);
		// Caching is turned off, and the retry count of 0 means one attempt bounded by the shared
		// timeout.
		jsonObjReq.setShouldCache(false);
		jsonObjReq
				.setRetryPolicy(new DefaultRetryPolicy(
						DranotiaVeeConstants.VOLLEY_TIMEOUT,
						0,
						DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
		// The URL is passed to the shared request queue along with the request.
		ApplicationController.getInstance().addToRequestQueue(jsonObjReq, url);
	}
}
