/*
 * Maps three CountryCode constants to fixed integer indexes and back, writing and reading each
 * index through the FieldIdWriter and FieldIdReader passed to the constructor, so write and read
 * must agree on the numbers 93, 52 and 290.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class CodeEnumTypeAdapter extends TypeAdapter implements JsonAdapterMarker
{
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public CodeEnumTypeAdapter(FieldIdReader reader, FieldIdWriter writer)
	{
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		if (value == null) { out.nullValue(); return; }
		// Any value other than EN, CN or RO is written as index -1; for example, CN is written as
		// 52.
		nameWriter.writeValueIndex(out, (value == CountryCode.EN) ? 93 : (value == CountryCode.CN) ? 52 : (value == CountryCode.RO) ? 290 : -1);
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		// An index matching none of the cases, including a written -1, reads back as null.
		switch (nameReader.readValueIndex(in)) {
		case 93/*EN*/: return CountryCode.EN;
		case 52/*CN*/: return CountryCode.CN;
		case 290/*RO*/: return CountryCode.RO;
		}
		return null;
	}
}
