/*
 * Image view that starts, from its constructor, an endless pulse that scales the image to 120%
 * around its centre and back, each way taking 500 ms.
 */
package com.selvivan.henner.core.views.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Loading indicator that pulsates.
 */
public class PulsarLoadingIndicator extends AppCompatImageView {
	public PulsarLoadingIndicator(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		startPulse();
	}

	private void startPulse() {
		final ScaleAnimation animation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		animation.setDuration(500);
		// REVERSE makes every other repeat run from 1.2 back to 1, so one full pulse lasts 1000
		// ms.
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);

		startAnimation(animation);
	}
}
