/*
 * Stand-in for the OpenStreetMap Nominatim geocoding server (an outside server): a local HTTP server (JDK
 * HttpServer) answering GET /search?format=jsonv2&q=... from the small list of places it holds. A place matches
 * when each word of the query (numbers aside) is in its name; the places with more query words come first.
 * Start: java -cp 'target/classes:target/lib/*' standins.NominatimStandIn [port, default 8096]
 */
package standins;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class NominatimStandIn implements HttpHandler {
	/** display name, lat, lon, category, type */
	private static final String[][] PLACES = {
		{"Cluj-Napoca, Cluj, Romania", "46.7693", "23.5899", "boundary", "administrative"},
		{"Strada Memorandumului, Centru, Cluj-Napoca, Cluj, 400114, Romania", "46.7697", "23.5865", "highway", "tertiary"},
		{"28, Strada Memorandumului, Centru, Cluj-Napoca, Cluj, 400114, Romania", "46.7698", "23.5871", "building", "yes"},
		{"Calea Dorobantilor, Gheorgheni, Cluj-Napoca, Cluj, 400117, Romania", "46.7737", "23.6047", "highway", "primary"},
		{"Bucuresti, Romania", "44.4361", "26.1027", "boundary", "administrative"},
		{"Bulevardul Unirii, Sector 3, Bucuresti, 030833, Romania", "44.4267", "26.1085", "highway", "primary"},
		{"Calea Victoriei, Sector 1, Bucuresti, 010063, Romania", "44.4412", "26.0973", "highway", "primary"},
		{"Iasi, Romania", "47.1615", "27.5837", "boundary", "administrative"},
		{"Bulevardul Stefan cel Mare si Sfant, Centru, Iasi, 700064, Romania", "47.1650", "27.5813", "highway", "primary"},
		{"Strada Lapusneanu, Centru, Iasi, 700057, Romania", "47.1665", "27.5829", "highway", "secondary"},
	};

	private final HttpServer server;

	public NominatimStandIn(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/search", this);
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		NominatimStandIn s = new NominatimStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
		System.out.println("Nominatim stand-in: http://127.0.0.1:" + s.getPort() + "/search");
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String q = "";
		String rawQuery = exchange.getRequestURI().getRawQuery();
		// Only q is read here; format, limit and every other parameter are ignored, unlike
		// Nominatim, which honours them.
		for (String param : rawQuery == null ? new String[0] : rawQuery.split("&")) {
			if (param.startsWith("q=")) {
				q = URLDecoder.decode(param.substring(2), "UTF-8");
			}
		}
		byte[] body = new Gson().toJson(search(q)).getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	static List<Map<String, Object>> search(String q) {
		List<String> words = words(q);
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		int[] scores = new int[PLACES.length];
		for (int i = 0; i < PLACES.length; i++) {
			List<String> name = words(PLACES[i][0]);
			for (String w : words) {
				if (name.contains(w)) {
					scores[i]++;
				} else if (!w.matches("[0-9]+")) {
					scores[i] = -1;
					break;
				}
			}
		}
		for (int score = words.size(); score > 0; score--) {
			for (int i = 0; i < PLACES.length; i++) {
				if (scores[i] == score) {
					Map<String, Object> place = new LinkedHashMap<String, Object>();
					// place_id, osm_id and osm_type here are fixed or come from the list index,
					// and place_rank is always 26, whereas Nominatim returns each object's own
					// values. Fields it also sends, such as boundingbox and importance, are not
					// produced.
					place.put("place_id", 1000 + i);
					place.put("licence", "Data (c) OpenStreetMap contributors, ODbL 1.0");
					place.put("osm_type", "way");
					place.put("osm_id", 5000 + i);
					place.put("lat", PLACES[i][1]);
					place.put("lon", PLACES[i][2]);
					place.put("category", PLACES[i][3]);
					place.put("type", PLACES[i][4]);
					place.put("place_rank", 26);
					place.put("display_name", PLACES[i][0]);
					found.add(place);
				}
			}
		}
		return found;
	}

	private static List<String> words(String s) {
		List<String> words = new ArrayList<String>(Arrays.asList(s.toLowerCase().split("[^\\p{L}\\p{N}]+")));
		words.remove("");
		return words;
	}
}
