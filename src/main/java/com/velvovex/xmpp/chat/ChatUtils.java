/*
 * Makes a message id as a name-based UUID from toId, fromId and the current milliseconds joined
 * together; for example, u1 and u2 at 1000 hash u1u21000, so the same inputs within one
 * millisecond give the same id.
 */
package com.velvovex.xmpp.chat;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class ChatUtils {
    public static synchronized String getUniqueId(String toId, String fromId) {
        UUID messageId = UUID.randomUUID();
        String s = toId + fromId + System.currentTimeMillis();
        try {
            messageId = UUID.nameUUIDFromBytes(s.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return messageId.toString();
    }

}
