/*
 * Six animation phases, from idle through spinning and ending spin to animating.
 */
package com.velvovex.dranotia.widgets;

public enum AnimationState {
    IDLE,
    SPINNING,
    END_SPINNING,
    END_SPINNING_START_ANIMATING,
    START_ANIMATING_AFTER_SPINNING,
    ANIMATING
}
