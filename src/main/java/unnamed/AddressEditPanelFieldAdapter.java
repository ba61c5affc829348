/*
 * Gson adapter that maps AddressEditPanelField to and from JSON by delegating to the field's own
 * toJson and fromJson, passing the Gson instance and the field-id reader or writer held here.
 * Nulls round-trip as JSON null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.utils.address.AddressEditPanelField;

public final class AddressEditPanelFieldAdapter extends TypeAdapter
		implements JsonAdapterMarker {

	private Gson gson;

	private FieldIdReader readContext;

	private FieldIdWriter writeContext;


	public AddressEditPanelFieldAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer) {
		super();
		this.gson = gson;
		readContext = reader;
		writeContext = writer;
	}


	@Override
	public final void write(JsonWriter writer, Object value) throws IOException {
		if (value == null) {
			writer.nullValue();
		} else {
			((AddressEditPanelField) value).toJson(gson, writer, writeContext);
		}
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {		
		// Peeking first leaves a non-null token for fromJson; a null token must still be consumed
		// so the reader moves past it.
		if (reader.peek() == JsonToken.NULL) {
			reader.skipValue();
			return null;
		}
		AddressEditPanelField ins = new AddressEditPanelField();
		ins.fromJson(gson, reader, readContext);
		return ins;
	}

}
