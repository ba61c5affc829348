package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes the JSON name or the enum value that has the given id in the field table.
 */
public interface FieldIdWriter {

	void writeFieldId(JsonWriter writer, int id) throws IOException;

	void writeValueIndex(JsonWriter writer, int id) throws IOException;
}
