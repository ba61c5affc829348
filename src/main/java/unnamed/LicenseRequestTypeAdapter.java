/*
 * Gson adapter that writes LicenseRequestType constants as numeric indexes through the
 * FieldIdWriter and turns indexes from the FieldIdReader back into constants. Write and read must
 * give each constant the same number; a constant missing from the chain is written as -1, and any
 * index missing from the switch reads back as null.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;

public final class LicenseRequestTypeAdapter extends TypeAdapter implements JsonAdapterMarker {
	private FieldIdReader indexReader;
	private FieldIdWriter indexWriter;

	public LicenseRequestTypeAdapter(FieldIdReader indexReader,FieldIdWriter indexWriter) {
		this.indexReader = indexReader;
		this.indexWriter = indexWriter;
	}

	@Override
	public final void write(JsonWriter out, Object val) throws IOException {
		if(val == null) {
			out.nullValue();
		} else {
			// Identity comparison of enum constants: MUST_EXTEND, for example, writes 464, which
			// case 464 in read turns back into MUST_EXTEND.
			indexWriter.writeValueIndex(out,(val == LicenseRequestType.NO_LICENSE_CHANGES ? 525 : 
				(val == LicenseRequestType.ALTERATION_REQUESTED ? 230 : 
				(val == LicenseRequestType.NO_LICENSE_ON_CLIENT ? 388 : 
				(val == LicenseRequestType.INVALID_LICENSE ? 17 : 
				(val == LicenseRequestType.MUST_EXTEND ? 464 : -1))))));
		}
	}

	@Override
	public final Object read(JsonReader in) throws IOException {
		switch(indexReader.readValueIndex(in)) {
			case 525:
				return LicenseRequestType.NO_LICENSE_CHANGES;
			case 230:
				return LicenseRequestType.ALTERATION_REQUESTED;
			case 388:
				return LicenseRequestType.NO_LICENSE_ON_CLIENT;
			case 17:
				return LicenseRequestType.INVALID_LICENSE;
			case 464:
				return LicenseRequestType.MUST_EXTEND;
			default:
				return null;
		}
	}
}
