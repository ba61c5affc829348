/*
 * Carries the generic type Vector<String> for Gson, past type erasure.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.Vector;

public final class StringVectorTypeToken extends TypeToken<Vector<String>> {
}
