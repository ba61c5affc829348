/*
 * Stand-in support: the common part of the local HTTP servers (JDK HttpServer) that stand for the outside
 * servers the program talks to (e-Factura API, Memshare server, export URL).
 */
package standins;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public abstract class HttpStandIn {
	protected static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private final HttpServer server;

	/** @param port 0 takes a free port */
	protected HttpStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange, exchange.getRequestURI().getPath(), body(exchange));
			} catch (RuntimeException e) {
				answer(exchange, 400, String.valueOf(e));
			}
		});
		server.start();
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	protected abstract void handle(HttpExchange exchange, String path, String body) throws IOException;

	private static String body(HttpExchange exchange) throws IOException {
		InputStream in = exchange.getRequestBody();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		in.transferTo(out);
		return out.toString(StandardCharsets.UTF_8);
	}

	protected static void answer(HttpExchange exchange, int status, String text) throws IOException {
		byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		OutputStream out = exchange.getResponseBody();
		out.write(bytes);
		out.close();
	}
}
