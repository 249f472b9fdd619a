/*
 * Plays the video bundled as raw resource "splash" and opens Main when playback completes. If any
 * exception occurs while the video is being set up or started, Main opens at once. Both paths go
 * through jump.
 */
package ir.lormevel.estekhare.arabic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

public class Tizer extends Activity {

	VideoView vidHolder;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tizer);

		try {

			vidHolder = (VideoView) findViewById(R.id.vdoSplash);
			Uri video = Uri.parse("android.resource://" + getPackageName()
					+ "/" + R.raw.splash);
			vidHolder.setVideoURI(video);
			vidHolder.setZOrderOnTop(true);
			vidHolder
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

						@Override
						public void onCompletion(MediaPlayer mp) {
							jump();

						}
					});
			vidHolder.start();

		} catch (Exception ex) {
			jump();
		}
	}

	/**
	 * Opens the main screen and closes this one
	 */
	private void jump() {
		// Once this activity is finishing, a repeated call returns here and does not start Main
		// again.
		if (isFinishing())
			return;
		startActivity(new Intent(this, Main.class));
		finish();
	}

}
