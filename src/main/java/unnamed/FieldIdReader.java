package unnamed;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

/**
 * Reads a JSON name or an enum value and gives its id in the field table, -1 when it is not there.
 */
public interface FieldIdReader {

	int readFieldId(JsonReader reader) throws IOException;

	int readValueIndex(JsonReader reader) throws IOException;
}
