/*
 * Stand-in for the Memshare server (outside server): /login checks the username and password it was started with
 * and answers a session id; /events (POST, header Session) keeps the event sent under that session; GET /events
 * lists the events kept.
 * Run: java -cp 'target/classes:target/lib/*' standins.MemshareStandIn <port> <username> <password>
 */
package standins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

public final class MemshareStandIn extends HttpStandIn {
	private final String user;
	private final String password;
	private final Map<String, String> ownerBySession = new Hashtable<String, String>();
	public final Vector<JsonObject> events = new Vector<JsonObject>();

	public MemshareStandIn(int port, String user, String password) throws IOException {
		super(port);
		this.user = user;
		this.password = password;
	}

	@Override
	protected void handle(HttpExchange exchange, String path, String body) throws IOException {
		if (path.equals("/login")) {
			JsonObject login = JsonParser.parseString(body).getAsJsonObject();
			if (!login.has("username") || !login.has("password") || !login.has("owner")
					|| !user.equals(login.get("username").getAsString()) || !password.equals(login.get("password").getAsString())) {
				answer(exchange, 401, "login refuzat");
				return;
			}
			String session = UUID.randomUUID().toString();
			ownerBySession.put(session, login.get("owner").getAsString());
			answer(exchange, 200, session);
		} else if (path.equals("/events") && "GET".equals(exchange.getRequestMethod())) {
			answer(exchange, 200, GSON.toJson(events));
		} else if (path.equals("/events")) {
			String session = exchange.getRequestHeaders().getFirst("Session");
			JsonObject event = JsonParser.parseString(body).getAsJsonObject();
			if (session == null || !ownerBySession.containsKey(session)
					|| !ownerBySession.get(session).equals(event.get("owner").getAsString())) {
				answer(exchange, 401, "sesiune invalida");
				return;
			}
			events.add(event);
			answer(exchange, 200, "OK");
		} else {
			answer(exchange, 404, path);
		}
	}

	public static void main(String[] args) throws IOException {
		System.out.println("Memshare stand-in on port " + new MemshareStandIn(Integer.parseInt(args[0]), args[1], args[2]).port());
	}
}
