/*
 * Gson type token capturing the generic map of string to string-to-string map.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class AccessScheduleTypeToken extends TypeToken<Map<String, Map<String, String>>> {
}
