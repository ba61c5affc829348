/*
 * Gson adapter that stores each AddressFieldType constant as a fixed integer index instead of its
 * name. The write side turns the constant into its index with a chain of identity comparisons and
 * passes it to FieldIdWriter.writeValueIndex; the read side takes FieldIdReader.readValueIndex and
 * switches back to the constant. Both tables list the same pairs in the same order and must be
 * edited together, since an index written but not read back would lose the value. Saved JSON holds
 * these numbers, so an existing pair's index cannot change without old data reading back as a
 * different constant.
 */
package unnamed;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import ro.ixsanix.utils.address.AddressFieldType;

public final class AddressFieldTypeAdapter extends TypeAdapter
		implements JsonAdapterMarker {

	/**
	 * Supplies the integer index read from the stream; how that index is encoded in JSON is left
	 * to this reader.
	 */
	private FieldIdReader codeReader;

	/**
	 * Receives the integer index chosen in write; how it is encoded in JSON is left to this
	 * writer.
	 */
	private FieldIdWriter codeWriter;


	/**
	 * No Gson instance is needed, because only an index is read or written and no nested objects
	 * are delegated.
	 */
	public AddressFieldTypeAdapter(FieldIdReader cr, FieldIdWriter cw) {
		super();
		codeReader = cr;
		codeWriter = cw;
	}

	@Override
	public final void write(JsonWriter writer, Object value) throws IOException {
		// A null constant is written as JSON null rather than as an index.
		if (value == null) {
			writer.nullValue();
		} else {
			// Identity comparison is enough because enum constants are singletons; for example
			// FLOOR is written as 8 and COUNTRY as 78. A constant missing from the chain is
			// written as -1, which read maps back to null through its default case.
			codeWriter.writeValueIndex(writer, 
					(value == AddressFieldType.GPS_LATITUDE) ? 424 
							: (value == AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT) ? 425
									: (value == AddressFieldType.GPS_PLACECATEGORY) ? 103
											: (value == AddressFieldType.GPS_PLACENAME) ? 298
													: (value == AddressFieldType.PF_FIRSTNAME) ? 174
															: (value == AddressFieldType.COMPANY_NATIONAL_ID) ? 267
																	: (value == AddressFieldType.FLOOR) ? 8
																			: (value == AddressFieldType.COMPANY_INACTIVE) ? 436
																					: (value == AddressFieldType.GPS_LONGITUDE) ? 213
																							: (value == AddressFieldType.COMPANY_REG_COM_ID) ? 77
																									: (value == AddressFieldType.COUNTRY) ? 78
																											: (value == AddressFieldType.STREET_TYPE) ? 439
																													: (value == AddressFieldType.COMPANY_VATID) ? 179
																															: (value == AddressFieldType.GPS_PLACETYPE) ? 401
																																	: (value == AddressFieldType.STREET_NAME) ? 517
																																			: (value == AddressFieldType.COMPANY_LEGAL_ADDRESS) ? 521
																																					: (value == AddressFieldType.COUNTY_CODE) ? 443
																																							: (value == AddressFieldType.COMPANY_ID) ? 309
																																									: (value == AddressFieldType.COUNTY) ? 488
																																											: (value == AddressFieldType.ENTRANCE) ? 451
																																													: (value == AddressFieldType.INSTRUCTIONS) ? 376
																																															: (value == AddressFieldType.COMPANY_VAT_AT_CASHIN) ? 151
																																																	: (value == AddressFieldType.COMPANY_PHONE) ? 50
																																																			: (value == AddressFieldType.IS_COMPANY) ? 192
																																																					: (value == AddressFieldType.COMPANY_VAT_ENABLED) ? 54
																																																							: (value == AddressFieldType.PF_LASTNAME) ? 381
																																																									: (value == AddressFieldType.ACCESS_CODE) ? 458
																																																											: (value == AddressFieldType.COMPANY_NAME) ? 20
																																																													: (value == AddressFieldType.CITY) ? 199
																																																															: (value == AddressFieldType.PF_CNP) ? 532
																																																																	: (value == AddressFieldType.BUILDING_NO) ? 129
																																																																			: (value == AddressFieldType.DESTINATION_FULLNAME) ? 59
																																																																					: (value == AddressFieldType.HUMAN_READABLE_FULL_ADDRESS) ? 462
																																																																							: (value == AddressFieldType.APARTMENT_NO) ? 463
																																																																									: (value == AddressFieldType.BUILDING_TYPE) ? 163
																																																																											: (value == AddressFieldType.HOUSE_NO) ? 469
																																																																													: (value == AddressFieldType.COUNTRY_CODE) ? 165
																																																																															: -1);
		}
	}

	@Override
	public final Object read(JsonReader r) throws IOException {
		// Each index in the write chain has exactly one case here; for example an index of 8
		// yields FLOOR, and 462 yields HUMAN_READABLE_FULL_ADDRESS.
		switch (codeReader.readValueIndex(r)) {
		case 424: return AddressFieldType.GPS_LATITUDE;
		case 425: return AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT;
		case 103: return AddressFieldType.GPS_PLACECATEGORY;
		case 298: return AddressFieldType.GPS_PLACENAME;
		case 174: return AddressFieldType.PF_FIRSTNAME;
		case 267: return AddressFieldType.COMPANY_NATIONAL_ID;
		case 8: return AddressFieldType.FLOOR;
		case 436: return AddressFieldType.COMPANY_INACTIVE;
		case 213: return AddressFieldType.GPS_LONGITUDE;
		case 77: return AddressFieldType.COMPANY_REG_COM_ID;
		case 78: return AddressFieldType.COUNTRY;
		case 439: return AddressFieldType.STREET_TYPE;
		case 179: return AddressFieldType.COMPANY_VATID;
		case 401: return AddressFieldType.GPS_PLACETYPE;
		case 517: return AddressFieldType.STREET_NAME;
		case 521: return AddressFieldType.COMPANY_LEGAL_ADDRESS;
		case 443: return AddressFieldType.COUNTY_CODE;
		case 309: return AddressFieldType.COMPANY_ID;
		case 488: return AddressFieldType.COUNTY;
		case 451: return AddressFieldType.ENTRANCE;
		case 376: return AddressFieldType.INSTRUCTIONS;
		case 151: return AddressFieldType.COMPANY_VAT_AT_CASHIN;
		case 50: return AddressFieldType.COMPANY_PHONE;
		case 192: return AddressFieldType.IS_COMPANY;
		case 54: return AddressFieldType.COMPANY_VAT_ENABLED;
		case 381: return AddressFieldType.PF_LASTNAME;
		case 458: return AddressFieldType.ACCESS_CODE;
		case 20: return AddressFieldType.COMPANY_NAME;
		case 199: return AddressFieldType.CITY;
		case 532: return AddressFieldType.PF_CNP;
		case 129: return AddressFieldType.BUILDING_NO;
		case 59: return AddressFieldType.DESTINATION_FULLNAME;
		case 462: return AddressFieldType.HUMAN_READABLE_FULL_ADDRESS;
		case 463: return AddressFieldType.APARTMENT_NO;
		case 163: return AddressFieldType.BUILDING_TYPE;
		case 469: return AddressFieldType.HOUSE_NO;
		case 165: return AddressFieldType.COUNTRY_CODE;
		// Any other index, including the -1 written for an unlisted constant, reads as null, so
		// unknown values are dropped rather than raising an error.
		default: return null;
		}
	}

}
