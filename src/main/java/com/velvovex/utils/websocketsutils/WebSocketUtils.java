/*
 * Keeps one process-wide WebSocket connection to the chat server and turns incoming text frames
 * into listener callbacks, local broadcasts and acknowledgements. connectToWebServer starts a
 * connection only when the network is up, no connection is open or pending, and the chat service
 * is running. The handler's onOpen sends an online presence frame, and onClose schedules a
 * reconnect. isConnectionConnecting and timeDurationCounter are shared between connect attempts,
 * the retry timer and the handler callbacks. Static helpers read and write serialized maps and
 * plain text files in app storage.
 */
package com.velvovex.utils.websocketsutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;

import com.velvovex.chatclient.listeners.VeeChatSDKListenersManager;
import com.velvovex.chatclient.model.ChatMessage;
import com.velvovex.chatclient.model.MessageStatus;
import com.velvovex.chatclient.persistence.ChatSDKPreference;
import com.velvovex.chatclient.utils.Logging;
import com.velvovex.chatclient.utils.VeeChatSDKConstants;

import de.tavendo.autobahn.WebSocketConnection;
import de.tavendo.autobahn.WebSocketException;
import de.tavendo.autobahn.WebSocketHandler;
import de.tavendo.autobahn.WebSocketOptions;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WebSocketUtils {
	/**
	 * Created on the first getInstance call and never replaced, so the context and URL from that
	 * first call are the ones kept.
	 */
	private static WebSocketUtils instance;
	/**
	 * A single connection object reused for every connect and reconnect attempt.
	 */
	private final WebSocketConnection mConnection = new WebSocketConnection();
	private Context mContext;
	
	private final String mServerUrl;
    /**
     * retryConnection checks this reference before scheduling, so no retry is posted once the
     * referenced context is gone.
     */
    private final WeakReference<Context> contextReference;
    private final VeeChatSDKListenersManager mListenerManager = VeeChatSDKListenersManager.getInstance();


    boolean mBounded;
    /**
     * Set once a connect call returns without throwing, and cleared on a connect exception, in
     * onClose and in disconnectSocketConnection; while it is set, further connect calls do
     * nothing.
     */
    private boolean isConnectionConnecting=false;

	private WebSocketUtils(Context context,String url) {
		this.mContext=context;

        this.contextReference = new WeakReference<Context>(context);
        this.mServerUrl = url;
	}
	
	/**
	 * Silently does nothing if the network is down, the socket is already connected, an attempt is
	 * pending, or the service is not running; only thrown exceptions lead to a retry.
	 */
	protected void connectToWebServer() {
		Log.e("connected", "sdk connect call");
            // The URL is read from preferences on every attempt, so a changed server URL takes
            // effect on the next connect.
            String url= ChatSDKPreference.getServerUrl(mContext);
	        if (VeeChatSDKUtils.isNetworkAvailable(mContext)) {
		        if (mConnection != null && !mConnection.isConnected() && !isConnectionConnecting) {
		            
		    		try {
		                if(VeeChatSDKManager.isMyServiceRunning(mContext)) {
                            WebSocketOptions options = new WebSocketOptions();
                            // The connect timeout is 5000 ms.
                            options.setSocketConnectTimeout(5000);
                            mConnection.connect(url, new WebSocketHandlerImpl(), options);
                            // This is set only after connect returns; if connect throws, the catch
                            // blocks leave the flag false and schedule a retry.
                            isConnectionConnecting = true;
                        }
		            }catch (WebSocketException exception){
						Log.d("vee.ws", "WebSocketException occured during connecting to server");	
						isConnectionConnecting=false;
						retryConnection();
					}catch (Exception e){
						Log.d("vee.ws", "Exception occured during connecting to server");	
						isConnectionConnecting=false;
						retryConnection();
					}
		        }
	        }
	}

    //litsener for connecting the connection to the server after certain interval
    private void retryConnection(){
        // new Handler() binds to the calling thread's Looper, so this must run on a thread that
        // has one. The delay is taken from timeDurationArray before the counter advances, so
        // consecutive failures wait 2000, 4000 and so on up to 128000 ms. After the 128000 ms step
        // the counter is at 6 and wraps to 0, so the next wait is 2000 again.
        if(contextReference.get()!=null && VeeChatSDKManager.isMyServiceRunning(contextReference.get())) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    System.err.println("!!!! Calling connect after time interval" + timeDurationArray[timeDurationCounter]);
                    connectToWebServer();
                }
            }, timeDurationArray[timeDurationCounter]);
            if (timeDurationCounter < 6) timeDurationCounter += 1;
            else timeDurationCounter = 0;
        }
    }
	/**
	 * Returns true only when the socket is connected, the message is non-null and sendTextMessage
	 * did not throw; that is not a delivery confirmation. Exceptions are logged and reported as
	 * false rather than rethrown.
	 */
	public synchronized boolean sendMessage(String message) {
		boolean isSent=false;
		try {
			   if (mConnection!=null && mConnection.isConnected() &&  message!=null) {
				      mConnection.sendTextMessage(message);
					  isSent=true;
			    }
			   
		} catch (Exception e) {
			Logging.log("fatal exception during sending message to server");
		}
		return isSent;
	}
	
	public synchronized static WebSocketUtils getInstance(Context context) {
	    // The URL is read on every call but used only when the singleton is first created.
	    final String url = ChatSDKPreference.getServerUrl(context);

	    if (instance == null) {
	        instance = new WebSocketUtils(context,url);
	    }
	    return instance;
	}
	
	protected WebSocketConnection getSocketConnection() {
		return mConnection;
	}
	
	public boolean isSocketConnected(){
		if(mConnection == null) {
			return false;
		} else {
			return mConnection.isConnected();
		}
	}
	
	protected void disconnectSocketConnection() {
		if(mConnection!=null){
		    isConnectionConnecting=false;
		    // The offline presence frame is sent before disconnect so it goes out while the socket
		    // is still open; if the socket is already closed, sendMessage simply returns false.
		    sendMessage(VeeChatSDKUtils.updateMyPresence(VeeChatSDKConstants.USER_ID,"offline", true));
		    mConnection.disconnect();
		}
	}
	
	public void sendOnlineStatus(){
		// These presence calls pass false as the third argument, while onOpen and
		// disconnectSocketConnection pass true.
		sendMessage(VeeChatSDKUtils.updateMyPresence(VeeChatSDKConstants.USER_ID, "online",false));
	}
	
	public void sendOfflineStatus(){
		sendMessage(VeeChatSDKUtils.updateMyPresence(VeeChatSDKConstants.USER_ID, "offline",false));
	}
	
	private class WebSocketHandlerImpl extends WebSocketHandler {
			
		public WebSocketHandlerImpl(){
			
		}
		
		@Override
		public void onOpen() {
			// USER_ID is filled from preferences only when it is still empty, so the presence
			// frame below carries the stored id.
			if (VeeChatSDKConstants.USER_ID.equals(""))
				VeeChatSDKConstants.USER_ID = ChatSDKPreference.getUserId(mContext);

            // The online presence frame is written directly to the connection rather than through
            // sendMessage.
            if (mConnection != null)
			    mConnection.sendTextMessage(VeeChatSDKUtils.updateMyPresence(VeeChatSDKConstants.USER_ID, "online",true));

			Log.d("vee.ws",
					"WebSocketUtils:- Connected to "
							+ VeeChatSDKManager.getSERVER_URL());
			VeeChatSDKListenersManager.getInstance().broadCastConnectionOpenMessage();
		}

		@Override
		 public void onTextMessage(String payload){
			// Frames are tried in a fixed order: typing status first, then chat message, then
			// delivery response, and otherwise a generic broadcast.
			Log.d("vee.ws", "WebSocketUtils:- onTextMessage "+ payload);
			String messageId,state,timeInMilli,fromId,toId;
			Map<String,String> map = isUserTypingStatus(payload);
			if(map !=null){
				VeeChatSDKListenersManager.getInstance().broadCastUerTypingMessage(map);
			}else{
				com.velvovex.chatclient.model.ChatMessage veeChatMessage = VeeChatSDKUtils.isChatMessage(payload,mContext);
				if(veeChatMessage!= null){
					//call the chat listener and chat message object
					VeeChatSDKListenersManager.getInstance().broadCastChatMessage(veeChatMessage, mContext);
					//add the object into hash map
					VeeChatSDKChatService.recievedChatMessageMap.put(veeChatMessage.getMessageId(), veeChatMessage);
				}else if (payload != null){
					// A delivery response carries messageId, CHAT_MESSAGE_STATE, fromId, toId and
					// timeInMilli. Only the states "500", "200", "2" and "4" are acted on, and any
					// other state is ignored.
					Map<String,String> paramMap = VeeChatSDKUtils.isChatDeliveryResponse(payload);
					
					if(paramMap != null &&! paramMap.isEmpty()){
						messageId = paramMap.get("messageId");
						state = paramMap.get("CHAT_MESSAGE_STATE");
	                    fromId = paramMap.get("fromId");
	                    toId = paramMap.get("toId");
	                    timeInMilli = paramMap.get("timeInMilli");
	                    
	                    if (state.equals("500")) {
							VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(messageId, MessageStatus.SPAM_MESSAGE);
                            // Long.valueOf requires timeInMilli to be numeric; a non-numeric value
                            // throws here, before broadcastForMessageUpdate runs.
                            VeeChatSDKUtils.convertToDate(Long.valueOf(timeInMilli),"yyyy-MM-dd hh:mm aa");
                            broadcastForMessageUpdate(mContext, messageId, "500");

						} else if (state.equals("200")) {
							VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(messageId, MessageStatus.MESSAGE_RECEIVED_BY_SERVER);
                            VeeChatSDKUtils.convertToDate(Long.valueOf(timeInMilli),"yyyy-MM-dd hh:mm aa");
                            broadcastForMessageUpdate(mContext, messageId, "200");

						} else if (state.equals("2")) {
							VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(messageId, MessageStatus.MESSASGE_DELIVERD);						
							// The ack timestamp is the device's current time, not the server's
							// timeInMilli, and the ids are passed in toId, fromId order.
							String ackTime = String.valueOf(System.currentTimeMillis());
                            VeeChatSDKUtils.sendMessageDeliveredAckToServer(ackTime, toId, fromId, messageId);
                            VeeChatSDKUtils.convertToDate(Long.valueOf(timeInMilli),"yyyy-MM-dd hh:mm aa");
                            // State "2" from the server is rebroadcast locally with status "3".
                            broadcastForMessageUpdate(mContext, messageId, "3");

						} else if (state.equals("4")) {
							VeeChatSDKListenersManager.getInstance().broadChatMessageDeliveryStatus(messageId, MessageStatus.MESSAGE_SEEN);
                            String ackTime = String.valueOf(System.currentTimeMillis());
                            // Seen state "4" is acknowledged to the server and rebroadcast
                            // unchanged as "4".
                            VeeChatSDKUtils.sendMessageSeenRecAckToServer(ackTime, toId, fromId, messageId);
                            VeeChatSDKUtils.convertToDate(Long.valueOf(timeInMilli),"yyyy-MM-dd hh:mm aa");
                            broadcastForMessageUpdate(mContext, messageId, "4");

							}
	                    }else if (paramMap == null || !paramMap.isEmpty()){
					VeeChatSDKListenersManager.getInstance().broadCastMessage(payload);
						}

					}

					
			}
		}
		/**
		 * Returns a map with isTyping and fromId only when genre equals USER_TYPING. For example,
		 * {"genre":"USER_TYPING","isTyping":"true","fromId":"u1"} gives {isTyping=true,
		 * fromId=u1}. Non-JSON input, a missing genre, another genre, or a missing isTyping or
		 * fromId (getString throws) all yield null.
		 */
		private Map<String,String> isUserTypingStatus(String jsonResponse){
			Map<String,String> map = new HashMap<String,String>();
			
			try{
				JSONObject jObj = new JSONObject(jsonResponse);	
				if (jObj.has("genre")){
	            String type = jObj.getString("genre");


	            if(type !=null && type.equals("USER_TYPING")){
	            	String result = jObj.getString("isTyping");
	            	map.put("isTyping", result);
	            	String id = jObj.getString("fromId");
	            	map.put("fromId", id);
	                return map;
	            }
				}
		   
		}catch (Exception e){
			return null;
			}
		 return null;
		
	 }
		
		@Override
		public void onClose(int code, String reason) {
			Log.d("vee.ws", "WebSocketUtils:- connection closed because" + reason);

			// The flag is cleared before the retry so that the delayed connectToWebServer call is
			// not blocked by the pending-attempt check.
			isConnectionConnecting=false;
			// Reconnecting Connection after the Connection is closed
			retryConnection();
			VeeChatSDKListenersManager.getInstance().broadCastOnClose(code, reason);

		}

	}

    /**
     * Reconnect delays in milliseconds, doubling from 2 s to 128 s; retryConnection indexes into
     * this array with timeDurationCounter.
     */
    int[] timeDurationArray = new int[]{2000,4000,8000,16000,32000,64000,128000};
    int timeDurationCounter=0;

    /**
     * Sends an implicit broadcast whose action comes from VeeChatSDKManager, with string extras
     * message_id and message_status; receivers filter on that action.
     */
    private void broadcastForMessageUpdate(Context context, String messageID,String status) {
        Intent intent = new Intent();
        intent.setAction(VeeChatSDKManager.getMESSAGE_UPDATE_ACTION());
        intent.putExtra("message_id", messageID);
        intent.putExtra("message_status", status);
        context.sendBroadcast(intent);
    }

    /**
     * Method to check whether file exists in the said directory?
     *
     */
    static boolean isFileExist(String fname, Activity context) {
        // getFileStreamPath resolves the name inside the app's private files directory, so this
        // also returns true when the name is a directory.
        File file = context.getBaseContext().getFileStreamPath(fname);
        return file.exists();
    }

    /**
     * Method to check whether a folder is created in the application directory?
     *
     */
    static boolean isDirectoryExist(String dirName, Activity context) {
        // Returns false both when the entry is missing and when it is a regular file.
        File file = context.getBaseContext().getFileStreamPath(dirName);
        return file.isDirectory();
    }
    /**
     * This method take the object and write the data  to the file.
     *
     */
    public static void writeObjectToFile(File rootDir ,Object object,String fileName){

        // make sure our object is not null
        if (object != null)
        {
            try {
                // create again our file
                File file = new File(rootDir,fileName);


                // create our streams
                FileOutputStream fos = new FileOutputStream(file);
                // Both streams are closed on success, but a failure during write skips the close
                // calls.
                ObjectOutputStream os = new ObjectOutputStream(fos);

                // write our object
                os.writeObject(object);

                // close stream
                os.close();
                fos.close();
            } catch (FileNotFoundException e) {
                Logging.log(e.getMessage());

            } catch (IOException e) {
                Logging.log(e.getMessage());
            }
        }
    }

    /**
     * This method takes the data written in the specified file & return the data
     *
     */

    public static String readData(String rootDir ,String fileName){
        // Returns the whole file as a string, and "" when the file is missing, empty or
        // unreadable. InputStreamReader decodes with the platform default charset.
        String content ="";

        File file=new File(rootDir,fileName);
        // The existence check only logs; a missing file then fails in FileInputStream, is caught,
        // and "" is returned.
        if(file.exists()) Logging.log("Writing queue object: readData- file exist");
        else Logging.log("Writing queue object: readData- file doesn't exist");

        try {
            BufferedReader f = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            List<Buffer> buffers = new ArrayList<Buffer>();
            int readSize = 8192;
            int totalSize = 0;
            int bytesRead = readSize;
            // Reading stops when read returns -1, and only reads that return chars are stored. A
            // 10000-char file gives chunks of 8192 and 1808, with totalSize 10000.
            while (bytesRead != -1) {
                char[] data = new char[readSize];
                bytesRead = f.read(data, 0, readSize);

                if (bytesRead > 0) {
                    Buffer buffer = new Buffer();
                    buffer.buffer = data;
                    buffer.bytes = bytesRead;
                    totalSize += bytesRead;
                    buffers.add(buffer);
                }
            }

            f.close();

            if (totalSize > 0) {
                // Each chunk copies only its valid count, so the unused tail of the last 8192-char
                // array is left out of the result.
                char[] data = new char[totalSize];
                int bytesCopied = 0;
                for (int i = 0; i < buffers.size(); i++) {
                    Buffer buffer = buffers.get(i);
                    System.arraycopy(buffer.buffer, 0, data, bytesCopied, buffer.bytes);
                    bytesCopied += buffer.bytes;
                }
                content=new String(data);
            }

        } catch (Exception e){
            if(e!=null) Logging.log("error"+e.getMessage());
        }
        return  content;
    }

    /**
     * Holds one read chunk together with the number of valid chars in it.
     */
    private static class Buffer {
        public char[] buffer = null;
        public int bytes = 0;
    }

    /**This method read the object & convert into the object from the file.
     *
     */
    public static Object readObjectFromFile(String fileName,String mapName,Context context) {
        // fileName is resolved inside the app's private VeeDir directory, not as a full path.
        File directory =context.getDir("VeeDir", Context.MODE_PRIVATE);
        File file;
        Object objectRet=null;
        // A null fileName or a missing file returns null without opening anything.
        if(fileName==null){
            objectRet=null;
        }else{
             file = new File(directory, fileName);
           if(!file.exists()){
                 objectRet=null;
           }else {


               ObjectInputStream input = null;
               try {
                   FileInputStream fis = new FileInputStream(file);
                   input = new ObjectInputStream(fis);
                   // mapName selects the expected map type; an unknown key reads nothing and
                   // returns null, and the casts are unchecked, so a mismatched stored type only
                   // fails when entries are used.
                   if (mapName.equals("userQueriesMessageQueue")){
                       objectRet=(ConcurrentHashMap<String, List<String>>)input.readObject();
                       input.close();
                       return objectRet;}
                   else if (mapName.equals("chatMessageMap")){
                       objectRet=(ConcurrentHashMap<String, ChatMessage>)input.readObject();
                       input.close();
                       return objectRet;
                   }
                   else if (mapName.equals("channelIdMessageIdMap")){
                       objectRet=(ConcurrentHashMap<String, ArrayList<String>>)input.readObject();
                       input.close();
                       return objectRet;
                   }
                   else if (mapName.equals("recievedChatMessageMap")){
                       objectRet=(ConcurrentHashMap<String, ChatMessage>)input.readObject();
                       input.close();
                       return objectRet;
                   }
               } catch (StreamCorruptedException e) {
                   // Each caught I/O or class failure is logged, and the method then falls through
                   // to return null; other runtime exceptions are not caught here.
                   Logging.log(Log.getStackTraceString(e));
               } catch (FileNotFoundException e) {
                   Logging.log(Log.getStackTraceString(e));
                   // Path to data file could not be found.
               } catch (IOException e) {
                   Logging.log(Log.getStackTraceString(e));
                   // IOException while reading from data file.
               } catch (ClassNotFoundException e) {
                   Logging.log(Log.getStackTraceString(e));
                   // Class not found while reading from data file.
               } finally {
                   // The finally block closes the stream on every path, including after the
                   // branches above have already closed it and returned.
                   if (input != null) {
                       try {
                           input.close();
                       } catch (IOException e) {
                           e.printStackTrace();
                       }
                   }
               }
               //if error occurs
               return null;
       }
        }
        return objectRet;
    }
    }
