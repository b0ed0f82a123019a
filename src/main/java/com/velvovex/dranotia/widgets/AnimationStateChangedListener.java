/*
 * Callback that receives the new AnimationState when the animation state changes.
 */
package com.velvovex.dranotia.widgets;

public interface AnimationStateChangedListener {
    void onAnimationStateChanged(AnimationState newState);
}
