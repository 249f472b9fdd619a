/*
 * Counts how many times the service has handled an intent, stored under "opened" in the default
 * shared preferences, and on selected counts posts a notification that opens the portal site. The
 * count is incremented and saved before the test runs. The notification id 1100 is fixed, so each
 * new notification replaces the previous one.
 */
package ir.lormevel.estekhare.arabic;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

public class Developers extends IntentService {

	 public Developers() {
           super("mj.ghadir.showadnotify.Developers");
     }
	 
    @Override
    protected void onHandleIntent(Intent intent) {
    	SharedPreferences shp = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        int opened = shp.getInt("opened", 0);
        opened++;
        SharedPreferences.Editor editor = shp.edit();
        editor.putInt("opened", opened);
        // commit writes synchronously, which is acceptable on the worker thread and keeps the
        // count persisted even if the notification step throws.
        editor.commit();
        // Notify only when the open count is a Fibonacci number above 7
        int i = 0;
        int j = 1;
        int k = 0;
        // For opened ≤ 7, the first pass sets k to 0 and breaks, so k never equals the positive
        // count. Otherwise continue jumps to the while test, and k runs 1, 2, 3, 5, 8, 13, … until
        // it reaches opened. For example, opened 8 stops at k 8 and notifies, while opened 9 stops
        // at 13 and does not.
        do
        {
          k = i+j;
          i = j;
          j = k;
          if(opened > 7)
          {
        	  continue;
          }
          k = 0;
          break;
        } while(k < opened);
        if(k == opened) {
        	String message;
        	Intent callIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://portal.example"));
        	// Tapping the notification fires an ACTION_VIEW intent for the site, which lets any
        	// installed browser handle it.
        	PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, callIntent, 0);
        	String serviceString = Context.NOTIFICATION_SERVICE;
        	NotificationManager nManager = (NotificationManager) getSystemService(serviceString);
        	CharSequence from = "portal.example";
        	message = "پایگاه اطلاع رسانی نمونه";        	
        	int icon = R.drawable.ic_launcher;
        	CharSequence notice = "Notify";
        	long when = System.currentTimeMillis();        	
        	Notification notification = new Notification.Builder(this).setSmallIcon(icon)
        			.setTicker(notice).setWhen(when).setContentTitle(from)
        			.setContentText(message).setContentIntent(pendingIntent).build();
        	notification.flags |= Notification.FLAG_AUTO_CANCEL;
        	notification.flags |= Notification.FLAG_ONGOING_EVENT;
        	nManager.notify(1100, notification);
        }
    }
}
