/*
 * Maps a named section row with a status flag and an optional Files reference to the ORMLite table
 * "sectie". It reads and writes JSON objects keyed by numeric field ids, with ids 143, 164 and 223
 * shared with Sales and Servire for id, status and name. Identity rests only on the database id:
 * equals and hashCode compare id alone, and toString returns the name. lastModified appears in
 * JSON but has no @DatabaseField, so ORMLite never stores it.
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

@DatabaseTable(tableName = "sectie")
public class Sectie implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Used as the column name of status below, so queries can refer to the column through this
     * constant.
     */
    public static final String STATUS_FIELD_NAME = "status";
    public static final String NUME_FIELD_NAME = "nume";
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField(columnName = NUME_FIELD_NAME)
    private String nume;
    @DatabaseField(columnName = STATUS_FIELD_NAME)
    private boolean status;
    /**
     * ORMLite loads the referenced Files row whenever this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;
    /**
     * Not persisted; it is kept in memory and carried through toJson and fromJson only.
     */
    private Date lastModified;

    /**
     * ORMLite needs a no-argument constructor to build instances from query results.
     */
    public Sectie() {
    }

    public Sectie(String name, boolean status, Files icon) {
        this.nume = name;
        this.status = status;
        this.id_file = icon;
    }

    /**
     * Builds an instance holding only an id, which is enough for equals to match any stored Sectie
     * with the same id.
     */
    public Sectie(int id) {
        this.id = id;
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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Files getId_file() {
        return id_file;
    }

    /**
     * Writes id_file; the matching getter is getId_file.
     */
    public void setIcon(Files id_file) {
        this.id_file = id_file;
    }

    @Override
    public String toString() {
        // Returns null when nume has not been set.
        return nume;
    }

    @Override
    public boolean equals(Object o) {
        // getClass is used instead of instanceof, so an instance of a subclass never equals a
        // plain Sectie.
        if (o == null || getClass() != o.getClass()) return false;
        Sectie s = (Sectie) o;
        // Two instances whose id is null compare equal, so two unsaved sections with different
        // names, such as "A" and "B", count as the same.
        if (this.id == null ? s.id != null : !this.id.equals(s.id)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals: a null id hashes to 0, and equal ids give equal hashes.
        return id == null ? 0 : id.hashCode();
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Writes status unconditionally and every reference field even when it is null. The ids must
     * match the case labels in fromJson.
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

        fieldIdWriter.writeFieldId(out, 164);
        out.value(status);

        if ((Object) this != id_file) {
            fieldIdWriter.writeFieldId(out, 42);
            GsonAdapters.adapterFor(gson, Files.class, id_file).write(out, id_file);
        }

        if ((Object) this != lastModified) {
            fieldIdWriter.writeFieldId(out, 506);
            GsonAdapters.adapterFor(gson, Date.class, lastModified).write(out, lastModified);
        }

        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            // A JSON null for status leaves the current value in place, since the primitive cannot
            // hold null.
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
                        // A boolean token is stored as its text, e.g. "false". Other values go
                        // through nextString.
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
                case 164:
                    if (isNotNull) {
                        this.status = gson.getAdapter(Boolean.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 42:
                    if (isNotNull) {
                        this.id_file = gson.getAdapter(Files.class).read(in);
                    } else {
                        this.id_file = null;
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
                // Unknown ids are skipped with their whole value.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
    }
}
