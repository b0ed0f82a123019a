/*
 * Stand-in for rockerhieu's emojicon library class com.rockerhieu.emojicons.emoji.Emojicon (served
 * only as an AAR outside Maven Central): one emoji held as the string that shows it.
 */
package com.rockerhieu.emojicons.emoji;

import java.io.Serializable;

/**
 * This stub has no equals or hashCode, unlike the library's, which compares the emoji strings.
 */
public class Emojicon implements Serializable {
    private static final long serialVersionUID = 1L;

    private String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public static Emojicon fromCodePoint(int codePoint) {
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    public static Emojicon fromChar(char ch) {
        return new Emojicon(Character.toString(ch));
    }

    public static Emojicon fromChars(String chars) {
        return new Emojicon(chars);
    }

    public String getEmoji() {
        return emoji;
    }
}
