/*
 * Stand-in for the redemption server behind KooExchange, on this machine. A POST on
 * /RedemptionCodeCheck/Redemption carries the form fields code, imei, gameId, channelId and
 * version; the code is checked against the codes file it is given (code=what it redeems). A
 * valid code is answered 200 with what it redeems and marked used; an unknown or used code is
 * refused with 403.
 */
package standins;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class RedemptionServer {

	private final HttpServer server;
	private final Properties codes = new Properties();

	public RedemptionServer(int port, File codesFile) throws IOException {
		try (InputStream in = new FileInputStream(codesFile)) {
			codes.load(in);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/RedemptionCodeCheck/Redemption", exchange -> {
			Map<String, String> form = new HashMap<String, String>();
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			for (String field : body.split("&")) {
				String[] pair = field.split("=", 2);
				if (pair.length == 2)
					form.put(URLDecoder.decode(pair[0], StandardCharsets.UTF_8),
							URLDecoder.decode(pair[1], StandardCharsets.UTF_8));
			}
			String redeems = null;
			String code = form.get("code");
			if ("POST".equals(exchange.getRequestMethod()) && code != null) {
				synchronized (codes) {
					redeems = (String) codes.remove(code);
				}
			}
			System.out.println("redemption server: " + form + " -> " + (redeems == null ? "refused" : redeems));
			byte[] answer = (redeems == null ? "unknown or used code" : redeems).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(redeems == null ? 403 : 200, answer.length);
			exchange.getResponseBody().write(answer);
			exchange.close();
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}
}
