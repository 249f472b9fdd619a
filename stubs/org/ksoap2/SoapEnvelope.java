/*
 * Stand-in for the ksoap2 SOAP client, which no registry here serves: only the members that the
 * app calls. See the README.
 */
package org.ksoap2;

public class SoapEnvelope {

	/** SOAP 1.1, the only version that this stand-in writes. */
	public static final int VER11 = 110;
}
