/*
 * Maps a named location, with a creation date and an optional linked Files row, to the "location"
 * table through ORMLite, and copies it to and from JSON keyed by numeric field ids. It reuses the
 * ids that Clients uses for id (143), nume (223), status (164) and id_file (42), and adds 489 for
 * the creation date. The linked Files row is loaded with the location and embedded whole in its
 * JSON.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

@DatabaseTable(tableName = "location")
public class Location implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Equals the column name of the id field, which ORMLite derives from the field name.
     */
    public static final String ID_FIELD = "id";

    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private String nume;

    @DatabaseField
    private boolean status;

    /**
     * Set only through the constructor, the setter or JSON; nothing here fills it automatically.
     */
    @DatabaseField
    private Date data_creare;

    /**
     * Stored as the id of a files row in ORMLite's default column "id_file_id". foreignAutoRefresh
     * loads that row, blob included, whenever the location is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;

    public Location() {
    }

    /**
     * Leaves id null, so the location counts as new until it is inserted.
     */
    public Location(String nume, boolean status, Date data_creare, Files id_file) {
        this.nume = nume;
        this.status = status;
        this.data_creare = data_creare;
        this.id_file = id_file;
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

    public Date getData_creare() {
        return data_creare;
    }

    public void setData_creare(Date data_creare) {
        this.data_creare = data_creare;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    public List<Printer_mapp> getPrinter_mapps() {
        List<Printer_mapp> listIds = new ArrayList<>();
        for (Printer_mapp pr : listIds) {
            listIds.add(pr);
        }
        return listIds;
    }

    /**
     * Includes Files.toString, so the output contains every byte of the linked blob.
     */
    @Override
    public String toString() {
        return "Location{" +
                "id_file=" + id_file +
                ", data_creare=" + data_creare +
                ", status=" + status +
                ", nume='" + nume + '\'' +
                '}';
    }


    /**
     * Writes id, nume, status, data_creare and id_file in that order, each under its numeric id.
     * status is written without any check because it is primitive.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
        writer.beginObject();

        // a field is left out only when it refers to this very object
        if ((Object) this != this.id) {
            fieldIdWriter.writeFieldId(writer, 143);
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(writer, this.id);
        }
        if ((Object) this != this.nume) {
            fieldIdWriter.writeFieldId(writer, 223);
            writer.value(this.nume);
        }
        fieldIdWriter.writeFieldId(writer, 164);
        writer.value(this.status);
        if ((Object) this != this.data_creare) {
            fieldIdWriter.writeFieldId(writer, 489);
            GsonAdapters.adapterFor(gson, Date.class, this.data_creare).write(writer, this.data_creare);
        }
        if ((Object) this != this.id_file) {
            fieldIdWriter.writeFieldId(writer, 42);
            GsonAdapters.adapterFor(gson, Files.class, this.id_file).write(writer, this.id_file);
        }
        writer.endObject();
    }

    /**
     * The switch order differs from toJson's write order. That is harmless, because each entry is
     * matched by its id and not by its position. Id 358 and any unknown id are skipped whole.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fidReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int fieldId = fidReader.readFieldId(reader);
            while (true) {
                boolean hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldId) {
                    // this id carries no field of this class: its value is skipped
                    case 358:
                        reader.skipValue();
                        continue fields;
                    case 42: {
                        if (hasValue) {
                            this.id_file = gson.getAdapter(Files.class).read(reader);
                        } else {
                            this.id_file = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // A JSON null is consumed without touching the primitive status, which keeps
                    // its previous value.
                    case 164: {
                        if (hasValue) {
                            this.status = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 143: {
                        if (hasValue) {
                            this.id = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            this.id = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // A boolean token is stored as its text, for example "false", and any other
                    // scalar goes through nextString.
                    case 223: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.nume = reader.nextString();
                            } else {
                                this.nume = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.nume = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // The date is parsed by Gson's Date adapter, so its text form must match what
                    // the adapter used in toJson wrote.
                    case 489: {
                        if (hasValue) {
                            this.data_creare = gson.getAdapter(Date.class).read(reader);
                        } else {
                            this.data_creare = null;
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
