/*
 * A Gson TypeToken carrying the generic type Map<ConfigParam, String> for JSON conversion.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

public final class SystemInfoMapAdapter extends TypeToken<Map<ConfigParam, String>> {
}
