/*
 * Holds one geocoding result, with place ids, rank, license, OSM type, display text, category,
 * type and coordinates, and serves the coordinates and text through the GeocodingBeanInterface
 * getters. toJson writes the fields as one JSON object whose keys are numeric field ids handed to
 * the FieldIdWriter. fromJson reads that shape back through the FieldIdReader and matches each id
 * to a field with a switch. Both sides use the same id for each field, so fromJson can read
 * toJson's output in any key order. fromJson fills this instance in place rather than returning a
 * new one.
 */
package ro.ixsanix.utils.geolocation.openstreetmap;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.ixsanix.utils.geolocation.GeocodingBeanInterface;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class NominatimServiceBean implements Serializable, GeocodingBeanInterface, ProguardKeepMethods, ProguardKeepNames {
    /**
     * The long and double fields keep their current value when the input holds JSON null for them
     * or leaves them out, so a fresh instance reports 0 and 0.0. The string fields are set to null
     * on JSON null and stay null when left out.
     */
    long place_id;     
    long place_rank;
    long osm_id;
    String license;
    String osm_type;
    String display_name;
    String category;
    String type;

    double lat;
    double lon;

    /**
     * The getters return the stored values unchanged; before any fromJson call they give 0.0 for
     * the coordinates and null for the text.
     */
    @Override
    public double getLatitude() {
        return lat;
    }

    @Override
    public double getLongitude() {
        return lon;
    }

    @Override
    public String getDisplay_name() {
        return display_name;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public String getType() {
        return type;
    }

    // field names are written as numeric ids resolved by the FieldIdWriter
    public void toJson(Gson __gson, JsonWriter __out, FieldIdWriter fieldIdWriter) throws IOException {
        __out.beginObject();
        fieldIdWriter.writeFieldId(__out, 216);
        GsonAdapters.adapterFor(__gson, long.class, place_id).write(__out, place_id);
        fieldIdWriter.writeFieldId(__out, 30);
        GsonAdapters.adapterFor(__gson, long.class, place_rank).write(__out, place_rank);
        fieldIdWriter.writeFieldId(__out, 250);
        GsonAdapters.adapterFor(__gson, long.class, osm_id).write(__out, osm_id);
        // A null string is left out entirely instead of being written as JSON null, whereas the
        // three ids and both coordinates are written on every call.
        if (null != license) {
            fieldIdWriter.writeFieldId(__out, 227);
            __out.value(license);
        }
        if (null != osm_type) {
            fieldIdWriter.writeFieldId(__out, 408);
            __out.value(osm_type);
        }
        if (null != display_name) {
            fieldIdWriter.writeFieldId(__out, 499);
            __out.value(display_name);
        }
        if (null != category) {
            fieldIdWriter.writeFieldId(__out, 539);
            __out.value(category);
        }
        if (null != type) {
            fieldIdWriter.writeFieldId(__out, 395);
            __out.value(type);
        }
        fieldIdWriter.writeFieldId(__out, 217);
        GsonAdapters.adapterFor(__gson, double.class, lat).write(__out, lat);
        fieldIdWriter.writeFieldId(__out, 430);
        GsonAdapters.adapterFor(__gson, double.class, lon).write(__out, lon);
        __out.endObject();
    }

    // field names are read as numeric ids resolved by the FieldIdReader
    public void fromJson(Gson __gson, JsonReader __in, FieldIdReader fieldIdReader) throws IOException {
        __in.beginObject();
        while (__in.hasNext()) {
            int __fieldId = fieldIdReader.readFieldId(__in);
            // The peek happens once, before the switch, so each case can consume a null token with
            // nextNull. Every branch must consume exactly one value, or the next readFieldId would
            // start in the middle of a value.
            boolean __isNull = __in.peek() == JsonToken.NULL;
            switch (__fieldId) {
            case 216:
                if (__isNull) {
                    __in.nextNull();
                } else {
                    // Gson's Long adapter yields a boxed Long that is unboxed into the primitive
                    // field; the null case is handled just above, so unboxing never sees null.
                    this.place_id = __gson.getAdapter(Long.class).read(__in);
                }
                continue;
            case 30:
                if (__isNull) {
                    __in.nextNull();
                } else {
                    this.place_rank = __gson.getAdapter(Long.class).read(__in);
                }
                continue;
            case 250:
                if (__isNull) {
                    __in.nextNull();
                } else {
                    this.osm_id = __gson.getAdapter(Long.class).read(__in);
                }
                continue;
            case 227:
                if (__isNull) {
                    this.license = null;
                    __in.nextNull();
                } else {
                    // A boolean token is stored as its text, so true becomes "true". nextString
                    // also accepts a number and returns its text, so 42 becomes "42", while an
                    // object or array here makes nextString throw.
                    if (__in.peek() != JsonToken.BOOLEAN) {
                        this.license = __in.nextString();
                    } else {
                        this.license = Boolean.toString(__in.nextBoolean());
                    }
                }
                continue;
            case 408:
                if (__isNull) {
                    this.osm_type = null;
                    __in.nextNull();
                } else {
                    if (__in.peek() != JsonToken.BOOLEAN) {
                        this.osm_type = __in.nextString();
                    } else {
                        this.osm_type = Boolean.toString(__in.nextBoolean());
                    }
                }
                continue;
            case 499:
                if (__isNull) {
                    this.display_name = null;
                    __in.nextNull();
                } else {
                    if (__in.peek() != JsonToken.BOOLEAN) {
                        this.display_name = __in.nextString();
                    } else {
                        this.display_name = Boolean.toString(__in.nextBoolean());
                    }
                }
                continue;
            case 539:
                if (__isNull) {
                    this.category = null;
                    __in.nextNull();
                } else {
                    if (__in.peek() != JsonToken.BOOLEAN) {
                        this.category = __in.nextString();
                    } else {
                        this.category = Boolean.toString(__in.nextBoolean());
                    }
                }
                continue;
            case 395:
                if (__isNull) {
                    this.type = null;
                    __in.nextNull();
                } else {
                    if (__in.peek() != JsonToken.BOOLEAN) {
                        this.type = __in.nextString();
                    } else {
                        this.type = Boolean.toString(__in.nextBoolean());
                    }
                }
                continue;
            case 217:
                if (__isNull) {
                     __in.nextNull();
                } else {
                    // As with the ids, a JSON null leaves the coordinate as it was, so a null
                    // latitude on a fresh bean stays 0.0.
                    this.lat = __gson.getAdapter(Double.class).read(__in);
                }
                continue;
            case 430:
                if (__isNull) {
                     __in.nextNull();
                } else {
                    this.lon = __gson.getAdapter(Double.class).read(__in);
                }
                continue;
            default:
                // Ids not handled above are consumed with skipValue, which skips a whole nested
                // object or array, so unknown keys do not stop the read.
                __in.skipValue();
            }
        }
        __in.endObject();
    }
}
