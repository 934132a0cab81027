/*
 * Stand-in for the RalvoZo data server behind ralvozo.common.Constant's URLs, on this machine:
 * it answers 200 to a POST on /RalvoZo/login/log, /event/log, /pay/log and /error/log, prints
 * each body, appends it to DIR/login.log (event.log, ...) and keeps it for received(path).
 */
package standins;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class DataServer {

	private static final String[] KINDS = { "login", "event", "pay", "error" };

	private final HttpServer server;
	private final Map<String, List<String>> received = new ConcurrentHashMap<String, List<String>>();

	public DataServer(int port, final File dir) throws IOException {
		dir.mkdirs();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		for (final String kind : KINDS) {
			final String path = "/RalvoZo/" + kind + "/log";
			received.put(path, new CopyOnWriteArrayList<String>());
			server.createContext(path, exchange -> {
				if (!"POST".equals(exchange.getRequestMethod())) {
					exchange.sendResponseHeaders(405, -1);
					exchange.close();
					return;
				}
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				System.out.println("data server " + path + ": " + body);
				synchronized (this) {
					try (Writer out = new FileWriter(new File(dir, kind + ".log"), StandardCharsets.UTF_8, true)) {
						out.write(body + "\n");
					}
				}
				received.get(path).add(body);
				exchange.sendResponseHeaders(200, -1);
				exchange.close();
			});
		}
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	/** The bodies posted to path, e.g. /RalvoZo/login/log, in the order they came. */
	public List<String> received(String path) {
		return received.get(path);
	}

	/** Forgets what was received; the files keep it. */
	public void clear() {
		for (List<String> bodies : received.values())
			bodies.clear();
	}

	public void stop() {
		server.stop(0);
	}
}
