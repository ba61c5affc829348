/*
 * Maps a product row of the ORMLite table "produs" and converts it to and from a compact JSON
 * object in which each property is tagged by a numeric field id instead of its name. toJson writes
 * each id through a FieldIdWriter followed by the value. fromJson reads ids back through a
 * FieldIdReader and dispatches on them, so both methods must use the same number for each property
 * (143 for id, 261 for pret, 506 for lastModified and so on). Category and image are foreign
 * objects that ORMLite loads on query, and equals and hashCode rest on the database id alone.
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
import java.util.Iterator;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

/**
 * Rows live in table "produs"; implementing Serializable lets a product be passed through Java
 * object serialization along with its field values.
 */
@DatabaseTable(tableName = "produs")
public class Produs implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Column names for query builders: ORMLite stores the foreign fields id_categorie and id_file
     * in columns named after the field plus "_id", which gives "id_categorie_id" and "id_file_id",
     * while nume and pret map to columns of the same name.
     */
    public static final String CATEGORIE_FIELD_NAME = "id_categorie_id";
    public static final String NUME_FIELD_NAME="nume";
    public static final String PRET_FIELD_NAME="pret";
    public static final String  FILE_FIELD_NAME = "id_file_id";


    /**
     * Assigned by the database when ORMLite creates the row, so it stays null on a new product
     * until it is saved; equals, hashCode and toJson all handle that null case.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private Double pret;

    @DatabaseField
    private String nume;

    /**
     * Primitive, so it can never be null; a new Produs starts as false, and toJson writes it
     * unconditionally.
     */
    @DatabaseField
    private boolean status;

    @DatabaseField
    private String nume_sectie;

    @DatabaseField
    private String nume_casa;

    @DatabaseField
    private String cod_extern;

    @DatabaseField
    private String uz_intern;

    /**
     * Only the category's id is stored in this row; foreignAutoRefresh makes ORMLite load the full
     * Categorie when a Produs is queried, at the cost of an extra lookup per row, and the same
     * holds for id_file below.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Categorie id_categorie;

    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Files id_file;


    /**
     * Empty constructor that ORMLite calls when it builds a Produs from a row, before it fills the
     * annotated fields.
     */
    public Produs(){

    }

    /**
     * Sets every column but id, so the id stays null until the database generates it on insert.
     */
    public Produs(Double pret, String nume, boolean status, String nume_sectie, String nume_casa,
                  String cod_extern, String uz_intern, Categorie id_categorie, Files id_file) {
        this.pret = pret;
        this.nume = nume;
        this.status = status;
        this.nume_sectie = nume_sectie;
        this.nume_casa = nume_casa;
        this.cod_extern = cod_extern;
        this.uz_intern = uz_intern;
        this.id_categorie = id_categorie;
        this.id_file = id_file;
    }

    public List<Product_pictures> getProduct_pictureses() {
        List<Product_pictures> product_pictureses = new ArrayList<Product_pictures>();
        for (Iterator it = product_pictureses.iterator(); it.hasNext(); ) {
            Product_pictures product_pictures = (Product_pictures) it.next();
            product_pictureses.add(product_pictures);
        }
        return product_pictureses;
    }

    public List<Menu_products> getMenu_productses() {
        List<Menu_products> menu_productses = new ArrayList<Menu_products>();
        for (Iterator it = menu_productses.iterator(); it.hasNext(); ) {
            Menu_products menu_products = (Menu_products) it.next();
            menu_productses.add(menu_products);
        }
        return menu_productses;
    }

    public List<Promotion_items> getPromotion_itemses() {
        List<Promotion_items> promotion_itemses = new ArrayList<Promotion_items>();
        for (Iterator it = promotion_itemses.iterator(); it.hasNext(); ) {
            Promotion_items promotion_items = (Promotion_items) it.next();
            promotion_itemses.add(promotion_items);
        }
        return promotion_itemses;
    }

    public List<Product_attributes> getProduct_attributeses() {
        List<Product_attributes> product_attributeses = new ArrayList<Product_attributes>();
        for (Iterator it = product_attributeses.iterator(); it.hasNext(); ) {
            Product_attributes product_attributes = (Product_attributes) it.next();
            product_attributeses.add(product_attributes);
        }
        return product_attributeses;
    }

    public List<Sales> getSaleses() {
        List<Sales> saleses = new ArrayList<Sales>();
        for (Iterator it = saleses.iterator(); it.hasNext(); ) {
            Sales sales = (Sales) it.next();
            saleses.add(sales);
        }
        return saleses;
    }


    public List<Mod_preparare_mapping> getMod_preparare_mapping() {
        List<Mod_preparare_mapping> mod_preparare_mappings = new ArrayList<Mod_preparare_mapping>();
        for (Iterator it = mod_preparare_mappings.iterator(); it.hasNext(); ) {
            Mod_preparare_mapping mod_preparare_mapping = (Mod_preparare_mapping) it.next();
            mod_preparare_mappings.add(mod_preparare_mapping);
        }
        return mod_preparare_mappings;
    }


    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Double getPret() {
        return pret;
    }

    public void setPret(Double pret) {
        this.pret = pret;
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

    public String getNume_sectie() {
        return nume_sectie;
    }

    public void setNume_sectie(String nume_sectie) {
        this.nume_sectie = nume_sectie;
    }

    public String getNume_casa() {
        return nume_casa;
    }

    public void setNume_casa(String nume_casa) {
        this.nume_casa = nume_casa;
    }

    public String getCod_extern() {
        return cod_extern;
    }

    public void setCod_extern(String cod_extern) {
        this.cod_extern = cod_extern;
    }

    public String getUz_intern() {
        return uz_intern;
    }

    public void setUz_intern(String uz_intern) {
        this.uz_intern = uz_intern;
    }

    public Categorie getId_categorie() {
        return id_categorie;
    }

    public void setId_categorie(Categorie id_categorie) {
        this.id_categorie = id_categorie;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }


    /**
     * Returns just the name, so a product without nume prints as null.
     */
    @Override
    public String toString() {
        return nume;
    }

    /**
     * Returns the same Files reference as getId_file; there is no separate image field.
     */
    public Files getImage() {
        return id_file;
    }


    /**
     * Two products are equal when they are of the exact same class and have equal ids, whatever
     * their other fields; two unsaved products both have a null id and therefore compare equal, so
     * only one of them survives in a HashSet.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) return false;
        Produs produs = (Produs) o;

        if (id == null ? produs.id != null : !id.equals(produs.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Matches equals by hashing only the id, and gives 0 for an unsaved product whose id is
        // null.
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
     * Writes one JSON object whose members come out in a fixed order, each as a field id from
     * fieldWriter followed by the value. Reference-typed properties that are null are omitted
     * entirely rather than written as JSON null, so a reader sees a missing member and keeps
     * whatever value it already has.
     */
    public void toJson(Gson gson , JsonWriter out, FieldIdWriter fieldWriter) throws IOException {
        out.beginObject();

        if (this.id == null) {

        } else {
            fieldWriter.writeFieldId(out, 143);
            // Integer, Double, Categorie, Files and Date values go through Gson type adapters
            // obtained from GsonAdapters, while strings and the boolean are written directly with
            // JsonWriter.value.
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(out, this.id);
        }


        if (this.pret == null) {

        } else {
            fieldWriter.writeFieldId(out, 261);
            GsonAdapters.adapterFor(gson, Double.class, this.pret).write(out, this.pret);
        }


        if (this.nume == null) { } else {
            fieldWriter.writeFieldId(out, 223);
            out.value(this.nume);
        }

        // status is primitive, so it is always present in the output, even when false.
        fieldWriter.writeFieldId(out, 164);
        out.value(this.status);

        if (this.nume_sectie == null) {

        } else {
            fieldWriter.writeFieldId(out, 136);
            out.value(this.nume_sectie);
        }


        if (this.nume_casa == null) { } else {
            fieldWriter.writeFieldId(out, 369);
            out.value(this.nume_casa);
        }


        if (this.cod_extern == null) { } else {
            fieldWriter.writeFieldId(out, 375);
            out.value(this.cod_extern);
        }


        if (this.uz_intern == null) {

        } else {
            fieldWriter.writeFieldId(out, 343);
            out.value(this.uz_intern);
        }


        if (this.id_categorie == null) { } else {
            fieldWriter.writeFieldId(out, 371);
            GsonAdapters.adapterFor(gson, Categorie.class, this.id_categorie).write(out, this.id_categorie);
        }


        if (this.id_file == null) { } else {
            fieldWriter.writeFieldId(out, 42);
            GsonAdapters.adapterFor(gson, Files.class, this.id_file).write(out, this.id_file);
        }


        if (this.lastModified == null) { } else {
            fieldWriter.writeFieldId(out, 506);
            GsonAdapters.adapterFor(gson, Date.class, this.lastModified).write(out, this.lastModified);
        }

        out.endObject();
    }

    /**
     * Reads an object produced by toJson and fills this instance in place; properties absent from
     * the input keep their current values. Each member starts with a field id from fieldReader,
     * and the case chosen for that id must consume exactly one JSON value, or the reader would be
     * misaligned for the next member.
     */
    public void fromJson(Gson gson , JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldReader.readFieldId(in);
            // The labeled do { } while (false) runs once per member; break loop leaves both the
            // switch and the block, so control goes straight back to the hasNext check.
            loop:
            do {

                // Peeked before the switch so each case can tell a JSON null from a real value
                // without consuming the token.
                boolean notNull = in.peek() != JsonToken.NULL;
                switch (fieldId) {
                    case 143:
                        if (notNull) {
                            this.id = gson.getAdapter(Integer.class).read(in);
                            break loop;
                        } else {
                            this.id = null;
                        }
                        // The null token still has to be consumed here, after the field has been
                        // reset to null.
                        in.nextNull();
                        break loop;

                    case 261:
                        if (notNull) {
                            this.pret = gson.getAdapter(Double.class).read(in);
                            break loop;
                        } else {
                            this.pret = null;
                        }
                        in.nextNull();
                        break loop;


                    // Text fields also accept a JSON boolean and store it as text, so true becomes
                    // the string "true"; any other non-null token is read with nextString.
                    case 223:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.nume = in.nextString();
                                break loop;
                            } else {
                                this.nume = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        }

                        else{
                            this.nume = null;
                        }
                        in.nextNull();
                        break loop;


                    // status is primitive, so a JSON null is consumed but leaves the current value
                    // unchanged instead of clearing it.
                    case 164:
                        if (notNull) {
                            this.status = gson.getAdapter(Boolean.class).read(in);
                            break loop;
                        }

                        in.nextNull();
                        break loop;


                    case 136:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.nume_sectie = in.nextString();
                                break loop;
                            } else {
                                this.nume_sectie = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        }

                        else{
                            this.nume_sectie = null;
                        }
                        in.nextNull();
                        break loop;


                    case 369:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.nume_casa = in.nextString();
                                break loop;
                            } else {
                                this.nume_casa = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        }

                        else{
                            this.nume_casa = null;
                        }
                        in.nextNull();
                        break loop;



                    case 375:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.cod_extern = in.nextString();
                                break loop;
                            } else {
                                this.cod_extern = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        }

                        else{
                            this.cod_extern = null;
                        }
                        in.nextNull();
                        break loop;



                    case 343:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.uz_intern = in.nextString();
                                break loop;
                            } else {
                                this.uz_intern = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        }

                        else{
                            this.uz_intern = null;
                        }
                        in.nextNull();
                        break loop;


                    // Nested Categorie and Files objects are read with the adapter gson returns
                    // for their class.
                    case 371:
                        if (notNull) {
                            this.id_categorie = gson.getAdapter(Categorie.class).read(in);
                            break loop;
                        } else {
                            this.id_categorie = null;
                        }
                        in.nextNull();
                        break loop;


                    case 42:
                        if (notNull) {
                            this.id_file = gson.getAdapter(Files.class).read(in);
                            break loop;
                        } else {
                            this.id_file = null;
                        }
                        in.nextNull();
                        break loop;


                    case 506:
                        if (notNull) {
                            this.lastModified = gson.getAdapter(Date.class).read(in);
                            break loop;
                        } else {
                            this.lastModified = null;
                        }
                        in.nextNull();
                        break loop;


                    // These ids and any unknown id are skipped with skipValue, which consumes the
                    // whole value, nested objects or arrays included, so reading continues with
                    // the next member.
                    case 84:

                    case 357:

                    case 305:

                    case 101:

                    default:

                        in.skipValue();
                        break loop;
                }
            } while (false);
        }

        // Reached once hasNext reports no more members; the input must close the object here.
        in.endObject();
    }

}
