package com.privaria.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Turns a Serializable object into a string that can be kept in preferences, and back. Each
 * byte is written as two letters 'a'..'p'. null and "" give null.
 */
public class ObjectSerializer {

	public static String serialize(Serializable obj) throws IOException {
		if (obj == null) {
			return null;
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ObjectOutputStream out = new ObjectOutputStream(bytes);
		out.writeObject(obj);
		out.close();
		StringBuilder text = new StringBuilder();
		for (byte b : bytes.toByteArray()) {
			// The high nibble comes first, so byte 0x2F gives 'c' then 'p'. The masks stop
			// negative bytes from sign-extending.
			text.append((char) ('a' + ((b >> 4) & 0xF))).append((char) ('a' + (b & 0xF)));
		}
		return text.toString();
	}

	public static Object deserialize(String str) throws IOException {
		if (str == null || str.length() == 0) {
			return null;
		}
		// An odd trailing character is ignored. Characters outside 'a'..'p' give wrong bytes, not
		// an error here.
		byte[] bytes = new byte[str.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			// The sum, at most 255, is narrowed back to a signed byte, which undoes the masking in
			// serialize.
			bytes[i] = (byte) (((str.charAt(2 * i) - 'a') << 4) + (str.charAt(2 * i + 1) - 'a'));
		}
		ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
		try {
			return in.readObject();
		} catch (ClassNotFoundException e) {
			// An unknown class is rethrown as IOException, so callers deal with a single checked
			// exception.
			throw new IOException(e);
		} finally {
			in.close();
		}
	}
}
