/*
 * Starts view animations for four cases: a progress bar filling to 100, a delayed scale-in for
 * like or dislike buttons, and slide-up and slide-down moves for card views. The methods share no
 * state, and each builds and starts its own animation object. getInstance returns the stored
 * instance when the field is set and otherwise a new object.
 */
package com.privaria.animationmanager;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

public class AnimationManager {
	private static AnimationManager instance;

	public static AnimationManager getInstance() {
		return instance == null ? new AnimationManager() : instance;
	}

	private AnimationManager() {
	}

	/**
	 * custom progress bar animation
	 * 
	 * @param pBar
	 */
	public void customProgressBarAnimation(ProgressBar pBar) {
		pBar.setVisibility(View.VISIBLE);
		// ObjectAnimator calls setProgress through the "progress" property, moving from the bar's
		// current value to 100 over 500 ms and slowing near the end.
		ObjectAnimator animation = ObjectAnimator
				.ofInt(pBar, "progress", 100); // animate towards this value
		animation.setDuration(500); // in milliseconds
		animation.setInterpolator(new DecelerateInterpolator());
		animation.start();
	}

	/**
	 * Animates like & dislike button
	 * 
	 * @param object
	 * @param buttonAnimationListener
	 */
	public void animatelikeDislikeButton(Object object,
			Animation.AnimationListener buttonAnimationListener) {
		// Grows from 60% to full size on both axes, pivoting on the view's centre (half its own
		// width and height); it begins 500 ms after start, lasts 1000 ms, and fill-after keeps the
		// final size.
		ScaleAnimation animation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f,
				Animation.RELATIVE_TO_SELF, 0.5f,Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setStartOffset(500);
		animation.setDuration(1000);
		animation.setFillAfter(true);
		// Only a Button or ImageButton gets the animation; for any other object nothing moves,
		// though the listener is still attached below.
		if (object instanceof Button) {
			Button btn = (Button) object;
			btn.startAnimation(animation);
		} else if (object instanceof ImageButton) {
			ImageButton btn = (ImageButton) object;
			btn.startAnimation(animation);
		}

		animation.setAnimationListener(buttonAnimationListener);
	}

	/**
	 * Shows cards with slide up animations
	 * 
	 * @param view
	 * @param cardsAnimationListener
	 */
	public void showCardsWithAnimation(View view,
			Animation.AnimationListener cardsAnimationListener) {
		view.clearAnimation();
		view.setVisibility(View.VISIBLE);
		// Y starts one full parent height down and ends at 0, so the view slides up into place
		// from below the parent's bottom edge in 200 ms at constant speed.
		TranslateAnimation tMAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_PARENT, 0,Animation.RELATIVE_TO_PARENT, 0,
				Animation.RELATIVE_TO_PARENT, 1,Animation.RELATIVE_TO_PARENT, 0);
		tMAnimation1.setInterpolator(new LinearInterpolator());
		tMAnimation1.setDuration(200);
		tMAnimation1.setFillAfter(true);
		tMAnimation1.setAnimationListener(cardsAnimationListener);
		view.startAnimation(tMAnimation1);
	}

	/**
	 * Hides cards with slide down animation
	 * 
	 * @param view
	 * @param offset
	 */
	public void hideCardsWithAnimation(final View view, long offset) {
		view.clearAnimation();
		// Y goes from 0 to one of the view's own heights down, speeding up, after the given offset
		// in milliseconds; fill-after keeps it drawn there while its visibility and layout bounds
		// stay unchanged.
		TranslateAnimation tMAnimation1 = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0.0f,Animation.RELATIVE_TO_SELF, 0.0f,
				Animation.RELATIVE_TO_SELF, 0f,Animation.RELATIVE_TO_SELF, 1f);
		tMAnimation1.setInterpolator(new AccelerateInterpolator());
		tMAnimation1.setStartOffset(offset);
		tMAnimation1.setDuration(200);
		tMAnimation1.setFillAfter(true);
		tMAnimation1.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) { }
			public void onAnimationRepeat(Animation animation) { }
			public void onAnimationEnd(Animation animation) { }
		});
		view.startAnimation(tMAnimation1);
	}
}
