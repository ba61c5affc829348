/*
 * Stand-in for the export URL of an export config (outside server): keeps each body posted to a path, and lists
 * them on GET of that path.
 * Run: java -cp 'target/classes:target/lib/*' standins.ExportUrlStandIn <port>
 */
package standins;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

public final class ExportUrlStandIn extends HttpStandIn {
	public final Map<String, Vector<JsonElement>> received = new Hashtable<String, Vector<JsonElement>>();

	public ExportUrlStandIn(int port) throws IOException {
		super(port);
	}

	@Override
	protected synchronized void handle(HttpExchange exchange, String path, String body) throws IOException {
		Vector<JsonElement> kept = received.get(path);
		if (kept == null) {
			kept = new Vector<JsonElement>();
			received.put(path, kept);
		}
		if ("GET".equals(exchange.getRequestMethod())) {
			answer(exchange, 200, GSON.toJson(kept));
			return;
		}
		kept.add(JsonParser.parseString(body));
		answer(exchange, 200, "OK");
	}

	public static void main(String[] args) throws IOException {
		System.out.println("export URL stand-in on port " + new ExportUrlStandIn(Integer.parseInt(args[0])).port());
	}
}
