/*
 * Gson adapter for AddressEditPanelHeader that writes and reads through the header's own toJson
 * and fromJson methods, handing them the shared Gson and the field-id context. A null header is
 * written as JSON null and read back as null.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.utils.address.AddressEditPanelHeader;

public final class AddressEditPanelHeaderAdapter extends TypeAdapter
		implements JsonAdapterMarker {

	private Gson gson;

	private FieldIdReader readContext;

	private FieldIdWriter writeContext;


	public AddressEditPanelHeaderAdapter(Gson gson, FieldIdReader reader, FieldIdWriter writer) {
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
			((AddressEditPanelHeader) value).toJson(gson, writer, writeContext);
		}
	}

	@Override
	public final Object read(JsonReader reader) throws IOException {		
		if (reader.peek() == JsonToken.NULL) {
			reader.skipValue();
			return null;
		}		
		// Each read builds a fresh header and lets fromJson fill it from the reader's current
		// position.
		AddressEditPanelHeader ins = new AddressEditPanelHeader();
		ins.fromJson(gson, reader, readContext);
		return ins;
	}

}
