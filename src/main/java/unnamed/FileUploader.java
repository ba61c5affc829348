package unnamed;

import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Posts an object as JSON to a URL and hands back the server's answer.
 */
public final class FileUploader {

	private FileUploader() {
	}

	/**
	 * @param dateFormat the pattern dates are written with (null: Gson's default)
	 * @param requestProperties extra request headers, may be null
	 * @param response receives the body of the answer
	 * @throws IOException when the server cannot be reached or answers with an error status
	 */
	public static void upload(Object data, String url, String dateFormat, Map<String, String> requestProperties, StringBuffer response) throws IOException {
		byte[] body = new GsonBuilder().setDateFormat(dateFormat).create().toJson(data).getBytes(StandardCharsets.UTF_8);
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try {
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
			if (requestProperties != null) {
				for (Map.Entry<String, String> e : requestProperties.entrySet()) {
					connection.setRequestProperty(e.getKey(), e.getValue());
				}
			}
			OutputStream out = connection.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = connection.getInputStream();
			Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
			char[] buf = new char[4096];
			for (int n = reader.read(buf); n > 0; n = reader.read(buf)) {
				response.append(buf, 0, n);
			}
			reader.close();
		} finally {
			connection.disconnect();
		}
	}
}
