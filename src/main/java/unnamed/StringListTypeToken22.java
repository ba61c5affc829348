/*
 * Gson type token that captures List<String> for reading JSON string arrays.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken22 extends TypeToken<List<String>> {
}
