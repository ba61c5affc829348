/*
 * Maps a named entry to the ORMLite table "servire" and reads and writes it as a JSON object keyed
 * by the numeric ids 143, 223 and 506. These are the same ids Sectie uses for id, name and
 * lastModified. Only id and nume are persisted; lastModified has no @DatabaseField and exists only
 * in memory and in JSON.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

@DatabaseTable(tableName = "servire")
public class Servire implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * ORMLite assigns this on insert, so it is null until the row is stored.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;
    /**
     * Not persisted; it is carried only through toJson and fromJson.
     */
    private Date lastModified;

    /**
     * ORMLite needs a no-argument constructor to build instances from query results.
     */
    public Servire() {
    }

    public Servire(String nume) {
        this.nume = nume;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }

    @Override
    public String toString() {
        // Sales.toString embeds this text for its id_servire reference.
        return "Servire{" +
                "nume='" + nume + '\'' +
                '}';
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * All three fields are written, with nulls passed to the writer or adapter. The ids must match
     * the case labels in fromJson below.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
        out.beginObject();

        // field names are written as numeric ids; reference fields are compared with this,
        // not with null, so they are always written
        if ((Object) this != id) {
            fieldIdWriter.writeFieldId(out, 143);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
        }

        if ((Object) this != nume) {
            fieldIdWriter.writeFieldId(out, 223);
            out.value(nume);
        }

        if ((Object) this != lastModified) {
            fieldIdWriter.writeFieldId(out, 506);
            GsonAdapters.adapterFor(gson, Date.class, lastModified).write(out, lastModified);
        }

        out.endObject();
    }

    /**
     * Fills this instance in place, so fields missing from the input keep their current values.
     */
    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            boolean isNotNull = in.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 143:
                    if (isNotNull) {
                        this.id = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.id = null;
                        in.nextNull();
                    }
                    break;
                case 223:
                    if (isNotNull) {
                        // A boolean token is stored as "true" or "false". Other values go through
                        // nextString, which also accepts numbers.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.nume = in.nextString();
                        } else {
                            this.nume = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.nume = null;
                        in.nextNull();
                    }
                    break;
                case 506:
                    if (isNotNull) {
                        this.lastModified = gson.getAdapter(Date.class).read(in);
                    } else {
                        this.lastModified = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Unknown ids are skipped together with their value.
                    in.skipValue();
            }
        }
        in.endObject();
    }

}
