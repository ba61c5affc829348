/*
 * A Gson TypeToken carrying the generic type Map<String, Object> for JSON conversion.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class StringToObjectMapToken extends TypeToken<Map<String, Object>> {
}
