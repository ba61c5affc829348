/*
 * Stores one menu in the menus table through ORMLite: two text fields, an active flag, a sort
 * number and a foreign link to a Files row. It also converts the menu to and from a JSON object
 * keyed by numeric field ids. toJson writes the ids through FieldIdWriter and fromJson dispatches
 * on the ids that FieldIdReader returns, so both methods must keep the same number for each field.
 * The numbers for id, nr_order and lastModified are the same ones Menu_choice uses. Menu_choice
 * rows link here through their own foreign column and nest a full Menus when serialized, which in
 * turn nests its Files.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.util.Date;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

@DatabaseTable(tableName = "menus")
public class Menus implements java.io.Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * ORMLite needs a no-argument constructor to create instances before it fills their fields
     * from a row.
     */
    public Menus() {
    }

    /**
     * Leaves id null so that the database assigns it on insert; lastModified also stays null.
     */
    public Menus(String denumire, String zilele_saptamanii, boolean activ, Integer nr_order, Files id_file) {
        this.denumire = denumire;
        this.zilele_saptamanii = zilele_saptamanii;
        this.activ = activ;
        this.nr_order = nr_order;
        this.id_file = id_file;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * Stays null until the row is inserted, so every unsaved menu compares equal to every other.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    public String getDenumire() {
        return denumire;
    }

    public void setDenumire(String denumire) {
        this.denumire = denumire;
    }
    @DatabaseField
    private String denumire;

    public String getZilele_saptamanii() {
        return zilele_saptamanii;
    }

    public void setZilele_saptamanii(String zilele_saptamanii) {
        this.zilele_saptamanii = zilele_saptamanii;
    }
    /**
     * Stored as free text; nothing in this class checks its format.
     */
    @DatabaseField
    private String zilele_saptamanii;

    public boolean isActiv() {
        return activ;
    }

    public void setActiv(boolean activ) {
        this.activ = activ;
    }
    @DatabaseField
    private boolean activ;

    public Integer getNr_order() {
        return nr_order;
    }

    public void setNr_order(Integer nr_order) {
        this.nr_order = nr_order;
    }
    @DatabaseField
    private Integer nr_order;

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    /**
     * The database holds only the Files row id, in a column ORMLite names id_file_id by default;
     * foreignAutoRefresh loads the whole Files row each time a menu is read, including when a
     * Menu_choice refreshes its menu.
     */
    @DatabaseField(foreign = true,foreignAutoRefresh = true)
    private Files id_file;

    @Override
    public String toString() {
        // Returns the raw name, so this is null when denumire is unset.
        return denumire;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Menus menus = (Menus) o;

        // Only the id is compared: menus with id 3 and id 3 are equal even if their names differ,
        // and two menus with null ids are also equal.
        if (id == null ? menus.id != null : !id.equals(menus.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, so the hash changes once the database assigns an id; a menu
        // placed in a hash-based set before it is saved cannot be found there afterwards.
        return id == null ? 0 : id.hashCode();
    }

    private Date lastModified;

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Writes each non-null field as an id and value pair and leaves null fields out instead of
     * writing JSON null.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
        writer.beginObject();
        if (this.id != null) {
            fieldIdWriter.writeFieldId(writer, 143);
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(writer, this.id);
        }
        if (this.denumire != null) {
            fieldIdWriter.writeFieldId(writer, 531);
            writer.value(this.denumire);
        }
        if (this.zilele_saptamanii != null) {
            fieldIdWriter.writeFieldId(writer, 494);
            writer.value(this.zilele_saptamanii);
        }

        // activ is always written because a primitive has no null.
        fieldIdWriter.writeFieldId(writer, 96);
        writer.value(this.activ);

        if (this.nr_order != null) {
            fieldIdWriter.writeFieldId(writer, 90);
            GsonAdapters.adapterFor(gson, Integer.class, this.nr_order).write(writer, this.nr_order);
        }
        if (this.id_file != null) {
            fieldIdWriter.writeFieldId(writer, 42);
            // Nests the whole Files object, so a serialized Menu_choice carries its menu and that
            // menu's file.
            GsonAdapters.adapterFor(gson, Files.class, this.id_file).write(writer, this.id_file);
        }

        if (this.lastModified != null) {
            fieldIdWriter.writeFieldId(writer, 506);
            GsonAdapters.adapterFor(gson, Date.class, this.lastModified).write(writer, this.lastModified);
        }
        writer.endObject();
    }

    /**
     * Overwrites only the fields present in the input; a field that is absent keeps the value the
     * object already held.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            // Peeked before dispatch so that each case can consume an explicit null with nextNull
            // instead of handing it to an adapter.
            boolean notNull = reader.peek() != JsonToken.NULL;

            // The cases match by number, so the input pairs may arrive in any order.
            switch (fieldId) {
                case 42:
                    if (notNull) {
                        this.id_file = gson.getAdapter(Files.class).read(reader);
                    } else {
                        this.id_file = null;
                        reader.nextNull();
                    }
                    break;
                case 90:
                    if (notNull) {
                        this.nr_order = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        this.nr_order = null;
                        reader.nextNull();
                    }
                    break;
                case 143:
                    if (notNull) {
                        this.id = gson.getAdapter(Integer.class).read(reader);
                    } else {
                        this.id = null;
                        reader.nextNull();
                    }
                    break;
                case 96:
                    if (notNull) {
                        // A null activ is consumed but leaves the field unchanged, because a
                        // primitive boolean cannot hold null.
                        this.activ = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 531:
                    if (notNull) {
                        // A JSON boolean is stored as text, so false becomes "false"; other
                        // scalars go through nextString.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.denumire = reader.nextString();
                        } else {
                            this.denumire = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.denumire = null;
                        reader.nextNull();
                    }
                    break;
                case 494:
                    if (notNull) {
                        // Same handling as denumire: a boolean token is turned into its text form.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.zilele_saptamanii = reader.nextString();
                        } else {
                            this.zilele_saptamanii = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.zilele_saptamanii = null;
                        reader.nextNull();
                    }
                    break;
                case 506:
                    if (notNull) {
                        this.lastModified = gson.getAdapter(Date.class).read(reader);
                    } else {
                        this.lastModified = null;
                        reader.nextNull();
                    }
                    break;
                default:
                    // The value of an unknown id is skipped whole, including nested objects, so
                    // input with extra fields still parses.
                    reader.skipValue();
            }
        }

        reader.endObject();
    }
}
