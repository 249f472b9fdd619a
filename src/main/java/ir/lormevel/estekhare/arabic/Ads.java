/*
 * Shows a remote web page in a WebView with JavaScript turned on, with a button that simply
 * finishes the activity; AdsService launches it when a new reply arrives.
 */
package ir.lormevel.estekhare.arabic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

public class Ads extends Activity {
	WebView wv;
	Button btnExit;
	@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			this.setContentView(R.layout.ads);
			
			wv = (WebView) findViewById(R.id.wv);
			btnExit = (Button) findViewById(R.id.btnExit);
			btnExit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});
			// Settings are applied before loadUrl so the page's scripts already run on its first
			// load.
			wv.getSettings().setJavaScriptEnabled(true);
			wv.loadUrl("http://portal.example/Ads/default.aspx");
			
	}
}
