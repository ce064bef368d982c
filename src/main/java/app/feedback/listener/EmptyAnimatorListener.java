/*
 * Animator listener that leaves each callback as AnimatorListenerAdapter's no-op.
 */
package app.feedback.listener;

import android.animation.AnimatorListenerAdapter;

public final class EmptyAnimatorListener extends AnimatorListenerAdapter {}
