package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

/**
 * The adapter a bean's toJson writes a field with: for a plain class, the one of the value's class, unless only the
 * declared class has an adapter of its own; for a generic type, the declared one.
 */
public final class GsonAdapters {

	private GsonAdapters() {
	}

	public static TypeAdapter adapterFor(Gson gson, Class declaredType, Object value) {
		return pick(gson, gson.getAdapter(declaredType), declaredType, value);
	}

	public static TypeAdapter adapterFor(Gson gson, TypeToken declaredType, Object value) {
		TypeAdapter declared = gson.getAdapter(declaredType);
		if (!(declaredType.getType() instanceof Class)) {
			return declared;
		}
		return pick(gson, declared, declaredType.getRawType(), value);
	}

	private static TypeAdapter pick(Gson gson, TypeAdapter declared, Class declaredClass, Object value) {
		if (value == null || value.getClass() == declaredClass) {
			return declared;
		}
		TypeAdapter runtime = gson.getAdapter(value.getClass());
		if (!isCustom(runtime) && isCustom(declared)) {
			return declared;
		}
		return runtime;
	}

	private static boolean isCustom(TypeAdapter adapter) {
		return !(adapter instanceof JsonAdapterMarker) && !(adapter instanceof ReflectiveTypeAdapterFactory.Adapter);
	}
}
