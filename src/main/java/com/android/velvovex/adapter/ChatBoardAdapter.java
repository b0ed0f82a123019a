/*
 * Binds a list of pair records to chat board rows, one row per record. Each row shows the pair's
 * name, a photo loaded with Picasso, an online marker, a preview of the last message and a
 * last-active label. The preview and the last-active time come first from values saved on the
 * device for the row's channel id, and fall back to the record's own fields. Rows are recycled
 * through a view holder stored as the row's tag.
 */
package com.android.velvovex.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.utils.PairDetailBean;
import com.privaria.adapters.ChatScreenAdapter;
import com.squareup.picasso.Picasso;
import com.privaria.utils.TypeFaceUtils;
import com.privaria.utils.VeeDB;
import com.privaria.utils.imageutils.RoundedImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatBoardAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PairDetailBean> arrMemberList;
    private Typeface tf;
    private Typeface tfGothamRounded;

    public ChatBoardAdapter(Context context,
                            ArrayList<PairDetailBean> arrMemberList) {
        this.context = context;
        this.arrMemberList = arrMemberList;
        tf = TypeFaceUtils.getGothamBook(context);
        tfGothamRounded = TypeFaceUtils.getGothamRndMedium(context);
    }

    @Override
    public int getCount() {
        return arrMemberList.size();
    }

    /**
     * Returns the position itself, not the record; callers that need the record read it from the
     * list they passed in.
     */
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
        View rowView = convertView;
        ViewHolder viewHolder;

        // Only a fresh row looks up its views and sets fonts; a recycled row reuses the holder
        // kept in its tag.
        if (rowView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            rowView = inflater.inflate(R.layout.chat_board_item, null);
            // configure view holder
            viewHolder = new ViewHolder();
            viewHolder.txtMember = (TextView) rowView
                    .findViewById(R.id.txt_chatmember);
            viewHolder.txtMsgOrLocation = (TextView) rowView
                    .findViewById(R.id.txt_chatmemberLocation);
            viewHolder.txtLastActive = (TextView) rowView
                    .findViewById(R.id.txt_cm_lastactive);
            viewHolder.imgMember = (RoundedImageView) rowView
                    .findViewById(R.id.imageView_chatMember);

            viewHolder.imgOnline = (ImageView) rowView
                    .findViewById(R.id.chatMember_online_indicator);

            viewHolder.txtMember.setTypeface(tfGothamRounded,
                    Typeface.NORMAL);
            viewHolder.txtMsgOrLocation.setTypeface(tf);
            viewHolder.txtLastActive.setTypeface(tfGothamRounded, Typeface.BOLD);

            rowView.setTag(viewHolder);
        }
        // fill data
        viewHolder = (ViewHolder) rowView.getTag();
        String status = arrMemberList.get(position).getUserStatus();
        // A null status leaves the marker as the recycled row last set it; only the exact text
        // online shows it.
        if (status != null) {
            if (status.equals("online")) {
                viewHolder.imgOnline.setVisibility(View.VISIBLE);
            } else {
                viewHolder.imgOnline.setVisibility(View.GONE);
            }
        }

        // Photos load through Picasso with a generic chat icon as placeholder and error image. The
        // channel matching the fixed id is the exception: it uses its own drawable even when its
        // picture is empty.
        if (!arrMemberList.get(position).getPairProfilePic().equals("")
                && !arrMemberList.get(position).getChannelId()
                .equals("54357f9b5c3051876d3cc67f")) {
            Picasso.with(context)
                    .load(arrMemberList.get(position).getPairProfilePic())
                    .placeholder(R.drawable.sidebar_chat_icon)
                    .error(R.drawable.sidebar_chat_icon)
                    .into(viewHolder.imgMember);
        } else {
            if (arrMemberList.get(position).getChannelId().equals("54357f9b5c3051876d3cc67f")) {
                // Picasso refuses an empty path; a null one shows the placeholder.
                Picasso.with(context)
                        .load(arrMemberList.get(position).getPairProfilePic().equals("") ? null : arrMemberList.get(position).getPairProfilePic())
                        .placeholder(R.drawable.chat_dranotia)
                        .error(R.drawable.chat_dranotia)
                        .into(viewHolder.imgMember);
            } else {
                // Reached only when the picture is empty and the channel is not the fixed one.
                viewHolder.imgMember
                        .setImageResource(R.drawable.sidebar_chat_icon);

            }
        }
        viewHolder.txtMember.setText(arrMemberList.get(position).getPairName());

        // Each channel has its own preferences file named after its id plus _last; for example,
        // channel abc reads file abc_last, key last_message.
        SharedPreferences spref = context.getSharedPreferences(arrMemberList.get(position).getChannelId() + "_last", Context.MODE_PRIVATE);

        String lastMessage = spref.getString("last_message", null);

        // Tags are tested in this order, and the first one found anywhere in the text wins, so a
        // message holding two tags is previewed by the earlier test.
        if (lastMessage != null) {
            if (lastMessage.contains("<veeimage>")) {
                try {
                    // Drops the tag and shows the text before the first semicolon; for example,
                    // <veeimage>caption;rest previews as caption.
                    String str = lastMessage.replaceAll("<veeimage>", "");
                    String[] arr = str.split(";");
                    str = arr[0];
                    viewHolder.txtMsgOrLocation.setText(str);
                } catch (Exception e) {
                    viewHolder.txtMsgOrLocation.setText("Image");
                }
            } else if (lastMessage.contains("<veecoupon>")) {
                String str = lastMessage.replaceAll("<veecoupon>", "");
                String[] arr = str.split(";");
                str = arr[0];
                viewHolder.txtMsgOrLocation.setText(str);
            } else if (lastMessage.contains("<veevideo>")) {
                viewHolder.txtMsgOrLocation.setText("Video");
            } else if (lastMessage.contains("<veebutton>")) {
                String str = lastMessage.replaceAll("<veebutton>", "");
                // Button messages are split on the separator defined by ChatScreenAdapter instead
                // of a semicolon, and the part before it is shown.
                String[] arr = str.split(ChatScreenAdapter.BUTTON_FIELD_SEPARATOR);
                str = arr[0];
                viewHolder.txtMsgOrLocation.setText(str);
            } else if (lastMessage.contains("<veesearch>")) {
                try {
                    // Search messages carry a JSON object after the tag, and its message field is
                    // shown; on bad JSON the preview keeps its previous text.
                    JSONObject jobj = new JSONObject(lastMessage.replaceAll(
                            "<veesearch>", ""));
                    viewHolder.txtMsgOrLocation.setText(jobj.getString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Untagged text is rendered as HTML, so markup in a saved message shows as styled
                // text rather than raw tags.
                viewHolder.txtMsgOrLocation.setText(Html.fromHtml(lastMessage));

            }

        } else {
            // With nothing saved for the channel, the record's last message is used, and an empty
            // one falls back to the pair's location.
            if (!arrMemberList.get(position).getLastMessage().equals("")) {
                viewHolder.txtMsgOrLocation.setText(arrMemberList.get(position)
                        .getLastMessage());
            } else {
                viewHolder.txtMsgOrLocation.setText(arrMemberList.get(position)
                        .getPairLocation());

            }
        }

        String pairLastActivity;
        // A last-activity value saved locally for the channel takes priority over the one in the
        // record.
        String lastActivity = VeeDB.getLastActivity(context, arrMemberList.get(position).getChannelId());
        if (lastActivity != null) {
            pairLastActivity = lastActivity;
        } else {
            pairLastActivity = arrMemberList.get(position).getPairLastActivity();
        }

        if (pairLastActivity != null && !pairLastActivity.equals("")) {
            Date dateOld;
            try {
                // The deprecated Date(String) constructor parses the text; unparseable text throws
                // IllegalArgumentException, which blanks the label below.
                dateOld = new Date(pairLastActivity);
                Date dateToday = new Date(System.currentTimeMillis());
                // Show the date unless the activity was today
                if (dateOld.getDate() != dateToday.getDate()
                        || dateOld.getMonth() != dateToday.getMonth()
                        || dateOld.getYear() != dateToday.getYear()) {
                    // The month is zero-based and the year counts from 1900, so month index 2
                    // prints as 3 and the year field has 1900 added, giving day/month/year.
                    viewHolder.txtLastActive.setText(dateOld.getDate() + "/"
                            + (dateOld.getMonth() + 1) + "/"
                            + (dateOld.getYear() + 1900));
                } else {
                    // Hours and minutes are joined unpadded, so 14 and 5 give 14:5. Parsing with
                    // H:mm accepts that, and h:mm aa reformats it as 2:05 PM in an English locale.
                    String time = dateOld.getHours() + ":" + dateOld.getMinutes();

                    // For formating time
                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("H:mm");
                        Date dateObj = sdf.parse(time);
                        time = new SimpleDateFormat("h:mm aa").format(dateObj);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    viewHolder.txtLastActive.setText(time);
                }

            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                viewHolder.txtLastActive.setText("");
            }
        } else {
            viewHolder.txtLastActive.setText("");
        }

        return rowView;
    }

    static class ViewHolder {
        protected TextView txtMember;
        protected TextView txtMsgOrLocation;
        protected RoundedImageView imgMember;
        protected TextView txtLastActive;
        protected ImageView imgOnline;
    }
}
