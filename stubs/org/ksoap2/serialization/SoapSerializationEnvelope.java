/*
 * Stand-in for the ksoap2 SOAP client, which no registry here serves: only the members that the
 * app calls. See the README.
 */
package org.ksoap2.serialization;

import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** A SOAP 1.1 envelope: writes the request and reads the result out of the answer. */
public class SoapSerializationEnvelope extends SoapEnvelope {

	private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	/** .NET services take the parameters in the method's namespace. */
	public boolean dotNet;
	private SoapObject request;
	private String response;

	/**
	 * The version is ignored, so this envelope always writes SOAP 1.1, where ksoap2 picks the
	 * envelope namespaces from it.
	 */
	public SoapSerializationEnvelope(int version) {
	}

	public void setOutputSoapObject(SoapObject request) {
		this.request = request;
	}

	/** The result element's text, or a fault when the answer held none. */
	public Object getResponse() throws IOException {
		// A fault gives a plain IOException here, where ksoap2 throws its SoapFault; a result
		// comes back as a String, not ksoap2's SoapPrimitive.
		if (response == null)
			throw new IOException("SOAP fault: the answer holds no result");
		return response;
	}

	/** The request as the body of a SOAP 1.1 envelope. */
	public String toXml() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>")
				.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		String method = dotNet ? request.name : "n0:" + request.name;
		xml.append('<').append(method).append(dotNet ? " xmlns=\"" : " xmlns:n0=\"")
				.append(request.namespace).append("\">");
		for (Map.Entry<String, Object> property : request.properties.entrySet())
			xml.append('<').append(property.getKey()).append('>')
					.append(escape(String.valueOf(property.getValue())))
					.append("</").append(property.getKey()).append('>');
		return xml.append("</").append(method).append("></soap:Body></soap:Envelope>").toString();
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** Reads the answer: Body, then the method's response element, then its result element. */
	public void parse(InputStream answer) throws IOException, XmlPullParserException {
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(answer, null);
		response = null;
		int bodyDepth = -1;
		for (int event = parser.next(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG)
				continue;
			if (bodyDepth < 0 && "Body".equals(parser.getName()) && ENV.equals(parser.getNamespace()))
				bodyDepth = parser.getDepth();
			else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 1 && "Fault".equals(parser.getName()))
				return;
			else if (bodyDepth > 0 && parser.getDepth() == bodyDepth + 2) {
				response = parser.nextText();
				return;
			}
		}
	}
}
