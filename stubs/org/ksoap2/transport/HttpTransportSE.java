/*
 * Stand-in for the ksoap2 SOAP client, which no registry here serves: only the members that the
 * app calls. See the README.
 */
package org.ksoap2.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParserException;

/** Posts an envelope to a web service over HTTP and reads the answer into it. */
public class HttpTransportSE {

	private final String url;

	public HttpTransportSE(String url) {
		this.url = url;
	}

	public void call(String soapAction, SoapSerializationEnvelope envelope)
			throws IOException, XmlPullParserException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			// A null action goes out as "null" here, where ksoap2 sends an empty quoted action.
			connection.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
			OutputStream out = connection.getOutputStream();
			out.write(envelope.toXml().getBytes("UTF-8"));
			out.close();
			// A SOAP fault comes with status 500 and is read like any other answer.
			InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream()
					: connection.getErrorStream();
			if (in == null)
				throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
			envelope.parse(in);
			in.close();
		} finally {
			connection.disconnect();
		}
	}
}
