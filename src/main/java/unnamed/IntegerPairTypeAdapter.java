/*
 * Converts IntegerPair to and from a JSON object whose two keys are integer field ids, 286 for
 * first and 482 for second, handled by FieldIdWriter and FieldIdReader. Both values are boxed
 * Integers that pass through Gson's Integer adapter, so each may be null after reading.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class IntegerPairTypeAdapter extends TypeAdapter implements JsonAdapterMarker
{
	private Gson gson;
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public IntegerPairTypeAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer)
	{
		this.gson = gson;
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		if (value == null) { out.nullValue(); return; }
		IntegerPair item = (IntegerPair)value;

		Gson gson = this.gson;
		FieldIdWriter nameWriter = this.nameWriter;
		out.beginObject();
		// The cast to Object is needed because Integer and IntegerPair are unrelated classes and
		// cannot be compared with != directly. Only a field that is the record itself is left out,
		// so a null first is still written under 286.
		if ((Object)item != item.first) {
			nameWriter.writeFieldId(out, 286);
			GsonAdapters.adapterFor(gson, Integer.class, item.first).write(out, item.first);
		}
		if ((Object)item != item.second) {
			nameWriter.writeFieldId(out, 482);
			GsonAdapters.adapterFor(gson, Integer.class, item.second).write(out, item.second);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		if (in.peek() == JsonToken.NULL) { in.skipValue(); return null; }
		IntegerPair item = new IntegerPair();

		Gson gson = this.gson;
		FieldIdReader nameReader = this.nameReader;
		in.beginObject();
		while (in.hasNext()) {
			int _field = nameReader.readFieldId(in);
			// When the value is JSON null, it is consumed here and the field is set to null, so
			// the Integer adapter only ever sees a non-null token.
			boolean hasValue = in.peek() != JsonToken.NULL;
			switch (_field) {
			case 286/*first*/:
				if (hasValue) { item.first = (Integer)gson.getAdapter(Integer.class).read(in); }
				else { item.first = null; in.nextNull(); }
				break;
			case 482/*second*/:
				if (hasValue) { item.second = (Integer)gson.getAdapter(Integer.class).read(in); }
				else { item.second = null; in.nextNull(); }
				break;
			default:
				// An id other than 286 or 482 has its value skipped.
				in.skipValue();
				break;
			}
		}
		in.endObject();
		return item;
	}
}
