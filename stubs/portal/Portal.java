/*
 * Stand-in for portal.example, the ad and notice service that the app calls: a plain HTTP server
 * with no more than those calls need. It answers CheckForTablighat with the ad version and
 * CheckForUpdate with the app version it was started with, and serves a plain ads page. The app
 * reaches it through Java's HTTP proxy setting (http.proxyHost=127.0.0.1, http.proxyPort=PORT).
 *
 * Start: java stubs/portal/Portal.java PORT AD_VERSION APP_VERSION
 */
package portal;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class Portal {

	public static HttpServer start(int port, String adVersion, String appVersion) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/WebServiceMobile/Tablighat.asmx", soap("CheckForTablighat", adVersion));
		server.createContext("/WebServiceMobile/Update.asmx", soap("CheckForUpdate", appVersion));
		server.createContext("/Ads/default.aspx", exchange -> reply(exchange, 200, "text/html",
				"<html><body><h1>portal.example</h1><p>Ads stand-in</p></body></html>"));
		server.start();
		return server;
	}

	/** Answers a SOAP 1.1 call of the given method with the given result, others with a fault. */
	private static HttpHandler soap(String method, String result) {
		return exchange -> {
			exchange.getRequestBody().readAllBytes();
			String action = String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction"));
			boolean known = action.replace("\"", "").endsWith("/" + method);
			String body = known
					? "<" + method + "Response xmlns=\"http://tempuri.org/\"><" + method + "Result>"
							+ result + "</" + method + "Result></" + method + "Response>"
					: "<soap:Fault><faultcode>soap:Client</faultcode><faultstring>Unknown action "
							+ action + "</faultstring></soap:Fault>";
			System.out.println("portal.example: " + action + (known ? " answered " + result : " refused"));
			reply(exchange, known ? 200 : 500, "text/xml",
					"<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap="
							+ "\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>" + body
							+ "</soap:Body></soap:Envelope>");
		};
	}

	private static void reply(HttpExchange exchange, int status, String type, String body)
			throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), args[1], args[2]);
		System.out.println("portal.example stand-in on 127.0.0.1:" + args[0]);
	}
}
