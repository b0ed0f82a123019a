/*
 * Android service that keeps a web socket connection open and drains the static pending-message
 * maps, which it shares with VeeChatSDKManager, onto that socket. On creation it connects, reloads
 * the maps from files, marks anything left waiting for an ack as failed, and starts a send loop
 * that reposts itself every half second on the main thread. Each pass writes queries before chat
 * messages, and chat messages go in ascending order of their time value. On destruction the maps
 * are written back to files and cleared, the socket is closed and an alarm restarts the service
 * fifteen minutes later. Removing the task schedules a restart one second later.
 */
package com.velvovex.utils.websocketsutils;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.util.Log;

import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.model.QueryMessage;
import com.velvovex.chatclient.utils.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class VeeChatSDKChatService extends Service {
	/**
	 * Pending queries keyed by a caller-chosen id, so reusing a key replaces the earlier entry;
	 * static so the manager can fill it while the service is not running.
	 */
	public static final ConcurrentHashMap<String, QueryMessage> userQueriesMessageQueue = new ConcurrentHashMap<String, QueryMessage>();
	public static boolean isAckReqEnabled = false;
	/**
	 * Outgoing chat messages keyed by message id; entries stay here after being written, moving to
	 * waiting-for-ack, and are persisted on destroy.
	 */
	public static final ConcurrentHashMap<String, ChatMessage> chatMessageMap = new ConcurrentHashMap<String, ChatMessage>();
	/**
	 * Received message ids grouped by channel, read and removed by the seen-notification path; it
	 * and the received map below are cleared whenever persisted state is restored and are never
	 * written to files.
	 */
	public static final ConcurrentHashMap<String, ArrayList<String>> channelIdMessageIdMap = new ConcurrentHashMap<String, ArrayList<String>>();
	public static final ConcurrentHashMap<String, ChatMessage> recievedChatMessageMap = new ConcurrentHashMap<String, ChatMessage>();

	
	private final IBinder mBinder = new LocalBinder();
	/**
	 * Built during construction on the main thread, so the five-minute stop runnable also runs
	 * there.
	 */
	private Handler disconnecthandler = new Handler();
	private Runnable disconnectRunnable = new Runnable() {
		public void run() {
			stopSelf();

		}
	};
	private PendingIntent restartServicePendingIntent;
	private Intent restartServiceIntent;
	/**
	 * Keeps the stop timer from being posted again on every pass while no user is paired.
	 */
	private boolean disconnectInProgress = false;
	/**
	 * Read by SendMessageRunnable so it does not start a pass while one is marked as running.
	 */
	private boolean isServiceSendingMessage = false;

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		// Connect to the web socket server.
		WebSocketUtils.getInstance(getApplicationContext())
				.connectToWebServer();

		// Restore the user queries and chat message maps persisted in files
		VeeChatSDKManager.resetPersistedChatMessageObject(getApplicationContext());

		// Must run after the restore just before it, or there would be nothing loaded to reset;
		// messages and queries left waiting for an ack become failed so the send loop writes them
		// again.
		resetMessageWaitingStatusToFailed();
		resetMessageWaitingStatusToFailedForState();

		// First send pass runs one second after creation; each pass then posts the next one.
		new Handler().postDelayed(new SendMessageRunnable(), 1000);

		// This Intent actually responsible for restart service
		restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
		restartServiceIntent.setPackage(getPackageName());

		// Restart Service
		restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1,
				restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);

		// This alarm Manager Instance is required to restart service
		alarmService = (AlarmManager) getApplicationContext().getSystemService(Context.ALARM_SERVICE);
		// Cancels a pending fifteen-minute restart alarm from onDestroy, since the service is
		// already up again.
		alarmService.cancel(restartServicePendingIntent);
	} 

	@Override
	@SuppressLint("NewApi")
	public void onTaskRemoved(Intent rootIntent) {
		// Schedule a restart of the service one second after the task is removed
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			Logging.log(String.valueOf(1));

			// Built the same way as the restart intent in onCreate, with the same request code and
			// one-shot flag.
			Intent restartServiceIntent = new Intent(getApplicationContext(), this.getClass());
			restartServiceIntent.setPackage(getPackageName());

			PendingIntent restartServicePendingIntent = PendingIntent.getService(getApplicationContext(), 1,
					restartServiceIntent, PendingIntent.FLAG_ONE_SHOT);

			AlarmManager alarmService = (AlarmManager) getApplicationContext()
					.getSystemService(Context.ALARM_SERVICE);

			// ELAPSED_REALTIME alarms do not wake the device, so the restart can come later than
			// one second if it is asleep.
			alarmService.set(AlarmManager.ELAPSED_REALTIME,
					SystemClock.elapsedRealtime() + 1000,
					restartServicePendingIntent);

			super.onTaskRemoved(rootIntent);
		}
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		// START_STICKY asks the system to recreate the service after it is killed; the start
		// intent carries nothing, since work comes from the static maps.
		return START_STICKY;
	}
	
	/**
	 * One pass over the query map. Example: a ready query whose write succeeds becomes
	 * waiting-for-ack; one whose write fails stays ready and is tried on the next pass; a
	 * fire-and-forget query is removed whether or not its write succeeded; a query already
	 * waiting-for-ack is not written and is set to waiting-for-ack again.
	 */
	private void sendQueryMessageToServer() {
		
			// Send pending user queries; fire-and-forget ones are dropped afterwards
			if (userQueriesMessageQueue.size() > 0) {
				
				WebSocketUtils instance = WebSocketUtils.getInstance(getApplicationContext());
				Iterator<Map.Entry<String,QueryMessage>> iteratr = userQueriesMessageQueue.entrySet().iterator();
				while (iteratr.hasNext()) {
					
					Map.Entry<String,QueryMessage> entry = iteratr.next();
					QueryMessage queryMessageObject = entry.getValue();
					// Only ready, failed or fire-and-forget queries are written; a failed write leaves
					// a ready or failed query as it is, so the next pass writes it again.
					if(queryMessageObject.getState() == MessageStatus.MESSAGE_READY_TO_SEND || queryMessageObject.getState() == MessageStatus.MESSAGE_SEND_FAILED || queryMessageObject.getState() == MessageStatus.FIRE_AND_FORGET){
					boolean isWrite = instance.sendMessage(queryMessageObject.getMessage());

					if (isWrite) {
						Logging.log(
								"Chat Service Sending query" + entry.getValue());
					} else if (queryMessageObject.getState() != MessageStatus.FIRE_AND_FORGET) {
						continue;
					}
					}
					if(queryMessageObject.getState() == MessageStatus.FIRE_AND_FORGET) {
						// ConcurrentHashMap iterators support remove, so the entry is dropped
						// during the walk and is sent at most once.
						iteratr.remove();
						continue;
					}
					// Every kept query that was written, or was already written, becomes
					// waiting-for-ack.
					queryMessageObject.setState(MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK);
					userQueriesMessageQueue.put(entry.getKey(),queryMessageObject);

				}
					
			}
		
	}

	/**
	 * Mutates each stored chat message in place and puts it back under its message id.
	 */
	private void resetMessageWaitingStatusToFailed(){
		
	
		Iterator<Map.Entry<String, ChatMessage>> iteratr = chatMessageMap.entrySet().iterator();
		while (iteratr.hasNext()) {
			
			Map.Entry<String,ChatMessage> entry = iteratr.next();
			ChatMessage chat = entry.getValue();
			MessageStatus status = chat.getStatus();
			if(status == MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK){
				chat.setStatus(MessageStatus.MESSAGE_SEND_FAILED);
				
				chatMessageMap.put(chat.getMessageId(), chat);				
			}
		}
				
	}
	
	/**
	 * Same reset for queries, putting each one back under the map's own key.
	 */
	private void resetMessageWaitingStatusToFailedForState(){
		Iterator<Map.Entry<String, QueryMessage>> iteratr = userQueriesMessageQueue.entrySet().iterator();
		while (iteratr.hasNext()) {
			
			Map.Entry<String,QueryMessage> entry = iteratr.next();
			QueryMessage queryMessage = entry.getValue();
			MessageStatus status = queryMessage.getState();
			if(status == MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK){
				queryMessage.setState(MessageStatus.MESSAGE_SEND_FAILED);				
				userQueriesMessageQueue.put(entry.getKey(), queryMessage);				
			}
		}
		
	}
	
	/**
	 * One send pass: starts or cancels the idle stop timer, then, only with network and a
	 * connected socket, sends queries and then chat messages. The next pass is scheduled 500 ms
	 * later whether or not anything was sent, so the loop keeps going while the service is
	 * running.
	 */
	private synchronized void sendChatMessageToServer() {
	
		// Stop the service after five minutes without a paired user
		if (VeeChatSDKManager.getPairedUserChatMongoId().equals("")) {
			if (!disconnectInProgress) {
				disconnecthandler.postDelayed(disconnectRunnable,
						300000L);
				disconnectInProgress = true;
			}
		} else {
			disconnectInProgress = false;
			disconnecthandler.removeCallbacks(disconnectRunnable);
		}
		
			isServiceSendingMessage = true;
			// Check if connection availability
			if (VeeChatSDKUtils
					.isNetworkAvailable(getApplicationContext())
					&& VeeChatSDKManager
							.isConnectedFromService(getApplicationContext())) {
	
				// Send any user query if available.
				sendQueryMessageToServer();
				WebSocketUtils instance = WebSocketUtils.getInstance(getApplicationContext());  
					Iterator<Map.Entry<String, ChatMessage>> iteratr2 = chatMessageMap.entrySet().iterator();
					// The map has no order, so messages are copied into a list and sorted in
					// ascending order of getTimeInMilli before sending.
					ArrayList<ChatMessage> chatMsgs = new ArrayList<ChatMessage>();
					while(iteratr2.hasNext()){
						Map.Entry<String, ChatMessage> entry = iteratr2.next();
						ChatMessage chatMessageObject = entry.getValue();
						chatMsgs.add(chatMessageObject);
					}
					Collections.sort(chatMsgs, new OfflineChatComparator());
					for (ChatMessage chatMsgObj : chatMsgs){
					
								MessageStatus status = chatMsgObj.getStatus();
								// Waiting-for-ack messages are skipped; a failed write leaves the
								// status as it was, so the message is tried again on the next
								// pass.
								if(status == MessageStatus.MESSAGE_READY_TO_SEND || status == MessageStatus.MESSAGE_SEND_FAILED){
								String chatMessage = VeeChatSDKUtils.sendChatMessage(chatMsgObj);
								boolean  isWrite = instance.sendMessage(chatMessage);
								
								if(isWrite){
								
								Logging.log(
												"Chat Service Sending" + chatMsgObj);
										
										// The message stays in the map after being written; if the
										// service is recreated, this status is turned back into
										// failed.
										chatMsgObj.setStatus(MessageStatus.MESSAGE_SENT_WAITING_FOR_ACK);
										chatMessageMap.put(chatMsgObj.getMessageId(),chatMsgObj);
									
							
				}			
								}
								
							
				
			}
		}
			
		isServiceSendingMessage = false;
			new Handler().postDelayed(
					new SendMessageRunnable(), 500);
	}
	
	private AlarmManager alarmService;
	
	
	/**
	 * Sorts in ascending order of getTimeInMilli, so earlier messages are written first.
	 */
	private class OfflineChatComparator implements Comparator<ChatMessage>{

		@Override
		public int compare(ChatMessage lhs, ChatMessage rhs) {
			return lhs.getTimeInMilli().compareTo(rhs.getTimeInMilli());
		}
		
	}

	
	private class SendMessageRunnable implements Runnable {
		
		SendMessageRunnable(){
			
		}
	
		public void run() {	
			// The loop ends here: once the system no longer lists the service as running, no pass
			// runs and nothing is posted again.
			if(!isServiceSendingMessage && 	VeeChatSDKManager.isMyServiceRunning(getApplicationContext())){
				sendChatMessageToServer();
			}
		}
	}
	
	@Override
	public void onDestroy() {
		Logging.log("vee chat sdk servicedestroyed ");
		Log.e("Chat Sdk service", "service destroyed");
		//Write the pending message maps to files
		VeeChatSDKManager.persisitChatMessageObject(this);
		// Disconnect the web socket connection.
		WebSocketUtils instance = WebSocketUtils.getInstance(getApplicationContext());
		instance.disconnectSocketConnection();
		
		disconnectInProgress = false;
		// Cancels the idle stop timer so stopSelf is not called after destruction.
		disconnecthandler.removeCallbacks(disconnectRunnable);
		setAlarmToUpServiceAfter15Minutes();
		
		super.onDestroy();
	}
	
	/**
	 * Uses the alarm manager and pending intent set in onCreate, so it relies on onCreate having
	 * run; 15*60*1000 is 900000 ms.
	 */
	private void setAlarmToUpServiceAfter15Minutes(){
		Log.e("Chat Sdk service", "alarm set for 15 mintues");
		alarmService.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + 15*60*1000, restartServicePendingIntent);
	}


	/**
	 * Lets a client bound in the same process get this service instance directly.
	 */
	public class LocalBinder extends Binder {
		public VeeChatSDKChatService getService() {
			return VeeChatSDKChatService.this;
		}
	}

	

}
