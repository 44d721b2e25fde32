/*
 * Wraps ObjectAnimator.ofFloat with a duration and a start delay. The wrappers only fix the
 * property name, and every animator is returned unstarted, for the caller to play or add to a set.
 */
package com.eldario.utils;

import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Builds single property animators for an AnimatorSet. Durations and delays are milliseconds.
 */
public class AnimatorHelper {

    public static ObjectAnimator animateProperty(View target, String property, float from, float to,
                                                 long duration, long startDelay) {
        // The property string must name a float setter on the View, such as "alpha" for setAlpha.
        ObjectAnimator animator = ObjectAnimator.ofFloat(target, property, from, to);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    public static ObjectAnimator fade(View target, float from, float to, long duration, long startDelay) {
        return animateProperty(target, "alpha", from, to, duration, startDelay);
    }

    public static ObjectAnimator translateY(View target, float from, float to, long duration, long startDelay) {
        return animateProperty(target, "translationY", from, to, duration, startDelay);
    }

    /**
     * Turns the view to the given angle in degrees.
     */
    public static ObjectAnimator rotate(View target, long duration, long startDelay, float degrees) {
        // Starts from the view's current rotation, so a second call continues from wherever the
        // first ended; here degrees is the last argument, unlike in the other helpers.
        return animateProperty(target, "rotation", target.getRotation(), degrees, duration, startDelay);
    }
}
