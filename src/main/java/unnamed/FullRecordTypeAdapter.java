/*
 * Converts ExtendedRecord to and from a JSON object whose keys are integer field ids, written by
 * FieldIdWriter and read by FieldIdReader, so the numbers used in write and read must match.
 * Writing always emits id and rank, then title, extras, properties and values, with the maps and
 * the list handed to adapters from the shared Gson. Reading starts from a new ExtendedRecord and
 * fills fields by id in whatever order they arrive, skipping ids it does not handle.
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

public final class FullRecordTypeAdapter extends TypeAdapter implements JsonAdapterMarker
{
	private Gson gson;
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public FullRecordTypeAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer)
	{
		this.gson = gson;
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		// A null record becomes JSON null rather than an empty object.
		if (value == null) { out.nullValue(); return; }
		ExtendedRecord item = (ExtendedRecord)value;

		Gson gson = this.gson;
		FieldIdWriter nameWriter = this.nameWriter;
		out.beginObject();
		nameWriter.writeFieldId(out, 73);
		out.value(Integer.valueOf(item.id));
		nameWriter.writeFieldId(out, 44);
		out.value(Integer.valueOf(item.rank));
		// The cast lets a String be compared with the record by reference. The check fails only
		// when title is the record itself, so a null title still gets key 368 and is written as
		// JSON null.
		if ((Object)item != item.title) {
			nameWriter.writeFieldId(out, 368);
			out.value(item.title);
		}
		if (item != item.extras) {
			nameWriter.writeFieldId(out, 198);
			// Writing looks the adapter up through GsonAdapters with the field's value, while read
			// asks Gson directly for the same token.
			GsonAdapters.adapterFor(gson, new StringToObjectMapToken(), item.extras).write(out, item.extras);
		}
		if (item != item.properties) {
			nameWriter.writeFieldId(out, 523);
			GsonAdapters.adapterFor(gson, new StringToObjectMapToken(), item.properties).write(out, item.properties);
		}
		if (item != item.values) {
			nameWriter.writeFieldId(out, 69);
			GsonAdapters.adapterFor(gson, new ListToken(), item.values).write(out, item.values);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		// A JSON null yields a null record; without this peek, beginObject would throw on a null
		// token.
		if (in.peek() == JsonToken.NULL) { in.skipValue(); return null; }
		ExtendedRecord item = new ExtendedRecord();

		Gson gson = this.gson;
		FieldIdReader nameReader = this.nameReader;
		in.beginObject();
		while (in.hasNext()) {
			int _field = nameReader.readFieldId(in);
			// This is decided before the switch so each case can consume a JSON null itself. Int
			// fields keep their current value, and reference fields are set to null.
			boolean hasValue = in.peek() != JsonToken.NULL;
			switch (_field) {
			case 73/*id*/:
				// A value such as 1.5, or one beyond int range, makes nextInt throw
				// NumberFormatException, which is rethrown as JsonSyntaxException.
				if (hasValue) { try { item.id = in.nextInt(); } catch (NumberFormatException nfe) { throw new JsonSyntaxException(nfe); } }
				else { in.nextNull(); }
				break;
			case 44/*rank*/:
				if (hasValue) { try { item.rank = in.nextInt(); } catch (NumberFormatException nfe) { throw new JsonSyntaxException(nfe); } }
				else { in.nextNull(); }
				break;
			case 368/*title*/:
				// A boolean true is stored as the string "true"; strings and numbers are taken as
				// text through nextString.
				if (hasValue) { item.title = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()); }
				else { item.title = null; in.nextNull(); }
				break;
			case 198/*extras*/:
				if (hasValue) { item.extras = (Map)gson.getAdapter(new StringToObjectMapToken()).read(in); }
				else { item.extras = null; in.nextNull(); }
				break;
			case 523/*properties*/:
				if (hasValue) { item.properties = (Map)gson.getAdapter(new StringToObjectMapToken()).read(in); }
				else { item.properties = null; in.nextNull(); }
				break;
			case 69/*values*/:
				if (hasValue) { item.values = (List)gson.getAdapter(new ListToken()).read(in); }
				else { item.values = null; in.nextNull(); }
				break;
			default:
				// Ids without a case have their whole value skipped, nested objects included, so
				// extra keys do not stop the read.
				in.skipValue();
				break;
			}
		}
		in.endObject();
		return item;
	}
}
