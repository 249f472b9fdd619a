/*
 * Runs on the IntentService worker thread: if a network is up, it calls the CheckForTablighat SOAP
 * method. When the reply is neither "-10" nor "0", it compares the reply with the value cached in
 * the hidden .ads file on external storage. A first or changed value is written to that file, and
 * after a pause the Ads activity is opened. That file is the only state kept between runs, so
 * repeated identical replies open Ads only once.
 */
package ir.lormevel.estekhare.arabic;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.MalformedURLException;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

public class AdsService extends IntentService {

	 public AdsService() {
         super("info.afrand.android.lormevel.estekhare.AdsService");
     }
	 
	@Override
    protected void onHandleIntent(Intent intent) {	
    	// The same path is rebuilt in writeToFile and readFromFile. Whether the file exists
    	// decides if any reply was ever stored.
    	File verFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/.ads");
		// First Check network connectivity
		if (isOnline(getApplicationContext())) {
	        final String NAMESPACE = "http://tempuri.org/";
	        	String METHOD_NAME = "CheckForTablighat";
	        	String SOAP_ACTION = "http://tempuri.org/CheckForTablighat";
		        SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
		        SoapSerializationEnvelope newSoap = new SoapSerializationEnvelope(SoapEnvelope.VER11);
		        // dotNet makes ksoap2 shape the request the way an ASP.NET .asmx service expects.
		        newSoap.dotNet = true;
		        newSoap.setOutputSoapObject(request);
		        HttpTransportSE httpTransport = new HttpTransportSE ("http://portal.example/WebServiceMobile/Tablighat.asmx");
		        try {
		        	try {
						httpTransport.call(SOAP_ACTION, newSoap);
					} catch (XmlPullParserException e1) {
						e1.printStackTrace();
						// A reply that cannot be parsed ends this run without touching the cached
						// file, so the next intent tries again.
						return;
					}  
		        	// "-10" and "0" are handled as status codes. Any other text is taken as the
		        	// current ad value.
		        	String str = newSoap.getResponse().toString();
		        	if (str.equals("-10")) {
		        		Log.i("ok", "bad request");
		        	}
		        	else if (str.equals("0")) {
		        		Log.e("ok", "no update");
		        	}
		        	else {
		        		
		        		if (!verFile.exists()) {
		        			// On the first stored reply there is nothing to compare with, so Ads
		        			// is always opened.
		        			verFile.createNewFile();
		        			writeToFile(str);
		        			// NEW_TASK is required because a service has no activity task of its
		        			// own to start into.
		        			Intent i = new Intent(this, Ads.class);
		        			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		        			i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		        			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		        			try {
		        			    synchronized (this) {
		        			        // Nothing calls notify on this object, so the wait only pauses
		        			        // the worker thread for about 10 seconds (15 in the other
		        			        // branch) before starting the activity. An interrupt just cuts
		        			        // the pause short.
		        			        wait(10*1000);
		        			    }
		        			} 
		        			catch(InterruptedException ex) {                    
		        			}
		        			startActivity(i);
		        		}
		        		else {
		        			// Only the first stored line is compared. For a single-line reply, an
		        			// unchanged value opens nothing and rewrites nothing.
		        			if (!str.equals(readFromFile())) {
			        			writeToFile(str);
			        			Intent i = new Intent(this, Ads.class);
			        			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			        			i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			        			i.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			        			i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			        			try {
			        			    synchronized (this) {
			        			        wait(15*1000);
			        			    }
			        			} 
			        			catch(InterruptedException ex) {                    
			        			}
			        			startActivity(i);
			        		}
		        		}
		        	}
				} catch (IOException e) {
					// Failures of the network call or of createNewFile are only logged, and the
					// run ends.
					Log.e("ok", e.toString());
				}
		}
    }
    
    // check network connection
   	public static boolean isOnline(Context context) {
   	    ConnectivityManager cm =
   	        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
   	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
   	    // A link that is still connecting counts as online, so the SOAP call can still fail and
   	    // end in the IOException handler.
   	    if (netInfo != null && netInfo.isConnectedOrConnecting()) {
   	        return true;
   	    }
   	    return false;
   	}
    
    private void writeToFile(String data) {
        try {
        	File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+"/.ads");
			// FileWriter truncates the file, so it always holds only the latest reply.
			try (Writer output = new BufferedWriter(new FileWriter(file))) {
                output.write(data);
            }
        }
        catch (IOException e) {
            Log.e("Exception", "File write failed: " + e.toString());
        } 
    }
 
    private String readFromFile() {	
    	String ret = "";
		try {
			FileReader fReader = new FileReader(Environment.getExternalStorageDirectory().getAbsolutePath()+"/.ads");
			BufferedReader bReader = new BufferedReader(fReader);
	        // readLine returns null for an empty file. If opening or reading fails, the initial
	        // value is returned instead.
	        ret = bReader.readLine();				
	        bReader.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
    }
    
}
