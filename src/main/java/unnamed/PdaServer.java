package unnamed;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The PDA terminals' server: a terminal that connects gets one line of JSON,
 * {"sectii": [...], "locations": [...]}, with the sections and locations the server was given.
 */
public class PdaServer extends Thread {
	private final ServerSocket serverSocket;
	private final String data;

	public PdaServer(Vector sectii, Vector locations, int port) throws IOException {
		super("pdaServer" + port);
		Map<String, Vector> content = new LinkedHashMap<String, Vector>();
		content.put("sectii", sectii);
		content.put("locations", locations);
		data = AppUtils.gson.toJson(content);
		serverSocket = new ServerSocket(port);
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		while (true) {
			try (Socket socket = serverSocket.accept()) {
				Writer out = new OutputStreamWriter(socket.getOutputStream(), StandardCharsets.UTF_8);
				out.write(data + "\n");
				out.flush();
			} catch (IOException e) {
				Logger.logException(this, e);
			}
		}
	}
}
