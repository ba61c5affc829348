/*
 * Stores an address as a map from AddressFieldType to text and renders it through an
 * AlephFormatter template. In that template, each placeholder is an enum constant name with its
 * underscores removed. Equality and hashing rest only on the map. JSON uses the same id-tagged
 * scheme as the panel classes, split into protected methods for the object body and for reading a
 * single field, which toJson and fromJson call.
 */
package ro.ixsanix.utils.address;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import net.andreinc.aleph.AlephFormatter;

import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.AddressFieldMapTypeToken;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;

public class StructuredAddress implements Serializable , ExportedByXml,
        ProguardKeepMethods, ProguardKeepNames{

    public Map<AddressFieldType, String> fields = new HashMap<>();

    /**
     * @param provided - un string cu formatul in care se compune adresa. In stringul asta, numele campurilor se scriu
     * in uppercase, fara caracterul "_", si de la caz la caz putem pune separatoarele necesare.
     * @return Stringul returnat - prin inlocuirea numelor campurilor cu valoarea acestor campuri in cadrul adresei
     */
    public String getAddressStringByFormat(String provided) {
        // Every enum constant gets an entry, so each field-name placeholder resolves. A constant
        // named A_B is keyed AB, and a missing or null value becomes a single space.
        Map map = new HashMap();
        for(AddressFieldType f:AddressFieldType.values()){
            String fn=f.name().replace("_","");
            String v=fields.get(f);
            if(v!=null) {
                map.put(fn, fields.get(f));
            }else{
                v=" ";
                map.put(fn,v);
            }
        }

        String astr= AlephFormatter.str(provided).args(map).fmt();
        return astr;
    }
    public void setField(AddressFieldType addressFieldType, String value) {
        fields.put(addressFieldType, value);
    }

    public String getField(AddressFieldType addressFieldType) {
        return fields.get(addressFieldType);
    }

    public static String defaultFormatter=null;

    /**
     * @return o reprezentare string a adresei
     */
    @Override
    public String toString() {
        // defaultFormatter is static and starts null, so all instances share whatever template it
        // holds when toString is called.
        String formatter=defaultFormatter;
        return getAddressStringByFormat(formatter);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // StructuredAddress; two null maps count as equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final StructuredAddress that = (StructuredAddress) o;
        return Objects.equals(fields, that.fields);
    }

    @Override
    public int hashCode() {
        // Built from the same map as equals, so equal addresses hash alike; changing the map after
        // the address is put in a hash set changes its hash.
        return Objects.hash(fields);
    }

    public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        jsonWriter.beginObject();
        toJsonBody(gson, jsonWriter, fieldIdWriter);
        jsonWriter.endObject();
    }
    /**
     * Writes the map under id 356 without opening or closing an object; toJson does that.
     */
    protected void toJsonBody(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        // the map is never the instance itself, so the field is written even when null
        if(this!=fields){
            fieldIdWriter.writeFieldId(jsonWriter, 356);
            GsonAdapters.adapterFor(gson, new AddressFieldMapTypeToken (), fields)
                    .write(jsonWriter, fields);
        }
    }


    public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();
        while (jsonReader.hasNext()) {
            // The id is read here, so fromJsonField starts with the reader at that id's value and
            // must consume it.
            fromJsonField(gson,jsonReader,fieldIdReader.readFieldId(jsonReader));
        }
        jsonReader.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader jsonReader, int fieldId) throws IOException {
        boolean next=true;
        while(next) {
            next=false;
            boolean isNonNull = jsonReader.peek() != JsonToken.NULL;
            switch (fieldId) {
                // The value for id 48 is discarded, just as for an unknown id.
                case 48:
                    jsonReader.skipValue();
                    break;
                case 356:
                    if (isNonNull) {
                        // Replaces the whole map with one from the adapter. After a JSON null,
                        // fields is null, and getField or setField then throw
                        // NullPointerException.
                        this.fields = gson.getAdapter(new AddressFieldMapTypeToken())
                                .read(jsonReader);
                    } else {
                        this.fields = null;
                        jsonReader.nextNull();
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
    }
}
