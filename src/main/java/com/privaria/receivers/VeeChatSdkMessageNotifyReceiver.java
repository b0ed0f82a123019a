/*
 * Handles a broadcast carrying an incoming chat message. The message is read from the chat_message
 * extra and stored in the local chat history for the matching pair. The receiver then records the
 * last activity and last message, tells listeners to refresh the pair list, and, when
 * ChatClientManager allows, posts a notification that opens the chat screen. Messages from senders
 * with no stored pair are logged and dropped without being saved or notified.
 */
package com.privaria.receivers;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import chat.models.ChatMessage;

import com.velvovex.dranotia.R;
import com.velvovex.dranotia.VeeChatSDKChatScreen;
import com.velvovex.dranotia.utils.PairDetailBean;
import com.velvovex.xmpp.chat.ChatClientManager;
import com.privaria.database.manager.DatabaseManager;
import com.privaria.utils.ChatHistoryDataSource;
import com.privaria.utils.StringUtils;
import com.privaria.utils.VeeDB;
import com.privaria.utils.VeeObjectMapper;
import com.privaria.utils.DranotiaVeeConstants;

import java.io.Serializable;
import java.text.DateFormat;

public class VeeChatSdkMessageNotifyReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            Bundle b = intent.getExtras();
            Serializable messageObject = b.getSerializable("chat_message");
            // The serializable extra is converted to its string form and parsed as JSON into a
            // ChatMessage.
            ChatMessage chatMessage = VeeObjectMapper.parseJson(messageObject.toString(), ChatMessage.class);

            // The instanceof test passes only for a non-null result, so a failed parse ends
            // handling here.
            if (chatMessage instanceof ChatMessage) {

                NotificationManager mNotificationManager;
                mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                String message = chatMessage.getMessage();
                String from = chatMessage.getFromId();

                if (message != null) {
                    CharSequence tickerText=null;
                    CharSequence contentText=null;
                    // Messages carrying the <veeimage> marker show "Image" in the notification,
                    // while the raw text is still what gets stored.
                    if (StringUtils.isNotBlank(message) && message.contains("<veeimage>")) {
                      tickerText="Image";
                       contentText = "Image";

                    } else {
                         tickerText = message;
                         contentText = message;
                    }
                    // The timestamp is formatted with a 12-hour clock and an AM/PM marker before
                    // it is stored with the message.
                    String time = DranotiaVeeConstants.convertToDate(chatMessage.getTimeInMilli(), "yyyy-MM-dd hh:mm aa");

                    PairDetailBean pairDetailBean = new PairDetailBean();

                    // Each branch below calls closeDatabase right after its last database use,
                    // matching this open.
                    SQLiteDatabase dbLocal =  DatabaseManager.getInstance(context).openDatabase();
                    pairDetailBean = ChatHistoryDataSource.getPairDetail(dbLocal, from);
                    CharSequence contentTitle;
                    // A pair bean whose user id is null means the sender has no stored pair.
                    if (pairDetailBean.getPairUserId() == null) {
                        System.out.println("pair not found");
                        DatabaseManager.getInstance(context).closeDatabase();
                    } else {

                        ChatHistoryDataSource.createMessage(dbLocal, pairDetailBean.getChannelId(), from, message, time, chatMessage.getMessageId());
                        DatabaseManager.getInstance(context).closeDatabase();

                        // Last activity uses the time of receipt in the device's default date-time
                        // format, not the message's own time.
                        VeeDB.saveLastActivity(context, pairDetailBean.getChannelId(), DateFormat.getDateTimeInstance().format(System.currentTimeMillis()));
                        VeeDB.saveLastMessage(context, pairDetailBean.getChannelId(), message);

                        VeeDB.saveLastActivityTimeOfPair(context, pairDetailBean.getChannelId(), DateFormat.getDateTimeInstance().format(System.currentTimeMillis()));

                        // Sent before the notification check, so the list updates whether or not a
                        // notification is shown.
                        refreshPairUserList(context);

                        if (ChatClientManager.showNotification()) {

                            contentTitle = pairDetailBean.getPairName();

                             Intent notificationIntent = new Intent(context, VeeChatSDKChatScreen.class);
                            notificationIntent.putExtra("pair_Detail_bean_key", pairDetailBean);
                            // A unique action makes each intent differ, so request code 10 with
                            // FLAG_UPDATE_CURRENT does not overwrite the pair bean held by another
                            // sender's pending notification.
                            notificationIntent.setAction(Long.toString(System.currentTimeMillis()));
                            PendingIntent contentIntent = PendingIntent.getActivity(context, 10, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                            Notification.Builder builder = new Notification.Builder(context);
                            builder.setAutoCancel(true);
                             builder.setStyle(new Notification.BigTextStyle().bigText(contentText.toString()));
                            builder.setContentText(contentText);
                            builder.setTicker(tickerText);
                            builder.setContentTitle(contentTitle);
                            builder.setSmallIcon(R.drawable.notification_icon);

                            builder.setContentIntent(contentIntent);
                            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
                            Notification notification = builder.build();

                            // Using the sender id as tag with the fixed id 1 keeps one
                            // notification per sender; a newer message from the same sender
                            // replaces the previous one.
                            int noti_id = 1;
                            mNotificationManager.notify(chatMessage.getFromId(), noti_id, notification);


                        }
                    }



                }

            }

        }

    }

    /**
     * Sends a broadcast with only this action and no extras; the action alone is the signal to
     * reload the pair list.
     */
    private void refreshPairUserList(Context context) {
        Intent broadcastIntent = new Intent();
        broadcastIntent.setAction("com.dranotia.notification");
        context.sendBroadcast(broadcastIntent);
    }


}
