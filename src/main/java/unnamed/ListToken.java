/*
 * A Gson type token for List<Object>, subclassed to capture the generic type.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class ListToken extends TypeToken<List<Object>> {
}
