package unnamed;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import ro.prinezo.utils.noarch.Logger;

/**
 * The connection to the Memshare server (-ipserver, host[:port]): a login gives a session, under which events are
 * sent, filed under the owner and the two level titles.
 */
public final class MemshareClient {
	private static String server;
	private static String user;
	private static String password;
	private static String owner;
	private static String levelOneTitle;
	private static String levelTwoTitle;
	private static String session;

	private MemshareClient() {
	}

	public static void login(String server, String user, String password, String owner) {
		MemshareClient.server = server;
		MemshareClient.user = user;
		MemshareClient.password = password;
		MemshareClient.owner = owner;
	}

	public static void setLevelOneTitle(String title) {
		levelOneTitle = title;
	}

	public static void setLevelTwoTitle(String title) {
		levelTwoTitle = title;
	}

	/**
	 * Logs in with the credentials given to login(); isConnected() tells whether the server took them.
	 */
	public static void init() {
		session = null;
		Map<String, String> credentials = new HashMap<String, String>();
		credentials.put("username", user);
		credentials.put("password", password);
		credentials.put("owner", owner);
		StringBuffer answer = new StringBuffer();
		try {
			FileUploader.upload(credentials, "http://" + server + "/login", null, null, answer);
			session = answer.toString().trim();
		} catch (IOException e) {
			Logger.logException("MemshareClient", e);
		}
	}

	public static boolean isConnected() {
		return session != null;
	}

	public static void send(String channel, Object data) throws IOException {
		Map<String, Object> event = new HashMap<String, Object>();
		event.put("owner", owner);
		event.put("levelOneTitle", levelOneTitle);
		event.put("levelTwoTitle", levelTwoTitle);
		event.put("channel", channel);
		event.put("data", data);
		event.put("date", new Date());
		Hashtable<String, String> headers = new Hashtable<String, String>();
		headers.put("Session", session);
		FileUploader.upload(event, "http://" + server + "/events", "yyyy-MM-dd HH:mm:ss", headers, new StringBuffer());
	}
}
