/*
 * Groups the layout, row and column constraint strings of an address edit panel with the list of
 * fields it shows, all exposed by getters. toJson writes these four properties with ids 201, 153,
 * 492 and 356, in that order, using the same id-tagged JSON scheme as the field objects. fromJson
 * accepts them in any order and skips unknown ids. Ids are matched only within this object, so the
 * same id value used by another class does not clash.
 */
package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.FieldListTypeToken;
import unnamed.GsonAdapters;

public class AddressEditPanelHeader implements Serializable ,
        ProguardKeepMethods, ProguardKeepNames{

    String layoutConstraints;
    public String getLayoutConstraints() {
        return layoutConstraints;
    }

    String rowConstraints;

    public String getRowConstraints() {
        return rowConstraints;
    }

    String columnConstraints;
    public String getColumnConstraints() {
        return columnConstraints;
    }

    /**
     * Null by default; fromJson replaces the whole list rather than adding to it, and sets it to
     * null on a JSON null.
     */
    List<AddressEditPanelField> fields;

    public List<AddressEditPanelField> getFields() {
        return fields;
    }

    public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        jsonWriter.beginObject();
        // a field is never the instance itself, so these checks always hold and null fields are written too
        if ((Object) this != layoutConstraints) {
            fieldIdWriter.writeFieldId(jsonWriter, 201);
            jsonWriter.value(layoutConstraints);
        }
        if ((Object) this != rowConstraints) {
            fieldIdWriter.writeFieldId(jsonWriter, 153);
            jsonWriter.value(rowConstraints);
        }
        if ((Object) this != columnConstraints) {
            fieldIdWriter.writeFieldId(jsonWriter, 492);
            jsonWriter.value(columnConstraints);
        }
        if ((Object) this != fields) {
            fieldIdWriter.writeFieldId(jsonWriter, 356);
            // The list and its type token both go to GsonAdapters.adapterFor, which supplies the
            // adapter that writes the elements; a null list is passed along too.
            GsonAdapters.adapterFor(gson, new FieldListTypeToken(), fields)
                    .write(jsonWriter, fields);
        }
        jsonWriter.endObject();
    }

    public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            // Checked before the switch, so a JSON null clears whichever string or list the id
            // names. Every case consumes exactly one value, so the loop stays on the next id.
            boolean isNonNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 153:
                    if (isNonNull) {
                        // A boolean token is stored as its text, so false becomes "false". Strings
                        // and numbers go through nextString, so 10 becomes "10".
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            rowConstraints = jsonReader.nextString();
                        } else {
                            rowConstraints = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        rowConstraints = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 201:
                    if (isNonNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            layoutConstraints = jsonReader.nextString();
                        } else {
                            layoutConstraints = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        layoutConstraints = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 356:
                    if (isNonNull) {
                        fields = gson.getAdapter(new FieldListTypeToken()).read(jsonReader);
                    } else {
                        fields = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 492:
                    if (isNonNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            columnConstraints = jsonReader.nextString();
                        } else {
                            columnConstraints = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        columnConstraints = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Ids other than these four are skipped together with their value, nested
                    // content included.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
