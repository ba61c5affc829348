/*
 * Maps three ModifierKind constants to fixed integer indexes and back through the FieldIdWriter
 * and FieldIdReader given to the constructor, so write and read must agree on 185, 10 and 468.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public final class ModifierEnumTypeAdapter  extends TypeAdapter implements JsonAdapterMarker
{
	private FieldIdReader nameReader;
	private FieldIdWriter nameWriter;
	public ModifierEnumTypeAdapter(FieldIdReader reader, FieldIdWriter writer)
	{
		this.nameReader = reader;
		this.nameWriter = writer;
	}

	@Override
	public final void write(JsonWriter out, Object value) throws IOException
	{
		if (value == null) { out.nullValue(); return; }
		// Any other value is written as -1; for example, WEIGHT_MODIFIER is written as 468.
		nameWriter.writeValueIndex(out, (value == ModifierKind.PRICES) ? 185 : (value == ModifierKind.AVAILABLE_IN_THIS_ROLE) ? 10 : (value == ModifierKind.WEIGHT_MODIFIER) ? 468 : -1);
	}

	@Override
	public final Object read(JsonReader in) throws IOException
	{
		// Indexes other than 185, 10 and 468 read as null, so a written -1 comes back as null.
		switch (nameReader.readValueIndex(in)) {
		case 185/*PRICES*/: return ModifierKind.PRICES;
		case 10/*AVAILABLE_IN_THIS_ROLE*/: return ModifierKind.AVAILABLE_IN_THIS_ROLE;
		case 468/*WEIGHT_MODIFIER*/: return ModifierKind.WEIGHT_MODIFIER;
		}
		return null;
	}
}
