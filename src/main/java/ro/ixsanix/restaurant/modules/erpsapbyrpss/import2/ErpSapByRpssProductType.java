/*
 * Holds an ERP product type, a code with its readable name, and writes or reads it as a JSON
 * object keyed by numeric field ids through the given FieldIdWriter and FieldIdReader. toJson
 * emits ids 125 and 66, and fromJson maps the same ids back, so the two methods must change
 * together. Id 125 is also the id the product record uses for its PRODUCT_TYPE.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class ErpSapByRpssProductType implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    // type code
    private String PRODUCT_TYPE;
    // type name (readable)
    private String PRODUCT_TYPE_NAME;

    /**
     * These defaults stay in place for any id missing from JSON read by fromJson.
     */
    public ErpSapByRpssProductType() {
        // HAWA - marfuri
        PRODUCT_TYPE = "HAWA";
        PRODUCT_TYPE_NAME = "Marfuri";
    }

    public String getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(String PRODUCT_TYPE) {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getPRODUCT_TYPE_NAME() {
        return PRODUCT_TYPE_NAME;
    }

    public void setPRODUCT_TYPE_NAME(String PRODUCT_TYPE_NAME) {
        this.PRODUCT_TYPE_NAME = PRODUCT_TYPE_NAME;
    }

    //region JSON STUFF
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
        out.beginObject();
        if (this != (Object) PRODUCT_TYPE){
            fieldIdWriter.writeFieldId(out, 125);
            out.value(PRODUCT_TYPE);
        }
        if (this != (Object) PRODUCT_TYPE_NAME){
            fieldIdWriter.writeFieldId(out, 66);
            out.value(PRODUCT_TYPE_NAME);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();

        while(in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            boolean notNull = in.peek() != JsonToken.NULL;
            switch(fieldId) {
                // Booleans are stored as their text, and an explicit null clears the name.
                // nextNull consumes that token so the loop can read the next id.
                case 66:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            PRODUCT_TYPE_NAME = in.nextString();
                        } else {
                            PRODUCT_TYPE_NAME = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        PRODUCT_TYPE_NAME = null;
                        in.nextNull();
                    }

                    break;
                case 125:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            PRODUCT_TYPE = in.nextString();
                        } else {
                            PRODUCT_TYPE = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        PRODUCT_TYPE = null;
                        in.nextNull();
                    }

                    break;
                default:
                    // Members with ids other than 66 and 125 are skipped, whole value included,
                    // which keeps the reader aligned on the next member.
                    in.skipValue();
            }
        }

        in.endObject();
    }
    //endregion JSON STUFF
}
