/*
 * Holds the install and reseller ids, a license request, its request type and a map of system
 * parameters, and converts them to and from a JSON object whose members are keyed by fixed numeric
 * field ids through FieldIdWriter and FieldIdReader. toJson writes the five fields in a fixed
 * order. fromJson reads members in whatever order they arrive and assigns each one by its id. Both
 * methods must use the same id for a field: changing an id on one side alone makes the other side
 * skip that member.
 */
package ro.prinezo.licensing.noarch.v2024;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.LicenseRequest;
import unnamed.ConfigParam;
import unnamed.SystemInfoMapAdapter;

public class LicenseBeacon implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private UUID installId;
    private UUID resellerId;
    private LicenseRequest licenseRequest;
    LicenseRequestType licenseRequestType;
    /**
     * Starts as an empty HashMap, so a beacon whose map was never set serializes an empty map.
     * setSystemInfo stores the given map reference itself, and fromJson may replace it with null.
     */
    private Map<ConfigParam, String> systemInfo = new HashMap<>();


    public UUID getInstallId() {
        return installId;
    }

    public void setInstallId(UUID installId) {
        this.installId = installId;
    }

    public void setSystemInfo(Map<ConfigParam, String> systemInfo) {
        this.systemInfo = systemInfo;
    }

    public void setLicenseRequest(LicenseRequest licenseRequest) {
        this.licenseRequest = licenseRequest;
    }

    public LicenseRequestType getLicenseRequestType() {
        return licenseRequestType;
    }

    public void setLicenseRequestType(LicenseRequestType licenseRequestType) {
        this.licenseRequestType = licenseRequestType;
    }

    public UUID getResellerId() {
        return resellerId;
    }

    public void setResellerId(UUID resellerId) {
        this.resellerId = resellerId;
    }

/**
 * Writes one object with an id/value pair per field. Each value goes through the adapter that
 * GsonAdapters.adapterFor picks for the field's declared type and current value; systemInfo uses a
 * SystemInfoMapAdapter instead of a class.
 */
public void toJson(Gson gson, com.google.gson.stream.JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
			out.beginObject();
		FieldIdWriter w = fieldIdWriter;
		JsonWriter jw = out;
		Gson g = gson;
		LicenseBeacon x = this;
				// these checks are always true, so every field is written, null or not
				if((Object) x != x.installId) { 
					 w.writeFieldId(jw, 226);
				GsonAdapters.adapterFor(g, UUID.class, x.installId).write(jw, x.installId);
			}
        		if((Object) x != x.resellerId) { 
					 w.writeFieldId(jw, 409);
				GsonAdapters.adapterFor(g, UUID.class, x.resellerId).write(jw, x.resellerId);
			}
        		if((Object) x != x.licenseRequest) { 
					 w.writeFieldId(jw, 118);
				GsonAdapters.adapterFor(g, LicenseRequest.class, x.licenseRequest).write(jw, x.licenseRequest);
			}
        		if((Object) x != x.licenseRequestType) { 
					 w.writeFieldId(jw, 266);
				GsonAdapters.adapterFor(g, LicenseRequestType.class, x.licenseRequestType).write(jw, x.licenseRequestType);
			}
        		if((Object) x != x.systemInfo) { 
					 w.writeFieldId(jw, 156);
				GsonAdapters.adapterFor(g, new SystemInfoMapAdapter(), x.systemInfo).write(jw, x.systemInfo);
			}
			out.endObject();
	}

public void fromJson(Gson g, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
			in.beginObject();
		FieldIdReader r = fieldIdReader;
		JsonReader jr = in;
		Gson g1 = g;
		LicenseBeacon field = this;
		while (jr.hasNext()) {
			final int fieldId = r.readFieldId(jr);
			// Peeked before the switch so a JSON null can be consumed with nextNull and stored as
			// null instead of being handed to an adapter. A member absent from the input leaves
			// its field as it was, e.g. systemInfo stays the empty map on a fresh beacon.
			boolean notNull = jr.peek() != JsonToken.NULL;
			switch (fieldId) { 
						case 226:
							if (notNull) {
								field.installId = g1.getAdapter(UUID.class).read(jr);
							} else {
								field.installId = null; 
								jr.nextNull();
							}
							break;
								case 409:
							if (notNull) {
								field.resellerId = g1.getAdapter(UUID.class).read(jr);
							} else {
								field.resellerId = null; 
								jr.nextNull();
							}
							break;
								case 118:
							if (notNull) {
								field.licenseRequest = g1.getAdapter(LicenseRequest.class).read(jr);
							} else {
								field.licenseRequest = null; 
								jr.nextNull();
							}
							break;
								case 266:
							if (notNull) {
								field.licenseRequestType = g1.getAdapter(LicenseRequestType.class).read(jr);
							} else {
								field.licenseRequestType = null; 
								jr.nextNull();
							}
							break;
								case 156:
							if (notNull) {
								field.systemInfo = g1.getAdapter(new SystemInfoMapAdapter()).read(jr);
							} else {
								field.systemInfo = null; 
								jr.nextNull();
							}
							break;
								default:
					// An unknown id has its whole value skipped, nested arrays or objects
					// included, so input with extra members still parses.
					jr.skipValue();
			}
		}
		in.endObject();
	}
}
