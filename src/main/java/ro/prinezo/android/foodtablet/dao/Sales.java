/*
 * Maps one sale entry to the ORMLite table "sales" and converts it to and from a compact JSON
 * object whose keys are numeric field ids. The plain fields hold prices, discount, quantity, a
 * date and two grouping numbers. Six foreign references point to Produs, Servire, Orders,
 * Menu_choice, Promotions and Menus rows, and ORMLite loads them with this row. toJson and
 * fromJson must use the same id for each field, because fromJson picks the target field only from
 * the id it reads. fromJson fills the current instance in place, so any field absent from the
 * input keeps the value it already had.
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

@DatabaseTable(tableName = "sales")
public class Sales implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    public static final String PRET_FIELD_NAME = "pret";
    /**
     * Matches the column ORMLite derives for the id_produs foreign field by default (field name
     * plus "_id"), so queries can filter sales by product with this string.
     */
    public static final String PRODUS_FIELD_NAME = "id_produs_id";
    /**
     * Same derivation as above, for the id_order foreign field.
     */
    public static final String ORDER_FIELD_NAME = "id_order_id";
    /**
     * Matches the default column name of the index field.
     */
    public static final String INDEX = "index";
    /**
     * ORMLite assigns this on insert, so it is null on instances that have not been stored yet.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private double index;
    @DatabaseField
    private boolean status;
    /**
     * Set to the construction time, so a new Sales, or one filled by fromJson without id 511,
     * carries the current time until it is overwritten.
     */
    @DatabaseField
    private Date saleDate = new Date();
    /**
     * Boxed so the column can hold null; only the nine-argument constructor and setPret_original
     * fill it.
     */
    @DatabaseField
    private Double pret_original;
    /**
     * Boxed like pret_original and left null until setPret_redus is called.
     */
    @DatabaseField
    private Double pret_redus;
    @DatabaseField
    private double discount;
    @DatabaseField
    private String mod_preparare;
    @DatabaseField
    private double quantity;
    @DatabaseField
    private Integer separare_nota_nr;
    @DatabaseField
    private Integer platouNr;
    /**
     * foreignAutoRefresh makes ORMLite query the referenced Produs whenever this row is read, so
     * the object is fully loaded rather than holding only its id; the five references below behave
     * the same way.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Produs id_produs;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Servire id_servire;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Orders id_order;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menu_choice id_menu_choice;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Promotions id_promoS;
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Menus id_menu;

    /**
     * ORMLite needs a no-argument constructor to build instances from query results.
     */
    public Sales() {
    }

    /**
     * pret is stored as pret_original. pret_redus, separare_nota_nr and the menu choice, promotion
     * and menu references stay null, and status stays false.
     */
    public Sales(double index, double pret, double discount, String mod_preparare, double quantity, Integer platouNr, Produs id_produs, Orders id_order, Servire id_servire) {
        this.index = index;
        this.pret_original = pret;
        this.discount = discount;
        this.mod_preparare = mod_preparare;
        this.quantity = quantity;
        this.platouNr = platouNr;
        this.id_produs = id_produs;
        this.id_order = id_order;
        this.id_servire = id_servire;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public double getIndex() {
        return index;
    }

    public void setIndex(double index) {
        this.index = index;
    }

    public Double getPret_redus() {
        return pret_redus;
    }

    public void setPret_redus(Double pret_redus) {
        this.pret_redus = pret_redus;
    }

    public double getDiscount() {
        return discount;
    }

    public void setDiscount(double discount) {
        this.discount = discount;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public Date getSaleDate() {
        return saleDate;
    }

    public void setSaleDate(Date saleDate) {
        this.saleDate = saleDate;
    }

    public Double getPret_original() {
        return pret_original;
    }

    /**
     * Takes a primitive double, so this setter cannot set the boxed field back to null.
     */
    public void setPret_original(double pret) {
        this.pret_original = pret;
    }

    public String getMod_preparare() {
        return mod_preparare;
    }

    public void setMod_preparare(String mod_preparare) {
        this.mod_preparare = mod_preparare;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public Integer getSeparare_nota_nr() {
        return separare_nota_nr;
    }

    public void setSeparare_nota_nr(Integer separare_nota_nr) {
        this.separare_nota_nr = separare_nota_nr;
    }

    public Integer getPlatouNr() {
        return platouNr;
    }

    public void setPlatouNr(Integer platouNr) {
        this.platouNr = platouNr;
    }

    public Produs getId_produs() {
        return id_produs;
    }

    public void setId_produs(Produs id_produs) {
        this.id_produs = id_produs;
    }

    public Servire getId_servire() {
        return id_servire;
    }

    public void setId_servire(Servire id_servire) {
        this.id_servire = id_servire;
    }

    public Orders getId_order() {
        return id_order;
    }

    public void setId_order(Orders id_order) {
        this.id_order = id_order;
    }

    public Menu_choice getId_menu_choice() {
        return id_menu_choice;
    }

    public void setId_menu_choice(Menu_choice id_menu_choice) {
        this.id_menu_choice = id_menu_choice;
    }

    public Promotions getId_promoS() {
        return id_promoS;
    }

    public void setId_promoS(Promotions id_promoS) {
        this.id_promoS = id_promoS;
    }

    public Menus getId_menu() {
        return id_menu;
    }

    public void setId_menu(Menus id_menu) {
        this.id_menu = id_menu;
    }

    @Override
    public String toString() {
        // Covers only five fields and embeds the toString of the referenced Produs and Servire,
        // e.g. "id_servire=Servire{nume='...'}".
        return "Sales{" +
                "pret_original=" + pret_original +
                ", id_produs=" + id_produs +
                ", mod_preparare='" + mod_preparare + '\'' +
                ", quantity=" + quantity +
                ", id_servire=" + id_servire +
                '}';
    }

    /**
     * Writes one JSON object. The four primitive fields are written unconditionally, while null
     * references pass through the adapters as well. The write order does not matter to fromJson,
     * which dispatches on the id, but each id here must equal the matching case label there:
     * quantity is written under 524 and read back by case 524.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
        out.beginObject();

        // field names are written as numeric ids; reference fields are compared with this,
        // not with null, so they are always written
        if ((Object) this != id) {
            fieldIdWriter.writeFieldId(out, 143);
            GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
        }

        fieldIdWriter.writeFieldId(out, 150);
        GsonAdapters.adapterFor(gson, double.class, index).write(out, index);

        fieldIdWriter.writeFieldId(out, 164);
        // The boolean is written straight to the stream, with no adapter lookup.
        out.value(status);

        if ((Object) this != saleDate) {
            fieldIdWriter.writeFieldId(out, 511);
            GsonAdapters.adapterFor(gson, Date.class, saleDate).write(out, saleDate);
        }

        if ((Object) this != pret_original) {
            fieldIdWriter.writeFieldId(out, 214);
            GsonAdapters.adapterFor(gson, Double.class, pret_original).write(out, pret_original);
        }

        if ((Object) this != pret_redus) {
            fieldIdWriter.writeFieldId(out, 23);
            GsonAdapters.adapterFor(gson, Double.class, pret_redus).write(out, pret_redus);
        }

        fieldIdWriter.writeFieldId(out, 138);
        GsonAdapters.adapterFor(gson, double.class, discount).write(out, discount);

        if ((Object) this != mod_preparare) {
            fieldIdWriter.writeFieldId(out, 188);
            // JsonWriter.value(String) writes a JSON null when mod_preparare is null, and fromJson
            // turns that back into null.
            out.value(mod_preparare);
        }

        fieldIdWriter.writeFieldId(out, 524);
        GsonAdapters.adapterFor(gson, double.class, quantity).write(out, quantity);

        if ((Object) this != separare_nota_nr) {
            fieldIdWriter.writeFieldId(out, 530);
            GsonAdapters.adapterFor(gson, Integer.class, separare_nota_nr).write(out, separare_nota_nr);
        }

        if ((Object) this != platouNr) {
            fieldIdWriter.writeFieldId(out, 287);
            GsonAdapters.adapterFor(gson, Integer.class, platouNr).write(out, platouNr);
        }

        if ((Object) this != id_produs) {
            fieldIdWriter.writeFieldId(out, 104);
            GsonAdapters.adapterFor(gson, Produs.class, id_produs).write(out, id_produs);
        }

        if ((Object) this != id_servire) {
            fieldIdWriter.writeFieldId(out, 364);
            GsonAdapters.adapterFor(gson, Servire.class, id_servire).write(out, id_servire);
        }

        if ((Object) this != id_order) {
            fieldIdWriter.writeFieldId(out, 339);
            GsonAdapters.adapterFor(gson, Orders.class, id_order).write(out, id_order);
        }

        if ((Object) this != id_menu_choice) {
            fieldIdWriter.writeFieldId(out, 440);
            GsonAdapters.adapterFor(gson, Menu_choice.class, id_menu_choice).write(out, id_menu_choice);
        }

        if ((Object) this != id_promoS) {
            fieldIdWriter.writeFieldId(out, 518);
            GsonAdapters.adapterFor(gson, Promotions.class, id_promoS).write(out, id_promoS);
        }

        if ((Object) this != id_menu) {
            fieldIdWriter.writeFieldId(out, 65);
            GsonAdapters.adapterFor(gson, Menus.class, id_menu).write(out, id_menu);
        }

        out.endObject();
    }

    /**
     * Expects the reader at the start of an object and consumes it through its closing brace. Each
     * entry is a field id followed by its value, and entries may come in any order.
     */
    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            // Peeked once per value so that a JSON null is consumed with nextNull and never handed
            // to an adapter. For the primitive fields index, status, discount and quantity, a null
            // leaves the old value in place, because a primitive cannot hold null.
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
                case 150:
                    if (isNotNull) {
                        // On a fresh instance, an input of 150 mapped to null leaves index at 0.0.
                        this.index = gson.getAdapter(Double.class).read(in);
                    } else {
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
                case 511:
                    if (isNotNull) {
                        this.saleDate = gson.getAdapter(Date.class).read(in);
                    } else {
                        this.saleDate = null;
                        in.nextNull();
                    }
                    break;
                case 214:
                    if (isNotNull) {
                        this.pret_original = gson.getAdapter(Double.class).read(in);
                    } else {
                        this.pret_original = null;
                        in.nextNull();
                    }
                    break;
                case 23:
                    if (isNotNull) {
                        this.pret_redus = gson.getAdapter(Double.class).read(in);
                    } else {
                        this.pret_redus = null;
                        in.nextNull();
                    }
                    break;
                case 138:
                    if (isNotNull) {
                        this.discount = gson.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 188:
                    if (isNotNull) {
                        // Accepts a boolean token and stores it as "true" or "false". Other tokens
                        // go through nextString, which in Gson also turns a number such as 5 into
                        // "5".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.mod_preparare = in.nextString();
                        } else {
                            this.mod_preparare = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.mod_preparare = null;
                        in.nextNull();
                    }
                    break;
                case 524:
                    if (isNotNull) {
                        this.quantity = gson.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }
                    break;
                case 530:
                    if (isNotNull) {
                        this.separare_nota_nr = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.separare_nota_nr = null;
                        in.nextNull();
                    }
                    break;
                case 287:
                    if (isNotNull) {
                        this.platouNr = gson.getAdapter(Integer.class).read(in);
                    } else {
                        this.platouNr = null;
                        in.nextNull();
                    }
                    break;
                case 104:
                    if (isNotNull) {
                        this.id_produs = gson.getAdapter(Produs.class).read(in);
                    } else {
                        this.id_produs = null;
                        in.nextNull();
                    }
                    break;
                case 364:
                    if (isNotNull) {
                        this.id_servire = gson.getAdapter(Servire.class).read(in);
                    } else {
                        this.id_servire = null;
                        in.nextNull();
                    }
                    break;
                case 339:
                    if (isNotNull) {
                        this.id_order = gson.getAdapter(Orders.class).read(in);
                    } else {
                        this.id_order = null;
                        in.nextNull();
                    }
                    break;
                case 440:
                    if (isNotNull) {
                        this.id_menu_choice = gson.getAdapter(Menu_choice.class).read(in);
                    } else {
                        this.id_menu_choice = null;
                        in.nextNull();
                    }
                    break;
                case 518:
                    if (isNotNull) {
                        this.id_promoS = gson.getAdapter(Promotions.class).read(in);
                    } else {
                        this.id_promoS = null;
                        in.nextNull();
                    }
                    break;
                case 65:
                    if (isNotNull) {
                        this.id_menu = gson.getAdapter(Menus.class).read(in);
                    } else {
                        this.id_menu = null;
                        in.nextNull();
                    }
                    break;
                // Unknown ids are skipped together with their whole value, so input carrying extra
                // fields is still read without error.
                default:
                    in.skipValue();
            }
        }
        // Consumes the closing brace, so the caller can keep reading the enclosing stream.
        in.endObject();
    }
}
