/*
 * Converts MapListRecord to and from a JSON object with two keys given as integer field ids, 198
 * for groups and 289 for items, written by FieldIdWriter and read by FieldIdReader. The map and
 * the list are delegated to adapters from the shared Gson, and reading skips any id other than
 * these two.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class MapListPairTypeAdapter extends TypeAdapter implements JsonAdapterMarker
{
	private Gson gson;
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public MapListPairTypeAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer)
	{
		this.gson = gson;
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		if (value == null) { out.nullValue(); return; }
		MapListRecord item = (MapListRecord)value;

		Gson gson = this.gson;
		FieldIdWriter nameWriter = this.nameWriter;
		out.beginObject();
		// Only a groups field that is the record itself is left out, so a null groups still writes
		// key 198.
		if (item != item.groups) {
			nameWriter.writeFieldId(out, 198);
			GsonAdapters.adapterFor(gson, new StringToObjectMapToken(), item.groups).write(out, item.groups);
		}
		if (item != item.items) {
			nameWriter.writeFieldId(out, 289);
			GsonAdapters.adapterFor(gson, new ListToken(), item.items).write(out, item.items);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		// Null input returns null; any other value must begin an object, or beginObject throws.
		if (in.peek() == JsonToken.NULL) { in.skipValue(); return null; }
		MapListRecord item = new MapListRecord();

		Gson gson = this.gson;
		FieldIdReader nameReader = this.nameReader;
		in.beginObject();
		while (in.hasNext()) {
			int _field = nameReader.readFieldId(in);
			// A JSON null is consumed in the matching case and stored as null, so the map and list
			// adapters only see non-null values.
			boolean hasValue = in.peek() != JsonToken.NULL;
			switch (_field) {
			case 198/*groups*/:
				if (hasValue) { item.groups = (Map)gson.getAdapter(new StringToObjectMapToken()).read(in); }
				else { item.groups = null; in.nextNull(); }
				break;
			case 289/*items*/:
				if (hasValue) { item.items = (List)gson.getAdapter(new ListToken()).read(in); }
				else { item.items = null; in.nextNull(); }
				break;
			default:
				// The values of other ids are skipped whole.
				in.skipValue();
				break;
			}
		}
		in.endObject();
		return item;
	}
}
