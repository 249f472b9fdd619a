/*
 * Walks the start-up chain as the platform would: each activity is built from the intent its
 * predecessor started. The services the first activity asked for are each created and given one
 * start command. Each step waits up to ten seconds, sleeping and idling the main looper so delayed
 * hand-offs can run, and it fails if a screen starts nothing. Reaching Main ends the walk, and the
 * visible view tree is then printed depth first.
 */
package ir.lormevel.estekhare.arabic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app on Robolectric, its host, doing the host's part as Android does: it launches the
 * manifest's launcher activity, starts each activity and service the app asks for, plays the
 * intro clip to its end, and prints what the main screen shows.
 * Run: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		// The launch intent comes from the manifest's launcher entry, so the chain starts wherever
		// the app itself starts.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity activity = launch(intent);
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// Services are collected once, right after the first activity, so services started by
		// later screens are not run.
		for (Intent service; (service = application.getNextStartedService()) != null;) {
			System.out.println("service " + service.getComponent().getShortClassName());
			Robolectric.buildService(Class.forName(service.getComponent().getClassName())
					.asSubclass(Service.class), service).create().startCommand(0, 1);
		}
		while (!(activity instanceof Main)) {
			// Real time is checked because delayed messages become due only as time passes and the
			// looper is then idled.
			for (long end = System.currentTimeMillis() + 10000; (intent = shadowOf(activity)
					.getNextStartedActivity()) == null;) {
				if (System.currentTimeMillis() > end)
					throw new IllegalStateException(activity + " handed on to nothing");
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}
			activity = launch(intent);
			// The intro clip never plays here, so its completion is fired by hand to let the intro
			// hand on.
			if (activity instanceof Tizer)
				shadowOf((VideoView) activity.findViewById(R.id.vdoSplash))
						.getOnCompletionListener().onCompletion(null);
		}
		print(activity.getWindow().getDecorView());
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		System.out.println("activity " + intent.getComponent().getShortClassName());
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	/** Prints the text of each view on screen. */
	private static void print(View view) {
		// Views that are invisible or gone are skipped together with all their children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// JustifiedTextView is a plain View, not a TextView, so it needs its own branch for its
		// text to be printed.
		if (view instanceof TextView)
			System.out.println(((TextView) view).getText());
		else if (view instanceof JustifiedTextView)
			System.out.println(((JustifiedTextView) view).getText());
		else if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
	}
}
