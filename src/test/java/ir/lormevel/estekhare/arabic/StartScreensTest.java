/*
 * Checks the start screens. A first run goes from the splash to the intro clip and then to Main,
 * and the intro starts Main only once. A later run, with the tizer preference set to 1, waits on
 * the splash until a touch. The splash applies the saved Locale preference and starts the update,
 * ads and Developers services in that order. Hand-offs that come after a delay are awaited by
 * polling in real time.
 */
package ir.lormevel.estekhare.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.VideoView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

	/** The next activity that the given one starts within the given time, or null. */
	private static Intent handedOn(Activity activity, long millis) throws InterruptedException {
		long end = System.currentTimeMillis() + millis;
		Intent next;
		// Polls every 20 ms until the activity has started something or the time runs out; a null
		// result means nothing started in time, which the later-run test relies on.
		while ((next = shadowOf(activity).getNextStartedActivity()) == null
				&& System.currentTimeMillis() < end)
			Thread.sleep(20);
		return next;
	}

	@Test
	public void firstRunPlaysTheIntroThenOpensMainOnce() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// Up to six seconds are allowed for the splash to move on by itself on a first run.
		Intent tizer = handedOn(splash, 6000);
		assertEquals(Tizer.class.getName(), tizer.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Tizer intro = Robolectric.buildActivity(Tizer.class, tizer).setup().get();
		MediaPlayer.OnCompletionListener clipEnd = shadowOf(
				(VideoView) intro.findViewById(R.id.vdoSplash)).getOnCompletionListener();
		// Completion is fired twice to check that Main is started only once and that the intro
		// then finishes.
		clipEnd.onCompletion(null);
		clipEnd.onCompletion(null);
		assertEquals(Main.class.getName(),
				shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(intro).getNextStartedActivity());
		assertTrue(intro.isFinishing());
	}

	@Test
	public void laterRunShowsTheSplashUntilATouchThenMain() throws Exception {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("tizer", 1).commit();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// With the intro already seen, 300 ms pass with nothing started; a touch down must then
		// start Main within 1.5 s.
		assertNull(handedOn(splash, 300));
		long now = SystemClock.uptimeMillis();
		splash.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Intent main = handedOn(splash, 1500);
		assertEquals(Main.class.getName(), main.getComponent().getClassName());
	}

	@Test
	public void splashAppliesTheSavedLocaleAndAsksForTheServices() {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("Locale", "fa").commit();
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertEquals("fa", splash.getResources().getConfiguration().locale.getLanguage());
		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// getNextStartedService hands back services in the order they were started, so the
		// expected order is checked as well.
		for (Class<?> service : new Class<?>[] {UpdateService.class, AdsService.class, Developers.class})
			assertEquals(service.getName(),
					application.getNextStartedService().getComponent().getClassName());
	}
}
