/*
 * Connection callbacks: incoming text, connection opened, and connection closed with an id and
 * reason.
 */
package com.velvovex.chatclient.listeners;

public interface VeeChatSDKMessageListener {
    
   public void onTextMessage (String message);
	  
      public void onOpen();
	  public void onClose(int id, String reason);
  

}
