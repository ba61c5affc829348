/*
 * Converts SimpleRecord to and from a JSON object keyed by integer field ids through FieldIdWriter
 * and FieldIdReader. Count is always written, and the lookup map and entries list are written
 * through adapters from the shared Gson. Reading fills a new SimpleRecord in whatever order the
 * ids arrive and skips ids other than 44, 198 and 294.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public final class IndexedRecordTypeAdapter extends TypeAdapter implements JsonAdapterMarker
{
	private Gson gson;
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public IndexedRecordTypeAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer)
	{
		this.gson = gson;
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		if (value == null) { out.nullValue(); return; }
		SimpleRecord item = (SimpleRecord)value;

		Gson gson = this.gson;
		FieldIdWriter nameWriter = this.nameWriter;
		out.beginObject();
		nameWriter.writeFieldId(out, 44);
		out.value(Integer.valueOf(item.count));
		// This passes unless lookup is the record itself, so a null lookup still gets key 198
		// before its adapter writes it.
		if (item != item.lookup) {
			nameWriter.writeFieldId(out, 198);
			GsonAdapters.adapterFor(gson, new StringIntegerMapTypeToken(), item.lookup).write(out, item.lookup);
		}
		if (item != item.entries) {
			nameWriter.writeFieldId(out, 294);
			// The entries list uses IntegerListTypeToken on both sides; write finds the adapter
			// through GsonAdapters, and read uses gson.getAdapter.
			GsonAdapters.adapterFor(gson, new IntegerListTypeToken(), item.entries).write(out, item.entries);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		if (in.peek() == JsonToken.NULL) { in.skipValue(); return null; }
		SimpleRecord item = new SimpleRecord();

		Gson gson = this.gson;
		FieldIdReader nameReader = this.nameReader;
		in.beginObject();
		while (in.hasNext()) {
			int _field = nameReader.readFieldId(in);
			// This is taken before the switch so a JSON null can be consumed in the matching case
			// instead of reaching nextInt or a collection adapter.
			boolean hasValue = in.peek() != JsonToken.NULL;
			switch (_field) {
			case 44/*count*/:
				// A JSON null for count is consumed and leaves count as a new SimpleRecord had it.
				// A value like 2.5 or an out-of-range number surfaces as JsonSyntaxException.
				if (hasValue) { try { item.count = in.nextInt(); } catch (NumberFormatException nfe) { throw new JsonSyntaxException(nfe); } }
				else { in.nextNull(); }
				break;
			case 198/*lookup*/:
				if (hasValue) { item.lookup = (Map)gson.getAdapter(new StringIntegerMapTypeToken()).read(in); }
				else { item.lookup = null; in.nextNull(); }
				break;
			case 294/*entries*/:
				if (hasValue) { item.entries = (List)gson.getAdapter(new IntegerListTypeToken()).read(in); }
				else { item.entries = null; in.nextNull(); }
				break;
			default:
				// An id without a case has its value skipped, whatever its shape.
				in.skipValue();
				break;
			}
		}
		in.endObject();
		return item;
	}
}
