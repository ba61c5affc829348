/*
 * Inverts JsonFieldIndexAdapter.fieldIndex into an array, so an id is written back as its name,
 * either as a field name or as a string value.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * The FieldIdWriter of JsonFieldIndexAdapter's table: id -> name.
 */
public final class JsonFieldNameWriter implements FieldIdWriter {

	/**
	 * Built once at class load; an id outside 0..size-1 throws ArrayIndexOutOfBoundsException, and
	 * an id no entry maps to gives null.
	 */
	private static final String[] names = buildNames();

	private static String[] buildNames() {
		String[] n = new String[JsonFieldIndexAdapter.fieldIndex.size()];
		for (Map.Entry<String, Integer> e : JsonFieldIndexAdapter.fieldIndex.entrySet()) {
			n[e.getValue()] = e.getKey();
		}
		return n;
	}

	@Override
	public final void writeFieldId(JsonWriter writer, int id) throws IOException {
		writer.name(names[id]);
	}

	@Override
	public final void writeValueIndex(JsonWriter writer, int id) throws IOException {
		writer.value(names[id]);
	}
}
