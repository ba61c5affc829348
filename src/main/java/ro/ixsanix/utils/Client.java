/*
 * Base class for client records that hold contact fields, an id, country and county ids, a sync
 * code and a list of address lines. The address list is kept as a Vector but is accepted and
 * returned as a single string joined with '|': the constructor and setAddress1 split it, and
 * getAddressAsString joins it back. The phone and contact helpers build display text only from
 * fields that Validators.correctString accepts. toJson and fromJson write and read a JSON object
 * whose fields are keyed by numeric ids through FieldIdWriter and FieldIdReader, and subclasses
 * can override toJsonBody and fromJsonField to add their own fields.
 */
package ro.ixsanix.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.Validators;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.QueryStringEncoder;
import unnamed.StringVectorTypeToken;

/**
 * Supraclasa comuna a tipurilor de clienti.
 */
abstract public class Client implements Comparable, ExportedByXml {
    /**
     * Starts at 0; equals compares only this field, so clients that still have id 0 are all equal
     * to each other.
     */
    protected int id = 0;
    protected int status;
    protected String city;
    protected String telefonFix;
    protected String fax;
    protected String telefonMobil;
    protected String email;
    protected String paginaWeb;
    protected String codSyncClient;
    /**
     * Private, so subclasses reach these three only through the accessors.
     */
    private int idCountry;
    private int idJudet;
    private Timestamp lastUpdated;

    /**
     * Starts empty and is replaced, not mutated, by the constructor, setAddress1 and
     * fromJsonField; the null JSON case also installs an empty Vector, and getDateContact and
     * getAddressAsString both iterate or size it.
     */
    protected Vector<String> adrese = new Vector<String>();

    public Client() {}

    /**
     * status and codSyncClient are not parameters and keep their defaults, 0 and null.
     */
    public Client(int id, String city, String adrese, int idCountry, String telefonFix,
                        String fax, String telefonMobil, String email, String paginaWeb, Timestamp lastUpdated,
                        int idJudet) {
        this.id = id;
        this.city = city;
        // For example, "Str A|Nr 5" becomes the two lines "Str A" and "Nr 5".
        this.adrese = QueryStringEncoder.split(adrese,'|');
        this.idCountry = idCountry;
        this.telefonFix = telefonFix;
        this.fax = fax;
        this.telefonMobil = telefonMobil;
        this.email = email;
        this.paginaWeb = paginaWeb;
        this.lastUpdated = lastUpdated;
        this.idJudet = idJudet;
    }


    public Timestamp getLastUpdated() {
        return lastUpdated;
    }

    /**
     * A separator is inserted only when both numbers are present: fix "021" and mobile "07" with
     * ", " give "F:021, M:07". If neither passes the check, the result is an empty string.
     */
    public String getTelefoane(String separator) {
        StringBuffer sb = new StringBuffer();
        if (Validators.correctString(telefonFix)) {
            sb.append("F:" + telefonFix);
        }
        if (Validators.correctString(telefonMobil)) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append("M:" + telefonMobil);
        }
        return sb.toString();
    }

    /**
     * Same rules as getTelefoane but without the prefixes, so the same example gives "021, 07".
     */
    public String getTelefoaneShort(String separator) {
        StringBuffer sb = new StringBuffer();
        if (Validators.correctString(telefonFix)) {
            sb.append(telefonFix);
        }
        if (Validators.correctString(telefonMobil)) {
            if (sb.length() > 0) {
                sb.append(separator);
            }
            sb.append(telefonMobil);
        }
        return sb.toString();
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getIdCountry() {
        return idCountry;
    }

    public void setIdCountry(int idCountry) {
        this.idCountry = idCountry;
    }


    /**
     * Returns the lines joined with '|', which is the same form setAddress1 splits, so the two
     * round-trip.
     */
    public String getAddress1() {
        return getAddressAsString();
    }

    /**
     * A null argument leaves the current lines unchanged instead of clearing them.
     */
    public void setAddress1(String address1) {
        if (address1 != null) {
            adrese = QueryStringEncoder.split(address1,'|');
        }
    }

    /**
     * Returns the live Vector, so changes made through it alter this client.
     */
    public Vector<String> getAdrese() {
        return adrese;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }


    @Override
    public boolean equals(Object o2) {
        if (!(o2 instanceof Client)) return false;

        return ((Client) o2).id == id;
    }

    public String getEmail() {
        return email;
    }

    public String getTelefonFix() {
        return telefonFix;
    }

    public void setTelefonFix(String telefonFix) {
        this.telefonFix = telefonFix;
    }

    public String getFax() {
        return fax;
    }

    public void setFax(String fax) {
        this.fax = fax;
    }

    public String getPaginaWeb() {
        return paginaWeb;
    }

    public void setPaginaWeb(String paginaWeb) {
        this.paginaWeb = paginaWeb;
    }

    public String getTelefonMobil() {
        return telefonMobil;
    }

    public void setTelefonMobil(String telefonMobil) {
        this.telefonMobil = telefonMobil;
    }


    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * intoarce contactul in forma partener
     */
    public String getDateContact(String newline) {
        StringBuffer sb = new StringBuffer();
        if (Validators.correctString(telefonFix)) {
            sb.append(newline);
            sb.append("Fix: " + telefonFix);
        }
        if (Validators.correctString(telefonMobil)) {
            sb.append(newline);
            sb.append("Mobil: " + telefonMobil);
        }
        if (Validators.correctString(fax)) {
            sb.append(newline);
            sb.append("Fax: " + fax);
        }
        if (Validators.correctString(email)) {
            sb.append(newline);
            sb.append("Email: " + email);
        }
        if (Validators.correctString(paginaWeb)) {
            sb.append(newline);
            sb.append("Web: " + paginaWeb);
        }
        if (adrese.size() > 0) {
            sb.append(newline);
            sb.append("Adresa: " + getAddressAsString() + "," + city);
        }
        return sb.toString();

    }

    public String getAddressAsString() {
        return getAddressAsString('|');
    }

    /**
     * Appends the separator after every line and then drops the last character: lines "A" and "B"
     * with ',' give "A,B," and then "A,B". An empty list stays "".
     */
    public String getAddressAsString(char splitChar) {
        String result = "";
        for (String temp : adrese) {
            result += temp + splitChar;
        }
        if (result.length() > 0) {
            result = result.substring(0, result.length() - 1);
        }

        return result;
    }

    /**
     * Returns an empty string here; subclasses can override it.
     */
    public String getProblems() {
        return "";
    }

    public String getCodSyncClient() {
        return codSyncClient;
    }

    public void setCodSyncClient(String codSyncClient) {
        this.codSyncClient = codSyncClient;
    }

    public int getIdJudet() {
        return idJudet;
    }

    public void setIdJudet(int idJudet) {
        this.idJudet = idJudet;
    }


    /**
     * Opening and closing the object here lets subclasses add fields just by overriding
     * toJsonBody.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
        writer.beginObject();
        toJsonBody(gson, writer, fieldIdWriter);
        writer.endObject();
    }

    protected void toJsonBody(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
        // Every value is preceded by its numeric field id, and these ids must match the cases in
        // fromJsonField for a round trip; the int fields are written every time.
        fieldIdWriter.writeFieldId(writer, 143);
        writer.value(id);
        fieldIdWriter.writeFieldId(writer, 164);
        writer.value(status);
        if ((Object) this != city) {
            fieldIdWriter.writeFieldId(writer, 167);
            writer.value(city);
        }
        if ((Object) this != telefonFix) {
            fieldIdWriter.writeFieldId(writer, 423);
            writer.value(telefonFix);
        }
        if ((Object) this != fax) {
            fieldIdWriter.writeFieldId(writer, 402);
            writer.value(fax);
        }
        if ((Object) this != telefonMobil) {
            fieldIdWriter.writeFieldId(writer, 55);
            writer.value(telefonMobil);
        }
        if ((Object) this != email) {
            fieldIdWriter.writeFieldId(writer, 308);
            writer.value(email);
        }
        if ((Object) this != paginaWeb) {
            fieldIdWriter.writeFieldId(writer, 219);
            writer.value(paginaWeb);
        }
        if ((Object) this != codSyncClient) {
            fieldIdWriter.writeFieldId(writer, 222);
            writer.value(codSyncClient);
        }
        fieldIdWriter.writeFieldId(writer, 224);
        writer.value(idCountry);
        fieldIdWriter.writeFieldId(writer, 513);
        writer.value(idJudet);
        if ((Object) this != this.lastUpdated) {
            fieldIdWriter.writeFieldId(writer, 397);
            // The timestamp and the address list are written through Gson adapters picked by
            // GsonAdapters, and are read back with gson.getAdapter for the same types.
            GsonAdapters.adapterFor(gson, Timestamp.class, lastUpdated).write(writer, lastUpdated);
        }
        if ((Object) this != this.adrese) {
            fieldIdWriter.writeFieldId(writer, 178);
            GsonAdapters.adapterFor(gson, new StringVectorTypeToken(), adrese).write(writer, adrese);
        }
    }

    /**
     * Accepts fields in any order until the object ends; each id goes to fromJsonField, which must
     * consume exactly one value so the reader stays in step.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            fromJsonField(gson, reader, fieldId);
        }
        reader.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader reader, int fieldId) throws IOException {
        // Peeked once before dispatch. On JSON null the string fields become null, the address
        // list becomes empty, and the int fields keep their current values.
        final boolean notNull = reader.peek() != JsonToken.NULL;
        switch (fieldId) {
                case 143:
                        if (notNull) 
                                try {
                                        // If the token cannot be read as an int, for example
                                        // "12.5" or "abc", the NumberFormatException is rethrown
                                        // as Gson's JsonSyntaxException; the same holds for every
                                        // int field below.
                                        id = reader.nextInt();
                                }
                                catch( NumberFormatException ex) { 
                                        throw new JsonSyntaxException( ex );
                                } 
                        else {
                                reader.nextNull();
                        }
                        break;
                case 164:
                        if (notNull) 
                                try {
                                        status = reader.nextInt();
                                }
                                catch( NumberFormatException ex) { 
                                        throw new JsonSyntaxException( ex );
                                } 
                        else {
                                reader.nextNull();
                        }
                        break;
                case 167:
                        // A JSON boolean is accepted for a string field and stored as its text,
                        // for example true becomes "true"; any other non-null token goes to
                        // nextString. Every string field below follows this pattern.
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        city = reader.nextString();
                                
                                else 
                                        city = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                city = null;
                                reader.nextNull();
                        }
                        break;
                case 178:
                        // A non-null value is read with the same Vector-of-String type token that
                        // toJsonBody writes with.
                        if (notNull) 
                                adrese = gson.getAdapter( new StringVectorTypeToken() ).read( reader );
                        else {
                                adrese = new Vector<String>();
                                reader.nextNull();
                        }
                        break;
                case 219:
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        paginaWeb = reader.nextString();
                                
                                else 
                                        paginaWeb = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                paginaWeb = null;
                                reader.nextNull();
                        }
                        break;
                case 222:
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        codSyncClient = reader.nextString();
                                
                                else 
                                        codSyncClient = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                codSyncClient = null;
                                reader.nextNull();
                        }
                        break;
                case 224:
                        if (notNull) 
                                try {
                                        idCountry = reader.nextInt();
                                }
                                catch( NumberFormatException ex) { 
                                        throw new JsonSyntaxException( ex );
                                } 
                        else {
                                reader.nextNull();
                        }
                        break;
                case 308:
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        email = reader.nextString();
                                
                                else 
                                        email = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                email = null;
                                reader.nextNull();
                        }
                        break;
                case 397:
                        // A non-null value is read with Gson's own adapter for Timestamp.
                        if (notNull) 
                                lastUpdated = gson.getAdapter( Timestamp.class ).read( reader );
                        else {
                                lastUpdated = null;
                                reader.nextNull();
                        }
                        break;
                case 402:
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        fax = reader.nextString();
                                
                                else 
                                        fax = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                fax = null;
                                reader.nextNull();
                        }
                        break;
                case 423:
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        telefonFix = reader.nextString();
                                
                                else 
                                        telefonFix = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                telefonFix = null;
                                reader.nextNull();
                        }
                        break;
                case 513:
                        if (notNull) 
                                try {
                                        idJudet = reader.nextInt();
                                }
                                catch( NumberFormatException ex) { 
                                        throw new JsonSyntaxException( ex );
                                } 
                        else {
                                reader.nextNull();
                        }
                        break;
                case 55:
                        if (notNull) 
                                if (reader.peek() != JsonToken.BOOLEAN) 
                                        telefonMobil = reader.nextString();
                                
                                else 
                                        telefonMobil = Boolean.toString(reader.nextBoolean());
                                
                        else {
                                telefonMobil = null;
                                reader.nextNull();
                        }
                        break;
                default:
                        // Unknown field ids have their value skipped, so the rest of the object
                        // still loads.
                        reader.skipValue();
        }
    }

}
