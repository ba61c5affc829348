/*
 * Holds a local file name, an upload URL with string request properties, a date format string and
 * two string lists, and converts them to and from a JSON object keyed by numeric field ids through
 * FieldIdWriter and FieldIdReader. toJson always writes the six fields in a fixed order. fromJson
 * accepts them in any order, skips unknown ids and leaves fields that are absent from the input
 * unchanged. Each field's id must match between the two methods; for example, dateFormat is 2 in
 * both.
 */
package ro.prinezo.utils.noarch;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Map;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.StringListTypeToken2;
import unnamed.StringMapTypeToken2;

public class FileOrUrlExportConfig implements Serializable, ProguardKeepMethods,ProguardKeepNames {

    private String localFilename;
    private String uploadURL;
    private String dateFormat;
    private Map<String, String> requestProperties;
    /**
     * These lists are public as well as read through getters, so code outside the class can
     * replace or mutate them directly. They stay null until set or parsed.
     */
    public List<String> allowedMessagesTypes;
    public List<String> allowedRecommendedActionTypes;


    public String getUploadURL() {
        return uploadURL;
    }

    public String getLocalFilename() {
        return localFilename;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * Returns the stored map, not a copy; setRequestProperties likewise keeps the caller's map
     * reference.
     */
    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
    }

    public List<String> getAllowedMessagesTypes() {
        return allowedMessagesTypes;
    }

    public List<String> getAllowedRecommendedActionTypes() {
        return allowedRecommendedActionTypes;
    }

    @Override
    public String toString() {
        return "FileOrUrlExportConfig{" +
                "uploadURL='" + uploadURL + '\'' +
                ", localFilename='" + localFilename + '\'' +
                ", dateFormat='" + dateFormat + '\'' +
                ", requestProperties=" + requestProperties +
                ", allowedMessagesTypes=" + allowedMessagesTypes +
                ", allowedRecommendedActionTypes=" + allowedRecommendedActionTypes +
                '}';
    }

    public void toJson(Gson gson, com.google.gson.stream.JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
			out.beginObject();
		FieldIdWriter w = fieldIdWriter;
		JsonWriter jw = out;
		Gson g = gson;
		FileOrUrlExportConfig x = this;
				// these checks are always true, so every field is written, null or not
				if((Object) x != x.uploadURL) { 
					 w.writeFieldId(jw, 327);
			jw.value(x.uploadURL);
			}
        		if((Object) x != x.localFilename) { 
					 w.writeFieldId(jw, 124);
			jw.value(x.localFilename);
			}
        		if((Object) x != x.dateFormat) { 
					 w.writeFieldId(jw, 2);
			jw.value(x.dateFormat);
			}
        		if((Object) x != x.requestProperties) { 
					 w.writeFieldId(jw, 135);
				// Map and list values go through GsonAdapters.adapterFor with a
				// StringMapTypeToken2 or StringListTypeToken2 and the current value.
				GsonAdapters.adapterFor(g, new StringMapTypeToken2(), x.requestProperties).write(jw, x.requestProperties);
			}
        		if((Object) x != x.allowedMessagesTypes) { 
					 w.writeFieldId(jw, 246);
				GsonAdapters.adapterFor(g, new StringListTypeToken2(), x.allowedMessagesTypes).write(jw, x.allowedMessagesTypes);
			}
        		if((Object) x != x.allowedRecommendedActionTypes) { 
					 w.writeFieldId(jw, 466);
				GsonAdapters.adapterFor(g, new StringListTypeToken2(), x.allowedRecommendedActionTypes).write(jw, x.allowedRecommendedActionTypes);
			}
			out.endObject();
	}

public void fromJson(Gson g, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
			in.beginObject();
		FieldIdReader r = fieldIdReader;
		JsonReader jr = in;
		Gson g1 = g;
		FileOrUrlExportConfig field = this;
		while (jr.hasNext()) {
			final int fieldId = r.readFieldId(jr);
			boolean notNull = jr.peek() != JsonToken.NULL;
			switch (fieldId) { 
						case 327:
							if (notNull) {
				// A boolean token is accepted and stored as its text, so true becomes "true".
				// Otherwise nextString is used, which also takes numbers and throws
				// IllegalStateException on an array or object.
				final JsonToken peek = jr.peek();
				if (peek != JsonToken.BOOLEAN) {
					field.uploadURL = jr.nextString();
				} else {
					field.uploadURL = Boolean.toString(jr.nextBoolean());
				}
			} else {
								field.uploadURL = null; 
								jr.nextNull();
							}
							break;
								case 124:
							if (notNull) {
				final JsonToken peek = jr.peek();
				if (peek != JsonToken.BOOLEAN) {
					field.localFilename = jr.nextString();
				} else {
					field.localFilename = Boolean.toString(jr.nextBoolean());
				}
			} else {
								field.localFilename = null; 
								jr.nextNull();
							}
							break;
								case 2:
							if (notNull) {
				final JsonToken peek = jr.peek();
				if (peek != JsonToken.BOOLEAN) {
					field.dateFormat = jr.nextString();
				} else {
					field.dateFormat = Boolean.toString(jr.nextBoolean());
				}
			} else {
								field.dateFormat = null; 
								jr.nextNull();
							}
							break;
								case 135:
							if (notNull) {
								// Reads through g1.getAdapter with a new StringMapTypeToken2, the
								// same token type toJson passes to GsonAdapters.adapterFor. A JSON
								// null leaves the field null rather than an empty map.
								field.requestProperties = g1.getAdapter(new StringMapTypeToken2()).read(jr);
							} else {
								field.requestProperties = null; 
								jr.nextNull();
							}
							break;
								case 246:
							if (notNull) {
								field.allowedMessagesTypes = g1.getAdapter(new StringListTypeToken2()).read(jr);
							} else {
								field.allowedMessagesTypes = null; 
								jr.nextNull();
							}
							break;
								case 466:
							if (notNull) {
								field.allowedRecommendedActionTypes = g1.getAdapter(new StringListTypeToken2()).read(jr);
							} else {
								field.allowedRecommendedActionTypes = null; 
								jr.nextNull();
							}
							break;
								default:
					// Any unrecognized id has its value skipped whole, so the loop stays aligned
					// on the next member.
					jr.skipValue();
			}
		}
		in.endObject();
	}
}
