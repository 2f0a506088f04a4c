package org.pelrolor.teeth.anim;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.AnimationUtils;

import org.pelrolor.teeth.R;

/**
 * Short click animations for the app's buttons and squares
 */
public class Anim {

	public static void animate(Activity activity, View v) {
		v.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.fade));
	}

	/**
	 * Animates the view, then starts the intent; any failure to start it reaches the caller.
	 */
	public static void animateAndLaunch(Activity activity, Intent intent, View v) {
		animate(activity, v);
		activity.startActivity(intent);
	}
}
