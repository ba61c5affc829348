package unnamed;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public final class QueryStringEncoder {

	private QueryStringEncoder() {
	}

	/**
	 * Splits the string at every separator; an empty or null string gives an empty vector.
	 */
	public static Vector<String> split(String s, char separator) {
		Vector<String> parts = new Vector<String>();
		if (s == null || s.length() == 0) {
			return parts;
		}
		int start = 0;
		for (int i = s.indexOf(separator); i >= 0; i = s.indexOf(separator, start)) {
			parts.add(s.substring(start, i));
			start = i + 1;
		}
		parts.add(s.substring(start));
		return parts;
	}

	/**
	 * Cuts or pads the string to exactly width characters; padLeft puts the padding before the text.
	 */
	public static String fit(int width, String s, char pad, boolean padLeft) {
		if (s.length() >= width) {
			return s.substring(0, width);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = s.length(); i < width; i++) {
			sb.append(pad);
		}
		return padLeft ? sb + s : s + sb;
	}

	/**
	 * k1=v1&k2=v2..., keys and values URL-encoded.
	 */
	public static String encode(Hashtable<String, String> map) {
		StringBuilder sb = new StringBuilder();
		try {
			for (Enumeration<String> keys = map.keys(); keys.hasMoreElements();) {
				String key = keys.nextElement();
				if (sb.length() > 0) {
					sb.append('&');
				}
				sb.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(map.get(key), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/**
	 * The inverse of encode: the k=v pairs of the string; a part without '=' is left out.
	 */
	public static Hashtable<String, String> decode(String s) {
		Hashtable<String, String> map = new Hashtable<String, String>();
		try {
			for (String part : split(s, '&')) {
				int i = part.indexOf('=');
				if (i > 0) {
					map.put(URLDecoder.decode(part.substring(0, i), "UTF-8"), URLDecoder.decode(part.substring(i + 1), "UTF-8"));
				}
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return map;
	}
}
