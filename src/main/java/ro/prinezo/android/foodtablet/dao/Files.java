/*
 * Maps a stored binary file, a byte array plus an optional key, to the "files" table through
 * ORMLite, and copies it to and from JSON keyed by numeric field ids. Clients and Location
 * reference these rows as foreign fields and embed them whole when they write themselves to JSON.
 * toJson always writes status and blob. fromJson fills in only the ids it recognises and skips the
 * rest.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

@DatabaseTable(tableName = "files")
public class Files implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * These match the column names of the id and key fields, since ORMLite names plain columns
     * after their fields.
     */
    public static final String ID = "id";
    public static final String KEY = "key";

    @DatabaseField(generatedId=true, unique=true)
    private Integer id;

    @DatabaseField
    private boolean status;

    /**
     * BYTE_ARRAY keeps the whole array in one binary column.
     */
    @DatabaseField(dataType=DataType.BYTE_ARRAY)
    private byte[] blob;

    /**
     * Can be set here and is written to and read from JSON, but no getter exposes it.
     */
    @DatabaseField
    private String key;

    public Files() {
    }

    /**
     * Leaves id null, so the row counts as new until ORMLite inserts it, and leaves key null.
     */
    public Files(boolean status, byte[] blob) {
        this.status = status;
        this.blob = blob;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public byte[] getBlob() {
        return blob;
    }

    public void setBlob(byte[] blob) {
        this.blob = blob;
    }

    public void setKey(String key) {
        this.key = key;
    }

    /**
     * Prints every byte in decimal, so a blob of {1, 2} gives "Files{blob=[1, 2]}", and a null
     * blob gives "Files{blob=null}".
     */
    @Override
    public String toString() {
        return "Files{" +
                "blob=" + Arrays.toString(blob) +
                '}';
    }


    /**
     * id and key are guarded only against referring to this object, so nulls still appear in the
     * output. status and blob are written without any check, with blob going through the adapter
     * chosen for byte[].
     */
    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
        writer.beginObject();

        // a field is left out only when it refers to this very object
        if ((Object) this != this.id) {
            fieldIdWriter.writeFieldId(writer, 143);
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(writer, this.id);
        }
        fieldIdWriter.writeFieldId(writer, 164);
        writer.value(this.status);
        fieldIdWriter.writeFieldId(writer, 503);
        GsonAdapters.adapterFor(gson, byte[].class, this.blob).write(writer, this.blob);
        if ((Object) this != this.key) {
            fieldIdWriter.writeFieldId(writer, 311);
            writer.value(this.key);
        }
        writer.endObject();
    }

    /**
     * Reads entries in any order, overwriting only the fields whose ids (143, 311, 164, 503)
     * appear. Ids 145 and 292 and any unknown id have their values skipped whole.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fidReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int fieldId = fidReader.readFieldId(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldId) {
                    // these ids carry no field of this class: their value is skipped
                    case 145:
                    case 292:
                        reader.skipValue();
                        continue fields;
                    case 143: {
                        if (hasValue) {
                            this.id = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            this.id = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 311: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.key = reader.nextString();
                            } else {
                                this.key = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.key = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // The result is unboxed into the primitive. A null is consumed and leaves the
                    // current status unchanged.
                    case 164: {
                        if (hasValue) {
                            this.status = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // The array is rebuilt by Gson's byte[] adapter. A null clears the blob.
                    case 503: {
                        if (hasValue) {
                            this.blob = gson.getAdapter(byte[].class).read(reader);
                        } else {
                            this.blob = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    default: {
                        reader.skipValue();
                        continue fields;
                    }
                }
            }
        }
        reader.endObject();
    }
}
