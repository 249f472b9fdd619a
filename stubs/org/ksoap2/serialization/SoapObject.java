/*
 * Stand-in for the ksoap2 SOAP client, which no registry here serves: only the members that the
 * app calls. See the README.
 */
package org.ksoap2.serialization;

import java.util.LinkedHashMap;
import java.util.Map;

/** A call: the method's namespace and name, and its parameters in order. */
public class SoapObject {

	final String namespace;
	final String name;
	final Map<String, Object> properties = new LinkedHashMap<String, Object>();

	public SoapObject(String namespace, String name) {
		this.namespace = namespace;
		this.name = name;
	}

	/**
	 * A repeated name overwrites the earlier value in its first position here, where ksoap2 keeps
	 * both as separate properties.
	 */
	public SoapObject addProperty(String name, Object value) {
		properties.put(name, value);
		return this;
	}
}
