/*
 * Integer codes for swipe directions, where the sign gives the side, magnitude 1 means near, 2
 * means far, and 0 is neutral.
 */
package com.velvovex.ui.animation;

import java.util.Arrays;
import java.util.List;

public class SwipeDirections {
	
	// Far
	public static final int DIRECTION_FAR_LEFT = -2;
	public static final int DIRECTION_FAR_RIGHT = 2;
	
	// Neutral
	public static final int DIRECTION_NEUTRAL = 0;
	
	// Near
	public static final int DIRECTION_NORMAL_LEFT = -1;
	public static final int DIRECTION_NORMAL_RIGHT = 1;
	
	/**
	 * Package-private method that returns a fixed-size list of all five codes in the order far,
	 * neutral, then near, not in numeric order.
	 */
	static List<Integer> getAllDirections() {
		return Arrays.asList(DIRECTION_FAR_LEFT, DIRECTION_FAR_RIGHT, DIRECTION_NEUTRAL, DIRECTION_NORMAL_LEFT, DIRECTION_NORMAL_RIGHT);
	}
}
