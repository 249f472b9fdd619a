/*
 * Tests the services and the page that talk to the portal, using a local HttpServer from
 * Portal.start that serves the given ad and app versions. The http.proxyHost and proxyPort
 * properties route each plain-HTTP request to that server, and @After clears them again. Each test
 * calls onHandleIntent itself, on the test thread, so every check runs synchronously.
 */
package ir.lormevel.estekhare.arabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import portal.Portal;

@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

	private final Application app = RuntimeEnvironment.getApplication();
	private final NotificationManager notifications = (NotificationManager) app
			.getSystemService(Context.NOTIFICATION_SERVICE);
	private HttpServer portal;

	/** Starts the portal stand-in with the given versions and points the HTTP proxy at it. */
	private void portal(String adVersion, String appVersion) throws Exception {
		// A running server is stopped first, so each call serves only the new versions; port 0
		// lets the system pick a free port.
		if (portal != null)
			portal.stop(0);
		portal = Portal.start(0, adVersion, appVersion);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(portal.getAddress().getPort()));
	}

	@After
	public void stopPortal() {
		if (portal != null)
			portal.stop(0);
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	@Test
	public void newAdVersionIsSavedAndOpensAdsOnce() throws Exception {
		// The ad version marker is a file named .ads in external storage.
		File verFile = new File(Environment.getExternalStorageDirectory(), ".ads");
		AdsService service = Robolectric.buildService(AdsService.class).create().get();
		portal("0", "1");
		service.onHandleIntent(null);
		// Ad version 0 writes no marker and opens nothing.
		assertFalse(verFile.exists());
		portal("5", "1");
		service.onHandleIntent(null);
		// A newer ad version is written as text and starts Ads once; handling the same version
		// again starts nothing.
		assertEquals("5", new String(Files.readAllBytes(verFile.toPath())));
		assertEquals(Ads.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		service.onHandleIntent(null);
		assertNull(shadowOf(app).getNextStartedActivity());
		// An empty marker, as an earlier failed write leaves it, counts as an older version.
		Files.write(verFile.toPath(), new byte[0]);
		service.onHandleIntent(null);
		assertEquals("5", new String(Files.readAllBytes(verFile.toPath())));
		assertEquals(Ads.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void adsPageLoadsWithJavaScriptAndExitCloses() {
		Ads ads = Robolectric.buildActivity(Ads.class).setup().get();
		WebView page = (WebView) ads.findViewById(R.id.wv);
		assertEquals("http://portal.example/Ads/default.aspx", shadowOf(page).getLastLoadedUrl());
		assertTrue(page.getSettings().getJavaScriptEnabled());
		ads.findViewById(R.id.btnExit).performClick();
		assertTrue(ads.isFinishing());
	}

	@Test
	public void updateNotificationOnlyForANewerVersion() throws Exception {
		UpdateService service = Robolectric.buildService(UpdateService.class).create().get();
		portal("0", "1");
		service.onHandleIntent(null);
		assertEquals(0, shadowOf(notifications).size());
		portal("0", "2");
		service.onHandleIntent(null);
		// 1200 is the id UpdateService posts under; app version 1 posts nothing and 2 does, so the
		// installed versionCode is taken to be 1.
		Notification notification = shadowOf(notifications).getNotification(1200);
		assertEquals("http://portal.example/Apps/" + app.getPackageName(),
				shadowOf(notification.contentIntent).getSavedIntent().getDataString());
	}

	@Test
	public void noticeAtFibonacciOpenCountsAboveSeven() {
		Developers service = Robolectric.buildService(Developers.class).create().get();
		// Each round stores opened-1 and runs the service once. Notice 1100 must appear only when
		// the new count is 8, a Fibonacci number above 7, and not for 7 or 9; the final count of 9
		// shows that each run adds one.
		for (int opened = 7; opened <= 9; opened++) {
			PreferenceManager.getDefaultSharedPreferences(app).edit()
					.putInt("opened", opened - 1).commit();
			service.onHandleIntent(null);
			assertEquals(opened == 8, shadowOf(notifications).getNotification(1100) != null);
			// cancelAll empties the notification list, so each round checks only its own notice.
			notifications.cancelAll();
		}
		assertEquals(9, PreferenceManager.getDefaultSharedPreferences(app).getInt("opened", 0));
	}
}
