/*
 * Converts LargeRecord to and from a JSON object keyed by integer field ids through FieldIdWriter
 * and FieldIdReader. Writing always emits id, level and weight, and it also emits names, amounts,
 * codes, records, description and notes unless that field is the record itself. Maps and the list
 * go through adapters from the shared Gson. Reading fills a new LargeRecord by id in any order and
 * skips ids without a case. The numbers differ across adapters (73 is level here but id in
 * FullRecordTypeAdapter), so they only need to agree between this class's write and read.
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

public final class LargeRecordTypeAdapter extends TypeAdapter implements JsonAdapterMarker
{
	private Gson gson;
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public LargeRecordTypeAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer)
	{
		this.gson = gson;
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		if (value == null) { out.nullValue(); return; }
		LargeRecord item = (LargeRecord)value;

		Gson gson = this.gson;
		FieldIdWriter nameWriter = this.nameWriter;
		out.beginObject();
		nameWriter.writeFieldId(out, 482);
		out.value(Integer.valueOf(item.id));
		nameWriter.writeFieldId(out, 73);
		out.value(Integer.valueOf(item.level));
		if (item != item.names) {
			nameWriter.writeFieldId(out, 198);
			// Names uses StringMapTypeToken2, while amounts and codes below share
			// StringToObjectMapToken; read uses the same token for each field.
			GsonAdapters.adapterFor(gson, new StringMapTypeToken2(), item.names).write(out, item.names);
		}
		if (item != item.amounts) {
			nameWriter.writeFieldId(out, 523);
			GsonAdapters.adapterFor(gson, new StringToObjectMapToken(), item.amounts).write(out, item.amounts);
		}
		if (item != item.codes) {
			nameWriter.writeFieldId(out, 447);
			GsonAdapters.adapterFor(gson, new StringToObjectMapToken(), item.codes).write(out, item.codes);
		}
		if (item != item.records) {
			nameWriter.writeFieldId(out, 205);
			GsonAdapters.adapterFor(gson, new ListToken(), item.records).write(out, item.records);
		}
		// The cast is needed because String and LargeRecord cannot be compared with != otherwise.
		// A null description passes the check and is written as JSON null under 352.
		if ((Object)item != item.description) {
			nameWriter.writeFieldId(out, 352);
			out.value(item.description);
		}
		nameWriter.writeFieldId(out, 378);
		// Unlike id and level, weight is boxed to a Double and written by the adapter obtained for
		// double.class.
		GsonAdapters.adapterFor(gson, double.class, Double.valueOf(item.weight)).write(out, Double.valueOf(item.weight));
		if ((Object)item != item.notes) {
			nameWriter.writeFieldId(out, 368);
			out.value(item.notes);
		}
		out.endObject();
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		if (in.peek() == JsonToken.NULL) { in.skipValue(); return null; }
		LargeRecord item = new LargeRecord();

		Gson gson = this.gson;
		FieldIdReader nameReader = this.nameReader;
		in.beginObject();
		while (in.hasNext()) {
			int _field = nameReader.readFieldId(in);
			// This is fixed before the switch so each case can consume a JSON null instead of
			// handing it to nextInt, nextString or an adapter.
			boolean hasValue = in.peek() != JsonToken.NULL;
			switch (_field) {
			case 482/*id*/:
				// For id and level, a JSON null leaves the int unchanged. A value like 3.7 raises
				// NumberFormatException, which is rethrown as JsonSyntaxException.
				if (hasValue) { try { item.id = in.nextInt(); } catch (NumberFormatException nfe) { throw new JsonSyntaxException(nfe); } }
				else { in.nextNull(); }
				break;
			case 73/*level*/:
				if (hasValue) { try { item.level = in.nextInt(); } catch (NumberFormatException nfe) { throw new JsonSyntaxException(nfe); } }
				else { in.nextNull(); }
				break;
			case 198/*names*/:
				if (hasValue) { item.names = (Map)gson.getAdapter(new StringMapTypeToken2()).read(in); }
				else { item.names = null; in.nextNull(); }
				break;
			case 523/*amounts*/:
				if (hasValue) { item.amounts = (Map)gson.getAdapter(new StringToObjectMapToken()).read(in); }
				else { item.amounts = null; in.nextNull(); }
				break;
			case 447/*codes*/:
				if (hasValue) { item.codes = (Map)gson.getAdapter(new StringToObjectMapToken()).read(in); }
				else { item.codes = null; in.nextNull(); }
				break;
			case 205/*records*/:
				if (hasValue) { item.records = (List)gson.getAdapter(new ListToken()).read(in); }
				else { item.records = null; in.nextNull(); }
				break;
			case 352/*description*/:
				// A boolean is stored as "true" or "false", and a number is kept as its text
				// through nextString.
				if (hasValue) { item.description = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()); }
				else { item.description = null; in.nextNull(); }
				break;
			case 378/*weight*/:
				// The value is read through Gson's Double adapter and unboxed into weight. A JSON
				// null takes the else branch and leaves weight at its starting value.
				if (hasValue) { item.weight = (Double)gson.getAdapter(Double.class).read(in); }
				else { in.nextNull(); }
				break;
			case 368/*notes*/:
				if (hasValue) { item.notes = in.peek() != JsonToken.BOOLEAN ? in.nextString() : Boolean.toString(in.nextBoolean()); }
				else { item.notes = null; in.nextNull(); }
				break;
			default:
				// Ids without a case, for example any not listed above, are skipped along with
				// their value.
				in.skipValue();
				break;
			}
		}
		in.endObject();
		return item;
	}
}
