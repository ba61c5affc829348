/*
 * Maps a client record to the "clients" table through ORMLite, and copies the same record to and
 * from a JSON object whose entries are keyed by numeric field ids instead of names. Getters and
 * setters hold the state. toJson writes each field under its id, and fromJson reads the entries
 * back in any order, matching each id to a field and skipping ids it does not know. The two
 * methods must agree on every id, for instance 143 for id and 223 for nume; Files and Location
 * reuse these ids for their fields of the same name. The parent client and the linked Files row
 * are nested objects, written and read through Gson adapters for Clients and Files.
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

@DatabaseTable(tableName = "clients")
public class Clients implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * ORMLite names a plain column after its field, so these strings equal the column names for
     * cod_unic, nume, adresa and telefon.
     */
    public static final String COD_FIELD_NAME = "cod_unic";
    public static final String NUME_FIELD_NAME = "nume";
    public static final String ADRESA_FIELD_NAME = "adresa";
    public static final String TELEFON_FIELD_NAME = "telefon";
    /**
     * A foreign field gets ORMLite's default column name, which is the field name plus "_id", so
     * parent_client is stored in parent_client_id.
     */
    public static final String PARENT_FIELD_NAME = "parent_client_id";

    /**
     * Stays null until ORMLite inserts the row and assigns the generated key. The Integer type
     * lets an unsaved client carry no id at all.
     */
    @DatabaseField(generatedId = true, unique = true)
    private Integer id;
    @DatabaseField
    private String nume;
    /**
     * A primitive, so it defaults to false and can never be null. fromJson leaves it unchanged
     * when the JSON value is null.
     */
    @DatabaseField
    private boolean status;
    @DatabaseField
    private String card;
    @DatabaseField
    private String adresa;
    @DatabaseField
    private String telefon;
    @DatabaseField
    private String iban;
    /**
     * Only the id of another clients row is stored here. foreignAutoRefresh makes ORMLite load
     * that parent row whenever this row is read, so reading one client can trigger extra queries
     * up the parent chain.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private Clients parent_client;
    /**
     * The column name is overridden, so the id of the linked Files row lives in "poza_client"
     * rather than the default "id_file_id". That Files row is loaded together with this client.
     */
    @DatabaseField(columnName = "poza_client", foreign = true, foreignAutoRefresh = true)
    private Files id_file;
    /**
     * A wrapper type, so "not set" (null) stays distinct from zero in the table and in JSON.
     */
    @DatabaseField
    private Integer nrZileScadenta;
    @DatabaseField
    private String cui;
    @DatabaseField
    private String j;
    @DatabaseField
    private String cod_unic;
    @DatabaseField
    private String alias;
    /**
     * These three flags are Boolean rather than boolean, so null means "unknown" and differs from
     * false. toJson writes them through Gson adapters so that null survives the round trip.
     */
    @DatabaseField
    private Boolean societate;

    @DatabaseField
    private Boolean societateaNoastra;

    @DatabaseField
    private Boolean platitorTVA;

    @DatabaseField
    private String city;

    /**
     * Not a column. The value travels only in the JSON form, under id 506, and through Java
     * serialization; a client read from the database always has it null.
     */
    private Date lastModified;

    /**
     * ORMLite builds rows through a no-argument constructor. The same empty object is what
     * fromJson fills in.
     */
    public Clients() {
    }

    /**
     * The id stays null, so the object is treated as a new row until it is saved. The fields this
     * constructor does not take, such as cui and cod_unic, also start as null.
     */
    public Clients(String nume, boolean status, String card, String adresa, String telefon, Clients parent_client, Files id_file) {
        this.nume = nume;
        this.status = status;
        this.card = card;
        this.adresa = adresa;
        this.telefon = telefon;
        this.parent_client = parent_client;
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

    public String getCard() {
        return card;
    }

    public void setCard(String card) {
        this.card = card;
    }

    public String getAdresa() {
        return adresa;
    }

    public void setAdresa(String adresa) {
        this.adresa = adresa;
    }

    public String getTelefon() {
        return telefon;
    }

    public void setTelefon(String telefon) {
        this.telefon = telefon;
    }

    public Clients getParent_client() {
        return parent_client;
    }

    public void setParent_client(Clients parent_client) {
        this.parent_client = parent_client;
    }

    public Files getId_file() {
        return id_file;
    }

    public void setId_file(Files id_file) {
        this.id_file = id_file;
    }

    /**
     * Concatenating parent_client calls the parent's own toString, and so on up the chain. id_file
     * prints through Files.toString, which lists every byte of its blob.
     */
    @Override
    public String toString() {
        return "Clients{" +
                "nume='" + nume + '\'' +
                ", cod_unic='" + card + '\'' +
                ", adresa='" + adresa + '\'' +
                ", telefon='" + telefon + '\'' +
                ", parent_client=" + parent_client +
                ", id_file=" + id_file +
                ", isSocietate=" + societate +
                ", j=" + j +
                ", cui=" + cui +
                ", nrZileScadenta=" + nrZileScadenta +
                '}';
    }

    public String getCui() {
        return cui;
    }

    public void setCui(String cui) {
        this.cui = cui;
    }

    public String getJ() {
        return j;
    }

    public void setJ(String j) {
        this.j = j;
    }

    public Integer getNrZileScadenta() {
        return nrZileScadenta;
    }

    public void setNrZileScadenta(Integer nrZileScadenta) {
        this.nrZileScadenta = nrZileScadenta;
    }

    public Boolean getSocietate() {
        return societate;
    }

    public void setSocietate(Boolean societate) {
        this.societate = societate;
    }

    public Boolean getPlatitorTVA() {
        return platitorTVA;
    }

    public void setPlatitorTVA(Boolean platitorTVA) {
        this.platitorTVA = platitorTVA;
    }

    public Boolean getSocietateaNoastra() {
        return societateaNoastra;
    }

    public void setSocietateaNoastra(Boolean societateaNoastra) {
        this.societateaNoastra = societateaNoastra;
    }

    public String getCod_unic() {
        return cod_unic;
    }

    public void setCod_unic(String cod_unic) {
        this.cod_unic = cod_unic;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getIban() {
        return iban;
    }

    public void setIban(String iban) {
        this.iban = iban;
    }

    public Date getLastModified() {
        return lastModified;
    }

    public void setLastModified(Date lastModified) {
        this.lastModified = lastModified;
    }


    /**
     * Writes one JSON object. Before each value, fieldIdWriter emits that field's numeric id, and
     * fromJson must map the same id back to the same field. The guards compare against this object
     * itself, not against null, so a null field is still emitted with a null value.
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
        // status is primitive and cannot be null, so it is written unconditionally as true or
        // false.
        fieldIdWriter.writeFieldId(writer, 164);
        writer.value(this.status);
        if ((Object) this != this.card) {
            fieldIdWriter.writeFieldId(writer, 419);
            writer.value(this.card);
        }
        if ((Object) this != this.adresa) {
            fieldIdWriter.writeFieldId(writer, 181);
            writer.value(this.adresa);
        }
        if ((Object) this != this.telefon) {
            fieldIdWriter.writeFieldId(writer, 271);
            writer.value(this.telefon);
        }
        if ((Object) this != this.iban) {
            fieldIdWriter.writeFieldId(writer, 414);
            writer.value(this.iban);
        }
        // The parent is written in full as a nested object by the adapter chosen for Clients. A
        // chain of parents therefore produces nested objects as deep as the chain.
        if (this != this.parent_client) {
            fieldIdWriter.writeFieldId(writer, 452);
            GsonAdapters.adapterFor(gson, Clients.class, this.parent_client).write(writer, this.parent_client);
        }
        // The nested Files object carries its blob, so a client with a file can produce a large
        // JSON payload.
        if ((Object) this != this.id_file) {
            fieldIdWriter.writeFieldId(writer, 42);
            GsonAdapters.adapterFor(gson, Files.class, this.id_file).write(writer, this.id_file);
        }
        if ((Object) this != this.nrZileScadenta) {
            fieldIdWriter.writeFieldId(writer, 79);
            GsonAdapters.adapterFor(gson, Integer.class, this.nrZileScadenta).write(writer, this.nrZileScadenta);
        }
        if ((Object) this != this.cui) {
            fieldIdWriter.writeFieldId(writer, 283);
            writer.value(this.cui);
        }
        if ((Object) this != this.j) {
            fieldIdWriter.writeFieldId(writer, 51);
            writer.value(this.j);
        }
        if ((Object) this != this.cod_unic) {
            fieldIdWriter.writeFieldId(writer, 14);
            writer.value(this.cod_unic);
        }
        if ((Object) this != this.alias) {
            fieldIdWriter.writeFieldId(writer, 520);
            writer.value(this.alias);
        }
        if ((Object) this != this.societate) {
            fieldIdWriter.writeFieldId(writer, 304);
            GsonAdapters.adapterFor(gson, Boolean.class, this.societate).write(writer, this.societate);
        }
        if ((Object) this != this.societateaNoastra) {
            fieldIdWriter.writeFieldId(writer, 486);
            GsonAdapters.adapterFor(gson, Boolean.class, this.societateaNoastra).write(writer, this.societateaNoastra);
        }
        if ((Object) this != this.platitorTVA) {
            fieldIdWriter.writeFieldId(writer, 177);
            GsonAdapters.adapterFor(gson, Boolean.class, this.platitorTVA).write(writer, this.platitorTVA);
        }
        if ((Object) this != this.city) {
            fieldIdWriter.writeFieldId(writer, 167);
            writer.value(this.city);
        }
        // lastModified is included here even though it is not a column, which makes JSON the only
        // persistent form of this value.
        if ((Object) this != this.lastModified) {
            fieldIdWriter.writeFieldId(writer, 506);
            GsonAdapters.adapterFor(gson, Date.class, this.lastModified).write(writer, this.lastModified);
        }
        writer.endObject();
    }

    /**
     * The reader must be positioned at the start of an object. Each entry is read as an id, then a
     * value, until the object closes. Only fields whose ids appear are overwritten; all others
     * keep their current values. Every case ends with continue fields, so the inner while(true)
     * body runs exactly once per entry.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fidReader) throws IOException {
        reader.beginObject();
        fields:
        while (reader.hasNext()) {
            int fieldId = fidReader.readFieldId(reader);
            while (true) {
                // The null check is made once, before dispatching. Every branch must then consume
                // exactly one value, calling nextNull in the null case, or the next readFieldId
                // would land on a value instead of a name.
                boolean hasValue = reader.peek() != JsonToken.NULL;
                switch (fieldId) {
                    // these ids carry no field of this class: their value is skipped
                    case 63:
                    case 101:
                    case 116:
                    case 239:
                    case 390:
                        reader.skipValue();
                        continue fields;
                    // A null id is kept as null, so a JSON client without an id reads as unsaved.
                    case 143: {
                        if (hasValue) {
                            this.id = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            this.id = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // String fields also accept a JSON boolean and store its text, so true becomes
                    // "true". Other scalar tokens go through nextString, which returns a number's
                    // text, so 42 becomes "42".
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
                    // The Boolean adapter's result is unboxed into the primitive. A JSON null is
                    // consumed but leaves the previous status in place.
                    case 164: {
                        if (hasValue) {
                            this.status = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 419: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.card = reader.nextString();
                            } else {
                                this.card = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.card = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 181: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.adresa = reader.nextString();
                            } else {
                                this.adresa = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.adresa = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 271: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.telefon = reader.nextString();
                            } else {
                                this.telefon = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.telefon = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 414: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.iban = reader.nextString();
                            } else {
                                this.iban = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.iban = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // The nested object is handed to whatever adapter Gson holds for Clients. A
                    // null value clears the parent link.
                    case 452: {
                        if (hasValue) {
                            this.parent_client = gson.getAdapter(Clients.class).read(reader);
                        } else {
                            this.parent_client = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // The linked file is read in full through Gson's adapter for Files, including
                    // its blob.
                    case 42: {
                        if (hasValue) {
                            this.id_file = gson.getAdapter(Files.class).read(reader);
                        } else {
                            this.id_file = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // Null is kept as null, not turned into zero, matching how the Integer column
                    // stores "not set".
                    case 79: {
                        if (hasValue) {
                            this.nrZileScadenta = gson.getAdapter(Integer.class).read(reader);
                        } else {
                            this.nrZileScadenta = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 283: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.cui = reader.nextString();
                            } else {
                                this.cui = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.cui = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 51: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.j = reader.nextString();
                            } else {
                                this.j = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.j = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 14: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.cod_unic = reader.nextString();
                            } else {
                                this.cod_unic = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.cod_unic = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 520: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.alias = reader.nextString();
                            } else {
                                this.alias = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.alias = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // Null is stored as null, preserving the three-way true/false/unknown state
                    // that toJson wrote.
                    case 304: {
                        if (hasValue) {
                            this.societate = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.societate = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 486: {
                        if (hasValue) {
                            this.societateaNoastra = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.societateaNoastra = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 177: {
                        if (hasValue) {
                            this.platitorTVA = gson.getAdapter(Boolean.class).read(reader);
                        } else {
                            this.platitorTVA = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    case 167: {
                        if (hasValue) {
                            if (reader.peek() != JsonToken.BOOLEAN) {
                                this.city = reader.nextString();
                            } else {
                                this.city = Boolean.toString(reader.nextBoolean());
                            }
                        } else {
                            this.city = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // This is the only way lastModified gets a value from outside, since ORMLite
                    // never fills it.
                    case 506: {
                        if (hasValue) {
                            this.lastModified = gson.getAdapter(Date.class).read(reader);
                        } else {
                            this.lastModified = null;
                            reader.nextNull();
                        }
                        continue fields;
                    }
                    // The value of an unknown id is consumed whole, including any nested object or
                    // array, so the loop stays aligned on the next entry.
                    default: {
                        reader.skipValue();
                        continue fields;
                    }
                }
            }
        }
        // Consumes the closing brace. This works because every entry's value was consumed above.
        reader.endObject();
    }
}
