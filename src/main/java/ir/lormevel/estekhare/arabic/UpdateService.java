/*
 * Asks a SOAP web service for the newest version code offered for this package, and posts a
 * notification when that code is above the installed versionCode. Tapping the notification opens
 * the app's portal page in a viewer. The check runs on IntentService's worker thread and does
 * nothing offline. Network, parsing and package-lookup failures are only logged. OnlineTest drives
 * it against a local server through the HTTP proxy settings.
 */
package ir.lormevel.estekhare.arabic;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.util.Log;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class UpdateService extends IntentService {

	public UpdateService() {
		// The name only labels the worker thread that IntentService runs onHandleIntent on.
		super("ir.lormevel.estekhare.arabic.UpdateService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// First Check network connectivity
		if (AdsService.isOnline(getApplicationContext())) {
			final String NAMESPACE = "http://tempuri.org/";
			String METHOD_NAME = "CheckForUpdate";
			String SOAP_ACTION = "http://tempuri.org/CheckForUpdate";
			SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
			request.addProperty("packageName", getPackageName());
			SoapSerializationEnvelope newSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);
			// dotNet makes ksoap2 write the request in the form that .NET web services expect.
			newSoap.dotNet = true;
			newSoap.setOutputSoapObject(request);
			HttpTransportSE httpTransport = new HttpTransportSE("http://portal.example/WebServiceMobile/Update.asmx");
			try {
				// call blocks until the reply is parsed into the envelope, which is why this work
				// belongs on the worker thread.
				httpTransport.call(SOAP_ACTION, newSoap);
				// The newest version code of this app that the portal offers
				int newest = Integer.parseInt(newSoap.getResponse().toString());
				int installed = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
				if (newest > installed) {
					Intent callIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://portal.example/Apps/" + getPackageName()));
					PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, callIntent, 0);
					// setAutoCancel removes the notice once it is tapped.
					Notification notification = new Notification.Builder(this)
							.setSmallIcon(R.drawable.ic_launcher).setTicker("Update")
							.setContentTitle(getString(R.string.app_name))
							.setContentText("نسخة جديدة من التطبيق متوفرة")
							.setContentIntent(pendingIntent).setAutoCancel(true).build();
					NotificationManager nManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
					// The fixed id 1200 makes a repeat check replace the earlier notice instead of
					// adding another; OnlineTest looks the notice up by this id.
					nManager.notify(1200, notification);
				}
			} catch (IOException | XmlPullParserException | PackageManager.NameNotFoundException e) {
				Log.e("update", e.toString());
			}
		}
	}
}
