/*
 * Five message kinds: spin start and stop, value set, animated set, tick.
 */
package com.velvovex.dranotia.widgets;

enum AnimationMsg {
        START_SPINNING,
        STOP_SPINNING,
        SET_VALUE,
        SET_VALUE_ANIMATED,
        TICK
}
