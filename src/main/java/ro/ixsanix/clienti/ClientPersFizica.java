/*
 * Holds a natural-person client record on top of the Client base class and moves it to and from
 * JSON using numeric field ids rather than field names. toJson opens an object and calls
 * toJsonBody, which writes this class's fields and then the base class's fields into that same
 * object. fromJson reads one id at a time and passes it to fromJsonField, which fills the matching
 * field or hands unknown ids to the base class. The lowercase full name is cached: the constructor
 * and the two name setters rebuild it from toString, so it must be refreshed whenever either name
 * changes.
 */
package ro.ixsanix.clienti;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.ExportedByXml;

import unnamed.ClientDescriptor;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class ClientPersFizica extends Client implements ClientDescriptor, Comparable, ExportedByXml {
    private int idBuletin;
    private int idPassport;
    private int idPersFizica;
    private int idPersJuridica;
    private String firstname;
    private String lastname;
    private String loculNasterii;
    private String cetatenie;
    private String nationalitate;
    /**
     * Cached lowercase "lastname firstname" string. Only the constructor and the two name setters
     * rebuild it, while JSON reading sets it straight from id 543.
     */
    private String fullNameLowerCase;
    private String codSyncPersFizica;
    private String observatii;
    private Date dataNasterii;
    private Date dataNumelui;
    private int externalId;
    private boolean mustSync;
    /**
     * Starts true and has no setter, so only reading id 138 from JSON can change it.
     */
    private boolean discount = true;


    public ClientPersFizica() {
    }


    public ClientPersFizica(int personId, int idPersFizica, int buletinId, int passportId, String firstname, String lastname, String serie, String number,
                            int type, int idPersJuridica,
                            String address, String telephone, String email, String fax, String notes, 
                            String loculNasterii, String cetatenie, String nationalitate, Date dataNasterii,
                            Timestamp lastUpdate) {
        // Address, phone, fax, email and lastUpdate go to the base class. The serie, number and
        // type arguments are not stored anywhere in this class.
        super(personId, null, address, 0, telephone, fax, null, email, null, lastUpdate, 1);
        this.idPersFizica = idPersFizica;
        this.idBuletin = buletinId;
        this.idPassport = passportId;
        this.firstname = firstname;
        this.lastname = lastname;
        this.idPersJuridica = idPersJuridica;
        this.loculNasterii = loculNasterii;
        this.cetatenie = cetatenie;
        this.nationalitate = nationalitate;
        this.dataNasterii = dataNasterii;
        this.observatii = notes;
        // Must run after both names are assigned, because toString reads them; e.g. lastname
        // "Pop", firstname "Ana" caches "pop ana".
        fullNameLowerCase = toString().toLowerCase();        
    }


    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }


    public Date getDataNasterii() {
        return dataNasterii;
    }

    public void setDataNasterii(Date dataNasterii) {
        this.dataNasterii = dataNasterii;
    }

    public String getCetatenie() {
        return cetatenie;
    }

    public void setCetatenie(String cetatenie) {
        this.cetatenie = cetatenie;
    }

    public String getLoculNasterii() {
        return loculNasterii;
    }

    public void setLoculNasterii(String loculNasterii) {
        this.loculNasterii = loculNasterii;
    }

    public String getNationalitate() {
        return nationalitate;
    }

    public void setNationalitate(String nationalitate) {
        this.nationalitate = nationalitate;
    }

    public int getIdPersJuridica() {
        return idPersJuridica;
    }

    public void setIdPersJuridica(int idPersJuridica) {
        this.idPersJuridica = idPersJuridica;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
        // Rebuilds the cache from the new first name and the current last name; a null last name
        // yields "null ana" under Java string concatenation.
        fullNameLowerCase = toString().toLowerCase();
    }



    public int getIdBuletin() {
        return idBuletin;
    }

    public void setIdBuletin(int idBuletin) {
        this.idBuletin = idBuletin;
    }



    public int getIdPassport() {
        return idPassport;
    }

    public void setIdPassport(int idPassport) {
        this.idPassport = idPassport;
    }


    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
        fullNameLowerCase = toString().toLowerCase();
    }


    /**
     * Last name first, joined by one space. This is the text the lowercase cache is built from.
     */
    public String toString() {
        return lastname + " " + firstname;
    }

    public int getIdPersFizica() {
        return idPersFizica;
    }
    public void setIdPersFizica(int idPersFizica) {
        this.idPersFizica = idPersFizica;
    }

    /**
     * Sorts by last name and then by first name, ignoring case; e.g. ("Pop","Ana") against
     * ("pop","Dan") ties on the last name, then "Ana" < "Dan" gives a negative result. A
     * non-ClassCastException argument type throws ClassCastException, and a null last or first
     * name on this object throws NullPointerException.
     */
    public int compareTo(Object persFizica) {
        ClientPersFizica pf = (ClientPersFizica) persFizica;
        int rez;
        if ((rez = getLastname().compareToIgnoreCase(pf.getLastname())) != 0)
            return rez;
        else
            return getFirstname().compareToIgnoreCase(pf.getFirstname());
    }

    public String getFullNameLowerCase() {
        return fullNameLowerCase;
    }



    public boolean isDiscount() {
        return discount;
    }

    public String getCodSyncPersFizica() {
        return codSyncPersFizica;
    }

    public void setCodSyncPersFizica(String codSyncPersFizica) {
        this.codSyncPersFizica = codSyncPersFizica;
    }


    public Date getDataNumelui() {
        return dataNumelui;
    }

    public void setDataNumelui(Date dataNumelui) {
        this.dataNumelui = dataNumelui;
    }

    public String getObservatii() {
        return observatii;
    }

    public void setObservatii(String observatii) {
        this.observatii = observatii;
    }

    public boolean isMustSync() {
        return mustSync;
    }

    public void setMustSync(boolean mustSync) {
        this.mustSync = mustSync;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // The base class fields must match as well. Besides those, only the id, name,
        // place-of-birth, citizenship, nationality, sync code, birth date, externalId and discount
        // fields take part; idBuletin, idPassport, observatii, dataNumelui and mustSync do not.
        if (!super.equals(o)) return false;

        ClientPersFizica that = (ClientPersFizica) o;

        if (idPersFizica != that.idPersFizica) return false;
        if (idPersJuridica != that.idPersJuridica) return false;
        if (externalId != that.externalId) return false;
        if (discount != that.discount) return false;
        if (firstname != null ? !firstname.equals(that.firstname) : that.firstname != null) return false;
        if (lastname != null ? !lastname.equals(that.lastname) : that.lastname != null) return false;
        if (loculNasterii != null ? !loculNasterii.equals(that.loculNasterii) : that.loculNasterii != null)
            return false;
        if (cetatenie != null ? !cetatenie.equals(that.cetatenie) : that.cetatenie != null) return false;
        if (nationalitate != null ? !nationalitate.equals(that.nationalitate) : that.nationalitate != null)
            return false;
        if (codSyncPersFizica != null ? !codSyncPersFizica.equals(that.codSyncPersFizica) : that.codSyncPersFizica != null)
            return false;
        return dataNasterii != null ? dataNasterii.equals(that.dataNasterii) : that.dataNasterii == null;
    }

    @Override
    public int hashCode() {
        // Built only from fields that equals also compares, so equal objects hash the same. For
        // example, idPersFizica 2 and idPersJuridica 0 give 31*2+0 = 62 before the strings are
        // mixed in.
        int result = idPersFizica;
        result = 31 * result + idPersJuridica;
        result = 31 * result + (firstname != null ? firstname.hashCode() : 0);
        result = 31 * result + (lastname != null ? lastname.hashCode() : 0);
        result = 31 * result + (loculNasterii != null ? loculNasterii.hashCode() : 0);
        result = 31 * result + (cetatenie != null ? cetatenie.hashCode() : 0);
        result = 31 * result + (nationalitate != null ? nationalitate.hashCode() : 0);
        result = 31 * result + (codSyncPersFizica != null ? codSyncPersFizica.hashCode() : 0);
        result = 31 * result + (dataNasterii != null ? dataNasterii.hashCode() : 0);
        result = 31 * result + externalId;
        result = 31 * result + (discount ? 1 : 0);
        return result;
    }


    /**
     * Wraps the body in one JSON object so that subclasses can add their own fields through
     * toJsonBody inside the same braces.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws java.io.IOException {
        out.beginObject();
        toJsonBody(gson, out, fieldIdWriter);
        out.endObject();
    }

    protected void toJsonBody(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws java.io.IOException {
        // Each value is preceded by its numeric id from fieldIdWriter; every id written here must
        // match a case in fromJsonField or that field cannot be read back here.
        fieldIdWriter.writeFieldId(out, 441);
        out.value(idBuletin);
        fieldIdWriter.writeFieldId(out, 461);
        out.value(idPassport);
        fieldIdWriter.writeFieldId(out, 457);
        out.value(idPersFizica);
        fieldIdWriter.writeFieldId(out, 9);
        out.value(idPersJuridica);
        if ((Object) this != firstname) {
            fieldIdWriter.writeFieldId(out, 359);
            out.value(firstname);
        }
        if ((Object) this != lastname) {
            fieldIdWriter.writeFieldId(out, 407);
            out.value(lastname);
        }
        if ((Object) this != loculNasterii) {
            fieldIdWriter.writeFieldId(out, 265);
            out.value(loculNasterii);
        }
        if ((Object) this != cetatenie) {
            fieldIdWriter.writeFieldId(out, 501);
            out.value(cetatenie);
        }
        if ((Object) this != nationalitate) {
            fieldIdWriter.writeFieldId(out, 182);
            out.value(nationalitate);
        }
        if ((Object) this != fullNameLowerCase) {
            fieldIdWriter.writeFieldId(out, 543);
            out.value(fullNameLowerCase);
        }
        if ((Object) this != codSyncPersFizica) {
            fieldIdWriter.writeFieldId(out, 315);
            out.value(codSyncPersFizica);
        }
        if ((Object) this != observatii) {
            fieldIdWriter.writeFieldId(out, 29);
            out.value(observatii);
        }
        if ((Object) this != dataNasterii) {
            fieldIdWriter.writeFieldId(out, 295);
            // Dates are written through an adapter looked up from gson for Date and the current
            // value, so the date format follows the gson configuration.
            GsonAdapters.adapterFor(gson, Date.class, dataNasterii).write(out, dataNasterii);
        }
        if ((Object) this != dataNumelui) {
            fieldIdWriter.writeFieldId(out, 338);
            GsonAdapters.adapterFor(gson, Date.class, dataNumelui).write(out, dataNumelui);
        }
        fieldIdWriter.writeFieldId(out, 119);
        out.value(externalId);
        fieldIdWriter.writeFieldId(out, 348);
        out.value(mustSync);
        fieldIdWriter.writeFieldId(out, 138);
        out.value(discount);
        // The base class fields go last, inside the object this method's caller opened.
        super.toJsonBody(gson, out, fieldIdWriter);
    }

    /**
     * Ids may arrive in any order; each one is dispatched on its own until the object ends, and
     * endObject then consumes the closing brace.
     */
    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws java.io.IOException {
        in.beginObject();
        while (in.hasNext()) {
            int id = fieldIdReader.readFieldId(in);
            fromJsonField(gson, in, id);
        }
        in.endObject();
    }

    @SuppressWarnings({"UnusedDeclaration", "EmptyCatchBlock"})
    protected void fromJsonField(Gson gson, JsonReader in, int id) throws java.io.IOException {
        // Peeked once before the switch so that every case can either read a value or consume an
        // explicit JSON null.
        final boolean notNull = in.peek() != JsonToken.NULL;

        switch (id) {
            case 441:
                if (notNull) {
                    try {
                        // nextInt throws NumberFormatException for a value such as 1.5 or "abc";
                        // it is rethrown as JsonSyntaxException so callers see a Gson parse error.
                        idBuletin = in.nextInt();
                        return;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    // For a null, int fields keep their current value, while the string and date
                    // cases below set their field to null.
                    in.nextNull();
                }
                return;
                
            case 461:
                if (notNull) {
                    try {
                        idPassport = in.nextInt();
                        return;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;
            case 457:
                if (notNull) {
                    try {
                        idPersFizica = in.nextInt();
                        return;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;
            case 9:
                if (notNull) {
                    try {
                        idPersJuridica = in.nextInt();
                        return;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;

            case 359:
                if (notNull) {
                    // A JSON boolean is accepted for a string field and stored as its text, so
                    // true becomes "true".
                    if (in.peek() != JsonToken.BOOLEAN) {
                        firstname = in.nextString();
                    } else {
                        firstname = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    firstname = null;
                    in.nextNull();
                }
                return;
            case 407:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        lastname = in.nextString();
                    } else {
                        lastname = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    lastname = null;
                    in.nextNull();
                }
                return;
            case 265:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        loculNasterii = in.nextString();
                    } else {
                        loculNasterii = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    loculNasterii = null;
                    in.nextNull();
                }
                return;
            
            case 501:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        cetatenie = in.nextString();
                    } else {
                        cetatenie = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    cetatenie = null;
                    in.nextNull();
                }
                return;
                
            case 182:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        nationalitate = in.nextString();
                    } else {
                        nationalitate = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    nationalitate = null;
                    in.nextNull();
                }
                return;
            // Taken as sent, not recomputed from the names, so after reading it only matches
            // toString if the sender's value did.
            case 543:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        fullNameLowerCase = in.nextString();
                    } else {
                        fullNameLowerCase = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    fullNameLowerCase = null;
                    in.nextNull();
                }
                return;
            case 315:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        codSyncPersFizica = in.nextString();
                    } else {
                        codSyncPersFizica = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    codSyncPersFizica = null;
                    in.nextNull();
                }
                return;
            case 29:
                if (notNull) {
                    if (in.peek() != JsonToken.BOOLEAN) {
                        observatii = in.nextString();
                    } else {
                        observatii = Boolean.toString(in.nextBoolean());
                    }
                } else {
                    observatii = null;
                    in.nextNull();
                }
                return;
            case 295:
                if (notNull) {
                    // Uses gson's own Date adapter, unlike the writer's lookup, so both sides have
                    // to agree on the date format.
                    TypeAdapter<Date> adapter = gson.getAdapter(Date.class);
                    dataNasterii = adapter.read(in);
                } else {
                    dataNasterii = null;
                    in.nextNull();
                }
                return;
            case 338:
                if (notNull) {
                    TypeAdapter<Date> adapter = gson.getAdapter(Date.class);
                    dataNumelui = adapter.read(in);
                } else {
                    dataNumelui = null;
                    in.nextNull();
                }
                return;
            case 119:
                if (notNull) {
                    try {
                        externalId = in.nextInt();
                        return;
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    in.nextNull();
                }
                return;
            case 348:
                if (notNull) {
                    TypeAdapter<Boolean> adapter = gson.getAdapter(Boolean.class);
                    // The Boolean read from the adapter is unboxed into the primitive field; a
                    // JSON null never reaches here because the null branch handles it.
                    mustSync = adapter.read(in);
                } else {
                    // The boolean fields keep their previous values on null; for discount that
                    // means it stays at its default of true.
                    in.nextNull();
                }
                return;
            case 138:
                if (notNull) {
                    TypeAdapter<Boolean> adapter = gson.getAdapter(Boolean.class);
                    discount = adapter.read(in);
                } else {
                    in.nextNull();
                }
                return;
        }
        // Reached only for ids not matched above, which lets the base class read the fields its
        // own toJsonBody wrote.
        super.fromJsonField(gson, in, id);
}
}
