/*
 * Stores one named, ordered choice that belongs to a Menus row in the menu_choice table through
 * ORMLite, and converts it to and from a compact JSON object keyed by numeric field ids instead of
 * property names. toJson writes each id through FieldIdWriter, and fromJson dispatches on the id
 * that FieldIdReader returns, so both methods must use the same number for each field. Equality
 * and hashing rest only on the generated id, so the hash changes when the database first assigns
 * one.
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

@DatabaseTable(tableName = "menu_choice")
public class Menu_choice implements java.io.Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Matches the column name ORMLite gives the id_menu foreign field by default, which is the
     * field name followed by "_id".
     */
    public static final String MENU_FIELD_NAME = "id_menu_id";

    /**
     * ORMLite needs a no-argument constructor to create instances before it fills their fields
     * from a row.
     */
    public Menu_choice() {
    }

    /**
     * Leaves id null so that the database assigns it on create; lastModified also stays null.
     */
    public Menu_choice(String nume, boolean status, Integer nr_order, Menus id_menu) {
        this.nume = nume;
        this.status = status;
        this.nr_order = nr_order;
        this.id_menu = id_menu;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
    /**
     * Stays null until the row is inserted, and until then equals treats every unsaved choice as
     * equal to every other.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    public String getNume() {
        return nume;
    }

    public void setNume(String nume) {
        this.nume = nume;
    }
    @DatabaseField
    private String nume;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
    @DatabaseField
    private boolean status;

    public Integer getNr_order() {
        return nr_order;
    }

    public void setNr_order(Integer nr_order) {
        this.nr_order = nr_order;
    }
    @DatabaseField
    private Integer nr_order;

    public Menus getId_menu() {
        return id_menu;
    }

    public void setId_menu(Menus id_menu) {
        this.id_menu = id_menu;
    }
    /**
     * The database holds only the parent's id, in column id_menu_id; foreignAutoRefresh makes
     * ORMLite load the full Menus row whenever a choice is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menus id_menu;

    @Override
    public String toString() {
        // Returns the raw name, so this is null when nume is unset.
        return nume;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Menu_choice that = (Menu_choice) o;

        // Only the id is compared: two choices with id 7 are equal whatever their names, and two
        // choices with null ids are also equal.
        if (id == null ? that.id != null : !id.equals(that.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps the hash consistent with equals.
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
     * writing JSON null; status is always written because a primitive cannot be null.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
        writer.beginObject();
        if (this.id != null) {
            fieldIdWriter.writeFieldId(writer, 143);
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(writer, this.id);
        }
        if (this.nume != null) {
            fieldIdWriter.writeFieldId(writer, 223);
            writer.value(this.nume);
        }

        fieldIdWriter.writeFieldId(writer, 164);
        writer.value(this.status);

        if (this.nr_order != null) {
            fieldIdWriter.writeFieldId(writer, 90);
            GsonAdapters.adapterFor(gson, Integer.class, this.nr_order).write(writer, this.nr_order);
        }
        if (this.id_menu != null) {
            fieldIdWriter.writeFieldId(writer, 65);
            // Nests the whole parent Menus object, not just its id.
            GsonAdapters.adapterFor(gson, Menus.class, this.id_menu).write(writer, this.id_menu);
        }
        if (this.lastModified != null) {
            fieldIdWriter.writeFieldId(writer, 506);
            GsonAdapters.adapterFor(gson, Date.class, this.lastModified).write(writer, this.lastModified);
        }
        writer.endObject();
    }

    /**
     * Accepts the pairs in any order and overwrites only the fields that are present; a field
     * missing from the input keeps the value the object already held.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            // Peeked before dispatch so that each case can consume an explicit null with nextNull
            // instead of passing it to an adapter.
            boolean notNull = reader.peek() != JsonToken.NULL;

            switch (fieldId) {
                case 65:
                    if (notNull) {
                        this.id_menu = gson.getAdapter(Menus.class).read(reader);
                    } else {
                        this.id_menu = null;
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
                case 164:
                    // A null status is consumed but leaves the field unchanged, because a
                    // primitive boolean cannot hold null.
                    if (notNull) {
                        this.status = gson.getAdapter(Boolean.class).read(reader);
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 223:
                    if (notNull) {
                        // A JSON boolean is stored as text, so true becomes "true"; other scalars
                        // go through nextString.
                        if (reader.peek() != JsonToken.BOOLEAN) {
                            this.nume = reader.nextString();
                        } else {
                            this.nume = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.nume = null;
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
                    // The value of an unknown id is skipped whole, so input with extra fields
                    // still parses.
                    reader.skipValue();
            }
        }

        reader.endObject();
    }
}
