/*
 * Stand-in for the e-Factura API (outside server): keeps the invoices uploaded to /upload, each under a new
 * reference, and answers /status (a JSON list of references) with each one's state, worked out from the invoice
 * it holds: "ok", or "nok: <reason>" when its totals do not add up. Requests must carry the apiKey header.
 * Run: java -cp 'target/classes:target/lib/*' standins.EFacturaStandIn <port> <apiKey>
 */
package standins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;

public final class EFacturaStandIn extends HttpStandIn {
	private final String apiKey;
	public final Map<String, JsonObject> invoices = new Hashtable<String, JsonObject>();

	public EFacturaStandIn(int port, String apiKey) throws IOException {
		super(port);
		this.apiKey = apiKey;
	}

	@Override
	protected void handle(HttpExchange exchange, String path, String body) throws IOException {
		if (!apiKey.equals(exchange.getRequestHeaders().getFirst("apiKey"))) {
			answer(exchange, 401, "apiKey invalid");
		} else if (path.endsWith("/upload")) {
			String reference = String.valueOf(5000 + invoices.size() + 1);
			invoices.put(reference, JsonParser.parseString(body).getAsJsonObject());
			answer(exchange, 200, reference);
		} else if (path.endsWith("/status")) {
			JsonObject states = new JsonObject();
			for (JsonElement reference : JsonParser.parseString(body).getAsJsonArray()) {
				JsonObject invoice = invoices.get(reference.getAsString());
				states.addProperty(reference.getAsString(), invoice == null ? "nok: necunoscut" : check(invoice));
			}
			answer(exchange, 200, states.toString());
		} else {
			answer(exchange, 404, path);
		}
	}

	private static String check(JsonObject invoice) {
		if (!invoice.has("series") || !invoice.has("number")) return "nok: lipsa serie/numar";
		if (!invoice.has("issuer") || !invoice.has("customer")) return "nok: lipsa furnizor/client";
		JsonArray lines = invoice.has("lines") ? invoice.getAsJsonArray("lines") : new JsonArray();
		if (lines.size() == 0) return "nok: fara linii";
		double net = 0, vat = 0;
		for (JsonElement e : lines) {
			net += number(e.getAsJsonObject(), "lineTotal");
			vat += number(e.getAsJsonObject(), "vatAmount");
		}
		if (Math.abs(net - number(invoice, "totalNet")) > 0.005) return "nok: total fara TVA gresit";
		if (Math.abs(vat - number(invoice, "totalVat")) > 0.005) return "nok: total TVA gresit";
		if (Math.abs(net + vat - number(invoice, "totalGross")) > 0.005) return "nok: total gresit";
		return "ok";
	}

	private static double number(JsonObject o, String name) {
		return o.has(name) ? o.get(name).getAsDouble() : 0;
	}

	public static void main(String[] args) throws IOException {
		System.out.println("e-Factura stand-in on port " + new EFacturaStandIn(Integer.parseInt(args[0]), args[1]).port());
	}
}
