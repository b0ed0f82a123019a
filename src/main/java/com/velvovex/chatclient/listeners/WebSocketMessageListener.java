/*
 * Same three connection callbacks, used by the WebSocket listener registry.
 */
package com.velvovex.chatclient.listeners;

public interface WebSocketMessageListener {
    
   public void onTextMessage (String message);
	  
      public void onOpen();
	  public void onClose(int id, String reason);
  

}
