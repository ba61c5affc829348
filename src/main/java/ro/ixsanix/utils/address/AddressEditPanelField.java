/*
 * Describes how one address field looks and behaves in an edit panel: its label, layout string,
 * flags for mandatory, visibility, focus and separator use, enumerated values, a button class
 * name, the fields it updates and a click count, all read through getters. toJson writes each
 * property as a numeric field id followed by its value, in one fixed order. fromJson reads the ids
 * back in any order and dispatches on them. The ids go through the FieldIdWriter and FieldIdReader
 * passed in, so both sides must use matching id schemes. Each of the thirteen ids written has a
 * case in fromJson, so a round trip restores every property.
 */
package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.AddressFieldListTypeToken;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.StringListTypeToken2;

public class AddressEditPanelField implements Serializable ,
        ProguardKeepMethods, ProguardKeepNames{

    /**
     * Null by default; it is written and read through the Gson adapter for StringListTypeToken2.
     */
    List<String> enumeratedValues;
    public List<String> getEnumeratedValues() {
        return enumeratedValues;
    }

    /**
     * Starts as an empty string, but a JSON null read in fromJson replaces it with null, so
     * getLayout can return either.
     */
    String layout="";
    public String getLayout() {
        return layout;
    }

    String label;
    public String getLabel() {
        return label;
    }

    boolean mandatory=false;
    public boolean isMandatory() {
        return mandatory;
    }

    AddressFieldType field;
    public AddressFieldType getField() {
        return field;
    }

    boolean visible=true;
    public boolean isVisible() {
        return visible;
    }

    boolean focusable=true;
    public boolean isFocusable() {
        return focusable;
    }

    boolean focusCycleRoot=false;
    public boolean isFocusCycleRoot() {
        return focusCycleRoot;
    }

    /**
     * Number of clicks after which the component becomes editable.
     */
    int editableClickCount=0;

    public int getEditableClickCount() {
        return editableClickCount;
    }

    String buttonClassname;

    public String getButtonClassname() {
        return buttonClassname;
    }

    /**
     * Null by default; fromJson fills it through the adapter for AddressFieldListTypeToken, or
     * sets it back to null on a JSON null.
     */
    List<AddressFieldType> updateOtherFields;

    public List<AddressFieldType> getUpdateOtherFields() {
        return updateOtherFields;
    }
    /**
     * used like a separator, instead of component.
     */
    boolean separator=false;
    public boolean isSeparator() {
        return separator;
    }

    @Override
    public String toString() {
        return "AddressEditPanelField{" +
                "enumeratedValues=" + enumeratedValues +
                ", layout='" + layout + '\'' +
                ", label='" + label + '\'' +
                ", mandatory=" + mandatory +
                ", visible=" + visible +
                ", focusable=" + focusable +
                ", focusCycleRoot=" + focusCycleRoot +
                ", separator=" + separator +
                ", field=" + field +
                ", buttonClassname='" + buttonClassname + '\'' +
                ", updateOtherFields=" + updateOtherFields +
                ", editableClickCount=" + editableClickCount +
                '}';
    }

    /**
     * Starts true; toString leaves it out, but toJson and fromJson carry it under id 149.
     */
    boolean visibleIfNoInitialValue=true;

    public boolean isVisibleIfNoInitialValue() {
        return visibleIfNoInitialValue;
    }

    /**
     * Opens one JSON object, writes every property as a field id followed by its value, and closes
     * the object, so the writer must be at a point where a value may start.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        jsonWriter.beginObject();
        // a field is never the instance itself, so these checks always hold and null fields are written too
        if ((Object) this != enumeratedValues) {
            fieldIdWriter.writeFieldId(jsonWriter, 139);
            // The list's type token and its value both go to GsonAdapters.adapterFor to get the
            // adapter that writes it, and a null list is handed over as well.
            GsonAdapters.adapterFor(gson, new StringListTypeToken2(), enumeratedValues)
                    .write(jsonWriter, enumeratedValues);
        }
        if ((Object) this != layout) {
            fieldIdWriter.writeFieldId(jsonWriter, 384);
            jsonWriter.value(layout);
        }
        if ((Object) this != label) {
            fieldIdWriter.writeFieldId(jsonWriter, 121);
            jsonWriter.value(label);
        }
        // Primitive flags have no null state, so they are always written; fromJson ignores a null
        // for them and keeps the current value.
        fieldIdWriter.writeFieldId(jsonWriter, 173);
        jsonWriter.value(mandatory);
        fieldIdWriter.writeFieldId(jsonWriter, 493);
        jsonWriter.value(visible);
        fieldIdWriter.writeFieldId(jsonWriter, 406);
        jsonWriter.value(focusable);
        fieldIdWriter.writeFieldId(jsonWriter, 284);
        jsonWriter.value(focusCycleRoot);
        fieldIdWriter.writeFieldId(jsonWriter, 225);
        jsonWriter.value(separator);
        fieldIdWriter.writeFieldId(jsonWriter, 149);
        jsonWriter.value(visibleIfNoInitialValue);
        if ((Object) this != this.field) {
            fieldIdWriter.writeFieldId(jsonWriter, 158);
            GsonAdapters.adapterFor(gson, AddressFieldType.class, this.field)
                    .write(jsonWriter, this.field);
        }
        if ((Object) this != buttonClassname) {
            fieldIdWriter.writeFieldId(jsonWriter, 152);
            jsonWriter.value(buttonClassname);
        }
        if ((Object) this != updateOtherFields) {
            fieldIdWriter.writeFieldId(jsonWriter, 200);
            GsonAdapters.adapterFor(gson, new AddressFieldListTypeToken(), updateOtherFields)
                    .write(jsonWriter, updateOtherFields);
        }
        fieldIdWriter.writeFieldId(jsonWriter, 341);
        // Boxing selects JsonWriter.value(Number), so the count is written as a JSON number, for
        // example 2 rather than "2".
        jsonWriter.value(Integer.valueOf(editableClickCount));
        jsonWriter.endObject();
    }

    /**
     * Expects the reader at the start of an object and consumes it through the closing brace. Ids
     * may arrive in any order, and a repeated id overwrites the earlier value. Each case consumes
     * exactly one value, which keeps the hasNext loop aligned on the next id.
     */
    public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(jsonReader);
            // Peeked once per entry, after the id is read, so every branch sees the token of this
            // field's value. A JSON null sets object-typed fields to null but leaves primitive
            // fields at their current values.
            boolean isNonNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 121:
                    if (isNonNull) {
                        // String properties also accept a JSON boolean, stored as its text, so
                        // true becomes "true". nextString covers strings and numbers, so 12
                        // becomes "12", while an object or array makes it throw.
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            label = jsonReader.nextString();
                        } else {
                            label = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        label = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 139:
                    if (isNonNull) {
                        enumeratedValues = gson.getAdapter(new StringListTypeToken2()).read(jsonReader);
                    } else {
                        enumeratedValues = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 149:
                    if (isNonNull) {
                        // Read through Gson's Boolean adapter and unboxed into the primitive
                        // field; every flag case below follows the same pattern.
                        visibleIfNoInitialValue = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 152:
                    if (isNonNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            buttonClassname = jsonReader.nextString();
                        } else {
                            buttonClassname = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        buttonClassname = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 158:
                    if (isNonNull) {
                        this.field = gson.getAdapter(AddressFieldType.class).read(jsonReader);
                    } else {
                        this.field = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 173:
                    if (isNonNull) {
                        mandatory = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 200:
                    if (isNonNull) {
                        updateOtherFields = gson.getAdapter(new AddressFieldListTypeToken()).read(jsonReader);
                    } else {
                        updateOtherFields = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 225:
                    if (isNonNull) {
                        separator = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 284:
                    if (isNonNull) {
                        focusCycleRoot = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 341:
                    if (isNonNull) {
                        try {
                            // nextInt also accepts a quoted integer, so "3" gives 3. A value such
                            // as 1.5 raises NumberFormatException, which is rewrapped as
                            // JsonSyntaxException so callers see a Gson parse error.
                            editableClickCount = jsonReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 384:
                    if (isNonNull) {
                        if (jsonReader.peek() != JsonToken.BOOLEAN) {
                            layout = jsonReader.nextString();
                        } else {
                            layout = Boolean.toString(jsonReader.nextBoolean());
                        }
                    } else {
                        layout = null;
                        jsonReader.nextNull();
                    }
                    break;
                case 406:
                    if (isNonNull) {
                        focusable = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                case 493:
                    if (isNonNull) {
                        visible = gson.getAdapter(Boolean.class).read(jsonReader);
                    } else {
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    // Unknown ids are skipped along with their value, nested objects or arrays
                    // included, so JSON that carries ids this class does not handle still loads.
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
    }
}
