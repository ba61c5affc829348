/*
 * Holds a unit of measure code and its name, and serializes them as a JSON object keyed by numeric
 * field ids: 220 for the code and 515 for the name. fromJson reads these ids back into the same
 * fields. Strings in the input may also arrive as booleans and are stored as their text, and
 * members with other ids are skipped.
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

public class ErpSapByRpssUnit implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String UNIT;
    private String UNIT_NAME;

    /**
     * Both constructors set the name to an empty string rather than null, so toJson writes an
     * empty name until a setter or fromJson replaces it.
     */
    public ErpSapByRpssUnit() {
        UNIT = "BUC";
        UNIT_NAME = "";
    }

    /**
     * unit_code is stored as given, null included.
     */
    public ErpSapByRpssUnit(String unit_code) {
        UNIT = unit_code;
        UNIT_NAME = "";
    }

    public String getUNIT() {
        return UNIT;
    }

    public void setUNIT(String UNIT) {
        this.UNIT = UNIT;
    }

    public String getUNIT_NAME() {
        return UNIT_NAME;
    }

    public void setUNIT_NAME(String UNIT_NAME) {
        this.UNIT_NAME = UNIT_NAME;
    }

    /**
     * Returns only the code, not the name; after fromJson reads a null code, this returns null.
     */
    @Override
    public String toString() {
        return UNIT;
    }

    //region JSON STUFF
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
        out.beginObject();
        if (this != (Object) UNIT){
            fieldIdWriter.writeFieldId(out, 220);
            out.value(UNIT);
        }
        if (this != (Object) UNIT_NAME){
            fieldIdWriter.writeFieldId(out, 515);
            out.value(UNIT_NAME);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();

        while(in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            // Checked before the switch so each case can either read a value or consume the null
            // with nextNull and clear the field.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch(fieldId) {
                case 220:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.UNIT = in.nextString();
                        } else {
                            this.UNIT = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.UNIT = null;
                        in.nextNull();
                    }
                    break;
                case 515:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.UNIT_NAME = in.nextString();
                        } else {
                            this.UNIT_NAME = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.UNIT_NAME = null;
                        in.nextNull();
                    }
                    break;
                default:
                    in.skipValue();
            }
        }

        in.endObject();
    }
    //endregion JSON STUFF
}
