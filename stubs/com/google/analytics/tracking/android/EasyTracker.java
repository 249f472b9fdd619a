/*
 * Stand-in for the Google Analytics tracker, an analytics service that is not rebuilt here: it
 * only logs the visits it is told of. See the README.
 */
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class EasyTracker {

	private static final EasyTracker INSTANCE = new EasyTracker();

	public static EasyTracker getInstance(Context context) {
		return INSTANCE;
	}

	/**
	 * Only logs the activity's class name, where the real EasyTracker sends a screen view to
	 * Google Analytics.
	 */
	public void activityStart(Activity activity) {
		Log.i("EasyTracker", "start " + activity.getClass().getName());
	}

	public void activityStop(Activity activity) {
		Log.i("EasyTracker", "stop " + activity.getClass().getName());
	}
}
