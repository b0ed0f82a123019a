/*
 * Starts the chat client connection when constructed, and does nothing else. It connects only when
 * a user id is stored, the chat client reports no live connection and a cached user record exists.
 * It then passes the stored id, the cached password and fixed domain, port and extra strings to
 * initChatClient.
 */
package chat;

import android.content.Context;

import com.velvovex.userdatacommon.dtos.UserDTO;
import com.velvovex.dranotia.premiumsubscirption.DranotiaUserCacheManager;
import com.velvovex.dranotia.utils.DranoTiaDB;
import com.velvovex.xmpp.chat.ChatClientManager;

public class ChatSocketManager {

    /**
     * Domain handed to the chat client on every connection attempt made here.
     */
    public static final String CHAT_DOMAIN = "chat-service.example";

    public ChatSocketManager(Context context) {

        UserDTO mUserDto = DranotiaUserCacheManager.getInstance().getCachedUserDto(context);
        if (DranoTiaDB.getUserId(context) != null && !ChatClientManager.isConnected()) {
            if (mUserDto != null) {
                String userId = DranoTiaDB.getUserId(context);
                String userPassword = mUserDto.getPassword();
                ChatClientManager.initChatClient(userId, CHAT_DOMAIN, userPassword, 5222, context,
                        "com.dranotia.veeChatSdkNotify",
                        "com.dranotia.veeChatSdkMessageUpdateNotify",
                        "54357f9b5c3051876d3cc67f");
            }
        }
    }
}
