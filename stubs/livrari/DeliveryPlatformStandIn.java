/*
 * Stand-in for the delivery platform, an outside HTTP server (JDK HttpServer on 127.0.0.1) that the program asks for
 * its orders (RestaurantServices; the setting livrariOrdersUrl points at http://127.0.0.1:<port>/orders):
 * - GET /orders: the orders it holds, as {count, orders}; POST /orders with a JSON array of orders adds them.
 * Run: java -cp 'target/classes:target/lib/*' livrari.DeliveryPlatformStandIn <port> [orders.json]
 */
package livrari;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class DeliveryPlatformStandIn {
	public final JsonArray orders = new JsonArray();
	private final HttpServer server;

	public DeliveryPlatformStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/orders", this::orders);
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/orders";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void add(JsonArray added) {
		orders.addAll(added);
	}

	private synchronized void orders(HttpExchange exchange) throws IOException {
		String body = "OK";
		if ("POST".equals(exchange.getRequestMethod())) {
			add(JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray());
		} else {
			JsonObject list = new JsonObject();
			list.addProperty("count", orders.size());
			list.add("orders", orders);
			body = list.toString();
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		DeliveryPlatformStandIn platform = new DeliveryPlatformStandIn(Integer.parseInt(args[0]));
		if (args.length > 1) {
			platform.add(JsonParser.parseReader(new FileReader(args[1], StandardCharsets.UTF_8)).getAsJsonArray());
		}
		System.out.println("Delivery platform stand-in on " + platform.getUrl() + ", " + platform.orders.size() + " orders");
	}
}
