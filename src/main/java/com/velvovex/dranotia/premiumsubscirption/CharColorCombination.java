/*
 * Maps a single letter or digit to a colour int. The map is built once in a static block and read
 * through one static lookup. The private constructor blocks instantiation, and no code changes the
 * map after the class loads.
 */
package com.velvovex.dranotia.premiumsubscirption;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

public final class CharColorCombination {

	/**
	 * The keys are one-character uppercase strings, A to Z and 0 to 9, 36 in all, and the values
	 * are parsed colour ints.
	 */
	private static final Map<String, Integer> COLOR_COMBINATION = new HashMap<String, Integer>();

	private CharColorCombination() {
       
	}

	static {
		// Five colour values repeat in a fixed cycle: A, F, K, P, U and Z share the first value,
		// B, G, L, Q and V share the second, and so on.
		COLOR_COMBINATION.put("A", Color.parseColor("#ef7272"));
		COLOR_COMBINATION.put("B", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("C", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("D", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("E", Color.parseColor("#aa66e3"));

		COLOR_COMBINATION.put("F", Color.parseColor("#ef7272"));
		COLOR_COMBINATION.put("G", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("H", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("I", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("J", Color.parseColor("#aa66e3"));

		COLOR_COMBINATION.put("K", Color.parseColor("#ef7272"));
		COLOR_COMBINATION.put("L", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("M", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("N", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("O", Color.parseColor("#aa66e3"));

		COLOR_COMBINATION.put("P", Color.parseColor("#ef7272"));
		COLOR_COMBINATION.put("Q", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("R", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("S", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("T", Color.parseColor("#aa66e3"));

		COLOR_COMBINATION.put("U", Color.parseColor("#ef7272"));
		COLOR_COMBINATION.put("V", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("W", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("X", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("Y", Color.parseColor("#aa66e3"));

		COLOR_COMBINATION.put("Z", Color.parseColor("#ef7272"));
		
		// The digits continue the same five-step cycle from where Z stopped, so 0 gets the second
		// value and 9 wraps back to the first.
		COLOR_COMBINATION.put("0", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("1", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("2", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("3", Color.parseColor("#aa66e3"));
		COLOR_COMBINATION.put("4", Color.parseColor("#ef7272"));
		COLOR_COMBINATION.put("5", Color.parseColor("#efd072"));
		COLOR_COMBINATION.put("6", Color.parseColor("#90bff4"));
		COLOR_COMBINATION.put("7", Color.parseColor("#8de06d"));
		COLOR_COMBINATION.put("8", Color.parseColor("#aa66e3"));
		COLOR_COMBINATION.put("9", Color.parseColor("#ef7272"));
	}

	/**
	 * The input is uppercased before the lookup, so "c" and "C" both return the third value. Any
	 * key not in the map, such as "ab", falls back to the fifth value. The argument must not be
	 * null.
	 */
	public static int getColorCodeOfAlphabet(String alphabet) {
		Integer color = COLOR_COMBINATION.get(alphabet.toUpperCase());
		return color != null ? color.intValue() : Color.parseColor("#aa66e3");
	}
}
