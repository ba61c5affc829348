/*
 * Maps a promotion row of the ORMLite table "promotions" and converts it to and from a compact
 * JSON object keyed by numeric field ids, in the same style as the product entity. toJson emits
 * each present property as a field id followed by its value. fromJson dispatches on the ids it
 * reads back, so the two methods must agree on every id (60 for tip_discount, 453 for perioada,
 * 324 for suma_min_nota and so on). Discount type, period type, period text, weekdays and bill
 * limits are all held as plain column values, with no foreign references.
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
import java.util.Date;

import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

@DatabaseTable(tableName = "promotions")
public class Promotions implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Column names for query builders; each equals the name of its field, which ORMLite uses as
     * the column name by default.
     */
    public static final String NUME_FIELD_NAME = "nume";
    public static final String STATUS_FIELD_NAME = "status";
    public static final String HAPPY_HOUR_FIELD_NAME = "happy_hour";
    public static final String PERIOADA_FIELD_NAME = "perioada";

    /**
     * Generated by the database when ORMLite creates a row; the full constructor, however, sets it
     * from its int argument, so an object built that way always has a non-null id.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;

    @DatabaseField
    private String nume;

    @DatabaseField
    private boolean status;

    /**
     * Stored as the enum constant's name, so renaming a constant leaves existing rows unmatched,
     * while reordering the constants does not affect them.
     */
    @DatabaseField(dataType = DataType.ENUM_STRING )
    private Enums.tipDiscountPromo tip_discount;

    @DatabaseField
    private Enums.tipPerioadaPromo tip_perioada;

    @DatabaseField
    private String perioada;

    @DatabaseField
    private String zile_saptamana;

    /**
     * Primitive flags default to false and, like the two bill amounts below, are always written by
     * toJson.
     */
    @DatabaseField
    private boolean happy_hour;

    @DatabaseField
    private boolean cere_parola;

    @DatabaseField
    private double suma_min_nota;

    @DatabaseField(canBeNull = true)
    private double suma_max_nota_zi;


    /**
     * Empty constructor that ORMLite uses to instantiate a row before filling its fields.
     */
    public Promotions() {
    }

    /**
     * Sets every column, including id, straight from the arguments.
     */
    public Promotions(int id, String nume, boolean status, Enums.tipDiscountPromo tip_discount,
                      Enums.tipPerioadaPromo tip_perioada, String perioada, String zile_saptamana,
                      boolean happy_hour, boolean cere_parola, double suma_min_nota, double suma_max_nota_zi) {
        this.id = id;
        this.nume = nume;
        this.status = status;
        this.tip_discount = tip_discount;
        this.tip_perioada = tip_perioada;
        this.perioada = perioada;
        this.zile_saptamana = zile_saptamana;
        this.happy_hour = happy_hour;
        this.cere_parola = cere_parola;
        this.suma_min_nota = suma_min_nota;
        this.suma_max_nota_zi = suma_max_nota_zi;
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

    public Enums.tipDiscountPromo getTip_discount() {
        return tip_discount;
    }

    public void setTip_discount(Enums.tipDiscountPromo tip_discount) {
        this.tip_discount = tip_discount;
    }

    public Enums.tipPerioadaPromo getTip_perioada() {
        return tip_perioada;
    }

    public void setTip_perioada(Enums.tipPerioadaPromo tip_perioada) {
        this.tip_perioada = tip_perioada;
    }

    public String getPerioada() {
        return perioada;
    }

    public void setPerioada(String perioada) {
        this.perioada = perioada;
    }

    public String getZile_saptamana() {
        return zile_saptamana;
    }

    public void setZile_saptamana(String zile_saptamana) {
        this.zile_saptamana = zile_saptamana;
    }

    public boolean isHappy_hour() {
        return happy_hour;
    }

    public void setHappy_hour(boolean happy_hour) {
        this.happy_hour = happy_hour;
    }

    public boolean isCere_parola() {
        return cere_parola;
    }

    public void setCere_parola(boolean cere_parola) {
        this.cere_parola = cere_parola;
    }

    public double getSuma_min_nota() {
        return suma_min_nota;
    }

    public void setSuma_min_nota(double suma_min_nota) {
        this.suma_min_nota = suma_min_nota;
    }

    public double getSuma_max_nota_zi() {
        return suma_max_nota_zi;
    }

    public void setSuma_max_nota_zi(double suma_max_nota_zi) {
        this.suma_max_nota_zi = suma_max_nota_zi;
    }

    /**
     * Lists the descriptive fields only; id, status and lastModified are left out.
     */
    @Override
    public String toString() {
        return "Promotions{" +
                "nume='" + nume + '\'' +
                ", tip_discount=" + tip_discount +
                ", tip_perioada=" + tip_perioada +
                ", perioada='" + perioada + '\'' +
                ", zile_saptamana='" + zile_saptamana + '\'' +
                ", happy_hour=" + happy_hour +
                ", cere_parola=" + cere_parola +
                ", suma_min_nota=" + suma_min_nota +
                ", suma_max_nota_zi=" + suma_max_nota_zi +
                '}';
    }

    private Date lastModified;

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }

    /**
     * Writes the object in a fixed order, each member as a field id and then its value. Null
     * references (id, nume, both enums, perioada, zile_saptamana, lastModified) are omitted, while
     * status, happy_hour, cere_parola and both bill amounts are primitives and always appear, so a
     * new Promotions still writes 0.0 for suma_min_nota.
     */
    public void toJson(Gson gson , JsonWriter out, FieldIdWriter fieldWriter) throws IOException {
        out.beginObject();

        if (this.id == null) { } else {
            fieldWriter.writeFieldId(out, 143);
            GsonAdapters.adapterFor(gson, Integer.class, this.id).write(out, this.id);
        }


        if (this.nume == null) { } else {
            fieldWriter.writeFieldId(out, 223);
            out.value(this.nume);
        }

        fieldWriter.writeFieldId(out, 164);
        out.value(this.status);

        if (this.tip_discount == null) { } else {
            fieldWriter.writeFieldId(out, 60);
            // Enum values go through a Gson type adapter for their class, and fromJson reads them
            // back with gson.getAdapter for the same class.
            GsonAdapters.adapterFor(gson, Enums.tipDiscountPromo.class, this.tip_discount).write(out, this.tip_discount);
        }


        if (this.tip_perioada == null) { } else {
            fieldWriter.writeFieldId(out, 56);
            GsonAdapters.adapterFor(gson, Enums.tipPerioadaPromo.class, this.tip_perioada).write(out, this.tip_perioada);
        }


        if (this.perioada == null) {

        } else {
            fieldWriter.writeFieldId(out, 453);
            out.value(this.perioada);
        }


        if (this.zile_saptamana == null) { } else {
            fieldWriter.writeFieldId(out, 372);
            out.value(this.zile_saptamana);
        }

        fieldWriter.writeFieldId(out, 134);
        out.value(this.happy_hour);

        fieldWriter.writeFieldId(out, 344);
        out.value(this.cere_parola);

        fieldWriter.writeFieldId(out, 324);
        // The amounts are written through an adapter for primitive double but read back through
        // the Double adapter and unboxed into the field.
        GsonAdapters.adapterFor(gson, double.class, this.suma_min_nota).write(out, this.suma_min_nota);

        fieldWriter.writeFieldId(out, 197);
        GsonAdapters.adapterFor(gson, double.class, this.suma_max_nota_zi).write(out, this.suma_max_nota_zi);


        if (this.lastModified == null) { } else {
            fieldWriter.writeFieldId(out, 506);
            GsonAdapters.adapterFor(gson, Date.class, this.lastModified).write(out, this.lastModified);
        }

        out.endObject();
    }

    /**
     * Fills this instance in place from an object written by toJson; members missing from the
     * input keep their current values. Each case must consume exactly one JSON value so the reader
     * stays aligned on the next field id.
     */
    public void fromJson(Gson gson , JsonReader in, FieldIdReader fieldReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldReader.readFieldId(in);
            // Runs once per member; break loop exits both the switch and this block and returns
            // control to the hasNext check.
            loop:
            do {

                // Peeked without consuming, so each case can tell a JSON null from a real value.
                boolean notNull = in.peek() != JsonToken.NULL;
                switch (fieldId) {
                    case 143:
                        if (notNull) {
                            this.id = gson.getAdapter(Integer.class).read(in);
                            break loop;
                        } else {
                            this.id = null;
                        }
                        in.nextNull();
                        break loop;


                    // Text fields also accept a JSON boolean and store its text, so false becomes
                    // the string "false".
                    case 223:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.nume = in.nextString();
                                break loop;
                            } else {
                                this.nume = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        } else {
                            this.nume = null;
                        }
                        in.nextNull();
                        break loop;


                    // For primitive fields a JSON null is consumed and ignored, leaving the
                    // previous value; the same holds for happy_hour, cere_parola, suma_min_nota
                    // and suma_max_nota_zi below.
                    case 164:
                        if (notNull) {
                            this.status = gson.getAdapter(Boolean.class).read(in);
                            break loop;
                        }
                        in.nextNull();
                        break loop;


                    // A JSON null clears the enum; any other token is handed to the adapter gson
                    // returns for the enum class.
                    case 60:
                        if (notNull) {
                            this.tip_discount = gson.getAdapter(Enums.tipDiscountPromo.class).read(in);
                            break loop;
                        } else {
                            this.tip_discount = null;
                        }
                        in.nextNull();
                        break loop;


                    case 56:
                        if (notNull) {
                            this.tip_perioada = gson.getAdapter(Enums.tipPerioadaPromo.class).read(in);
                            break loop;
                        } else {
                            this.tip_perioada = null;
                        }
                        in.nextNull();
                        break loop;


                    case 453:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.perioada = in.nextString();
                                break loop;
                            } else {
                                this.perioada = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        } else {
                            this.perioada = null;
                        }
                        in.nextNull();
                        break loop;


                    case 372:
                        if (notNull) {
                            if (in.peek() != JsonToken.BOOLEAN) {
                                this.zile_saptamana = in.nextString();
                                break loop;
                            } else {
                                this.zile_saptamana = Boolean.toString(in.nextBoolean());
                                break loop;
                            }
                        } else {
                            this.zile_saptamana = null;
                        }
                        in.nextNull();
                        break loop;


                    case 134:
                        if (notNull) {
                            this.happy_hour = gson.getAdapter(Boolean.class).read(in);
                            break loop;
                        }
                        in.nextNull();
                        break loop;


                    case 344:
                        if (notNull) {
                            this.cere_parola = gson.getAdapter(Boolean.class).read(in);
                            break loop;
                        }
                        in.nextNull();
                        break loop;


                    case 324:
                        if (notNull) {
                            this.suma_min_nota = gson.getAdapter(Double.class).read(in);
                            break loop;
                        }
                        in.nextNull();
                        break loop;


                    case 197:
                        if (notNull) {
                            this.suma_max_nota_zi = gson.getAdapter(Double.class).read(in);
                            break loop;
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
                    // whole value, nested content included, so the next member is read correctly.
                    case 99:

                    case 101:

                    case 142:

                    case 434:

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
