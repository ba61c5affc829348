/*
 * Stand-in for the online shop, an outside HTTP server (JDK HttpServer on 127.0.0.1):
 * - GET /products?reference=R&index=N: the page N (1-based) of the products changed after the update reference R,
 *   as the product import reads it: {index, totalCount, totalIndex, createdAfter, products}; each product it holds
 *   gets the next update reference when it is added; POST /products with a JSON array adds products.
 * - POST /stoc: keeps the body and the headers of each stock upload; GET /stoc lists the bodies kept.
 * Run: java -cp 'target/classes:target/lib/*' onlineshop.OnlineShopStandIn <port> [products.json] [page size]
 */
package onlineshop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Vector;

public class OnlineShopStandIn {
	public final List<JsonObject> products = new Vector<JsonObject>();
	public final List<String> requests = new Vector<String>();
	public final List<String> uploads = new Vector<String>();
	public final List<Headers> uploadHeaders = new Vector<Headers>();
	private final HttpServer server;
	private final int pageSize;
	private long lastReference;

	public OnlineShopStandIn(int port, int pageSize) throws IOException {
		this.pageSize = pageSize;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/products", this::products);
		server.createContext("/stoc", this::stoc);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void add(JsonArray added) {
		for (JsonElement product : added) {
			product.getAsJsonObject().addProperty("updateReference", ++lastReference);
			products.add(product.getAsJsonObject());
		}
	}

	private synchronized void products(HttpExchange exchange) throws IOException {
		if ("POST".equals(exchange.getRequestMethod())) {
			add(JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonArray());
			answer(exchange, 200, "OK");
			return;
		}
		requests.add(exchange.getRequestURI().getQuery());
		long reference = Long.parseLong(param(exchange, "reference", "-1"));
		int index = Integer.parseInt(param(exchange, "index", "1"));
		JsonArray changed = new JsonArray();
		for (JsonObject product : products) {
			if (product.get("updateReference").getAsLong() > reference) {
				changed.add(product);
			}
		}
		JsonObject page = new JsonObject();
		page.addProperty("index", index);
		page.addProperty("totalCount", changed.size());
		page.addProperty("totalIndex", (changed.size() + pageSize - 1) / pageSize);
		page.addProperty("createdAfter", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
		JsonArray onPage = new JsonArray();
		for (int i = (index - 1) * pageSize; i >= 0 && i < Math.min(changed.size(), index * pageSize); i++) {
			onPage.add(changed.get(i));
		}
		page.add("products", onPage);
		answer(exchange, 200, page.toString());
	}

	private void stoc(HttpExchange exchange) throws IOException {
		if ("POST".equals(exchange.getRequestMethod())) {
			uploads.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			uploadHeaders.add(exchange.getRequestHeaders());
			answer(exchange, 200, "OK");
		} else {
			answer(exchange, 200, new Gson().toJson(uploads));
		}
	}

	private static String param(HttpExchange exchange, String name, String defaultValue) {
		String query = exchange.getRequestURI().getQuery();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return pair.substring(name.length() + 1);
			}
		}
		return defaultValue;
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		OnlineShopStandIn shop = new OnlineShopStandIn(Integer.parseInt(args[0]), args.length > 2 ? Integer.parseInt(args[2]) : 50);
		if (args.length > 1) {
			shop.add(JsonParser.parseReader(new FileReader(args[1], StandardCharsets.UTF_8)).getAsJsonArray());
		}
		System.out.println("Online shop stand-in on http://127.0.0.1:" + shop.getPort() + "/products and /stoc, " + shop.products.size() + " products");
	}
}
