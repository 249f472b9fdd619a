/*
 * Applies the saved language, starts three services, scales the header and footer margins to the
 * screen, then waits three seconds and opens either Tizer or Main. The "tizer" preference holds
 * the last versionCode for which Tizer was opened; it is written before tizerThread starts, so
 * Tizer opens once per new version and Main on later launches. A touch can end the wait on the
 * Main path early.
 */
package ir.lormevel.estekhare.arabic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Locale;

public class SplashScreen extends Activity {

	/** The thread to process splash screen events */
	private Thread mSplashThread;
	ImageView imgHeader, imgFooter;
	DisplayMetrics metrics;
	PackageInfo pInfo;

	private Thread tizerThread;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		// CODE FOR LANG
		SharedPreferences shp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		Resources res = getResources();
		DisplayMetrics dm = res.getDisplayMetrics();
		Configuration conf = res.getConfiguration();
		// Fallback language when no "Locale" preference is stored, e.g. a current locale of
		// "fa_IR" splits to "fa".
		String[] tmploc = conf.locale.toString().split("_");
		Locale myLocale = new Locale(shp.getString("Locale", tmploc[0]));
		conf.locale = myLocale;
		res.updateConfiguration(conf, dm);

		// CODE FOR ADS & UPDATE

		startService(new Intent(this, UpdateService.class));
		startService(new Intent(this, AdsService.class));
		startService(new Intent(this, Developers.class));

		imgHeader = (ImageView) findViewById(R.id.imgHeader);
		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		int width = metrics.widthPixels;
		int height = metrics.heightPixels;

		// Margins scale from a 1080x1920 reference with truncating integer division, e.g. on
		// 720x1280 the header gets 1280*110/1920 = 73 top and bottom and 720*98/1080 = 65 left and
		// right.
		int MPTopBottomHeader = height * 110 / 1920;
		int MPLeftRightHeader = width * 98 / 1080;
		RelativeLayout.LayoutParams lpimgHeader = new RelativeLayout.LayoutParams(
				imgHeader.getLayoutParams());

		lpimgHeader.setMargins(MPLeftRightHeader, MPTopBottomHeader,
				MPLeftRightHeader, MPTopBottomHeader);
		imgHeader.setLayoutParams(lpimgHeader);

		imgFooter = (ImageView) findViewById(R.id.imgFooter);

		int MPTopBottomFooter = height * 260 / 1920;
		int MPLeftRightFooter = width * 185 / 1080;
		// The footer's own params are changed in place, so its top margin keeps the layout value;
		// on 1280 pixels of height the bottom margin is 1280*260/1920 = 173.
		ViewGroup.MarginLayoutParams lpimgFooter = (ViewGroup.MarginLayoutParams) imgFooter
				.getLayoutParams();

		lpimgFooter.bottomMargin = MPTopBottomFooter;
		lpimgFooter.leftMargin = MPLeftRightFooter;
		lpimgFooter.rightMargin = MPLeftRightFooter;
		imgFooter.setLayoutParams(lpimgFooter);

		// The thread to wait for splash screen events
		mSplashThread = new Thread() {
			@Override
			public void run() {
				try {
					// wait needs the thread object's monitor; onTouchEvent takes the same monitor
					// and calls notifyAll, which ends this wait before the three seconds are up.
					synchronized (this) {
						// Wait given period of time or exit on touch
						wait(1000 * 3);
					}
				} catch (InterruptedException ex) {
				}

				finish();

				// Run next activity
				Intent intent = new Intent();
				intent.setClass(SplashScreen.this, Main.class);
				startActivity(intent);

			}
		};

		// Nothing notifies this thread, because onTouchEvent only wakes mSplashThread, so this
		// path always waits the full three seconds.
		tizerThread = new Thread() {
			@Override
			public void run() {
				try {
					synchronized (this) {
						// Wait given period of time
						wait(1000 * 3);
					}
				} catch (InterruptedException ex) {
				}

				finish();

				// Run next activity
				Intent intent = new Intent();
				intent.setClass(SplashScreen.this, Tizer.class);
				startActivity(intent);

			}
		};

		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		int versionNumber = pInfo.versionCode;

		shp = PreferenceManager.getDefaultSharedPreferences(this);
		// Example: with nothing stored the default 0 differs from a versionCode of 5, so 5 is
		// saved and Tizer plays; on the next launch 5 matches and the Main path runs.
		if (shp.getInt("tizer", 0) != versionNumber) {

			SharedPreferences.Editor editor = shp.edit();
			editor.putInt("tizer", versionNumber);
			editor.commit(); // applies changes

			tizerThread.start();
		} else
			mSplashThread.start();
	}

	/**
	 * Processes splash screen touch events
	 */
	@Override
	public boolean onTouchEvent(MotionEvent evt) {
		// Only ACTION_DOWN wakes the thread, and returning true consumes every touch event.
		if (evt.getAction() == MotionEvent.ACTION_DOWN) {
			synchronized (mSplashThread) {
				mSplashThread.notifyAll();
			}
		}
		return true;
	}

	/**
	 * Returns true only when an active network exists and is connected or connecting, and false
	 * when there is no active network.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}

}
