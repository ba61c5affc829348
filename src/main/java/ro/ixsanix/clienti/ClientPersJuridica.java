/*
 * Holds the record of a company client (company name, CUI, J, bank and IBAN, alias, contact
 * person, agent id, credit, garantie and accounting codes) on top of the contact and address data
 * kept by Client. The constructor or the setters fill the fields. getDateContact turns them into a
 * readable contact sheet, looking up the agent name in AgentRegistry and the client's groups in
 * ClientRegistry. getProblems runs the same checks but returns only the markers for missing data.
 * toJson and fromJson exchange the fields through Gson's streaming API, tagging each field with a
 * numeric id that toJsonBody writes and fromJsonField switches on; base-class fields and ids not
 * handled here are passed on to Client.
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
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.ExportedByXml;
import ro.prinezo.utils.noarch.Validators;

import unnamed.Agent;
import unnamed.AgentRegistry;
import unnamed.ClientDescriptor;
import unnamed.ClientRegistry;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.Group;
import unnamed.GsonAdapters;

/**
 * compareTo takes an Object and casts it, so sorting a collection that mixes in other types throws
 * ClassCastException; the ordering uses only the company name, ignoring case.
 */
public class ClientPersJuridica extends Client implements ClientDescriptor, Comparable, ExportedByXml {

    /**
     * Source of toString, compareTo and fullNameLowerCase; the full constructor needs it non-null
     * because it lowercases toString().
     */
    private String companyName;

    private String cui;
    private String j;
    private String bank;
    private String bankIban;
    private String alias;
    private String punctDeLucru;
    private String persoanaContact;
    private String observatii;

    /**
     * The full constructor does not set this, so it stays 0 unless setLegalReprezentativeId or
     * JSON field 72 supplies it.
     */
    private int legalReprezentativeId;
    private int idPersJuridica;
    /**
     * A value above 0 makes getDateContact look the agent up in AgentRegistry; 0 or below is
     * reported as NO AGENT.
     */
    private int idAgent;
    private int nrZileScadenta;

    /**
     * equals compares these with Double.compare and hashCode uses doubleToLongBits, so the two
     * methods agree even for 0.0 against -0.0 and for NaN.
     */
    private double credit;
    private double garantie;

    private String codFurnizor;
    private String codClient;
    private String analiticFurnizor;
    private String analiticClient;

    /**
     * Cached lowercase form of companyName, refreshed by the constructor and setCompanyName;
     * fromJson reads it as its own field 543 rather than deriving it, so after reading it is only
     * as current as the JSON that held it.
     */
    private String fullNameLowerCase;
    /**
     * Set only by its setter or JSON field 159, and left out of equals and hashCode, so two
     * clients that differ only here are equal.
     */
    private String codSyncPersJuridica;

    /**
     * Passes the shared contact and address values to Client and stores the rest, with idCompany
     * becoming idPersJuridica; legalReprezentativeId and codSyncPersJuridica are not parameters
     * and keep 0 and null.
     */
    public ClientPersJuridica(int id, int idCompany, String sCompanyName,
                              String sCUI, String sJ,
                              String sAddress, String sCity, String sBank,
                              String sBankIban, int idCountry,
                              String sPunctDeLucru, String sPhone,
                              String sFaxNumber,
                              String sPhoneMobil, String sEmail,
                              String sPaginaWeb, String sContactPersName,
                              double dGarantie, int idAgent, String observatii,
                              int iNrZileScadenta, double dCredit,
                              String codFurnizor, String codClient,
                              String analiticFurnizor, String analiticClient, String sAlias, Timestamp lastActivity, int idJudet) {
        super(id, sCity, sAddress, idCountry, sPhone, sFaxNumber, sPhoneMobil, sEmail, sPaginaWeb, lastActivity, idJudet);
        idPersJuridica = idCompany;

        // all strings here
        companyName = sCompanyName;
        cui = sCUI;
        j = sJ;
        bank = sBank;
        bankIban = sBankIban;
        punctDeLucru = sPunctDeLucru;
        persoanaContact = sContactPersName;

        garantie = dGarantie;
        this.idAgent = idAgent;
        this.observatii = observatii;
        this.nrZileScadenta = iNrZileScadenta;
        this.credit = dCredit;
        this.codClient = codClient;
        this.analiticClient = analiticClient;
        this.codFurnizor = codFurnizor;
        this.analiticFurnizor = analiticFurnizor;
        this.alias = sAlias;


        // Must run after companyName is assigned, because toString returns it; a null sCompanyName
        // makes this throw NullPointerException. A name of "Abc" is cached as "abc".
        fullNameLowerCase = toString().toLowerCase();
    }


    public String getCodSyncPersJuridica() {
        return codSyncPersJuridica;
    }


    public void setCodSyncPersJuridica(String codSyncPersJuridica) {
        this.codSyncPersJuridica = codSyncPersJuridica;
    }

    public void setIdPersJuridica(int idPersJuridica) {
        this.idPersJuridica = idPersJuridica;
    }


    /**
     * Leaves every field of this class at its default (null strings, 0 numbers) so that fromJson
     * or the setters can fill it; fullNameLowerCase stays null until setCompanyName or JSON field
     * 543 sets it.
     */
    public ClientPersJuridica() {
    }


    public String getAlias() {
        return alias;
    }


    public void setAlias(String alias) {
        this.alias = alias;
    }


    public String getCodFurnizor() {
        return codFurnizor;
    }


    public void setCodFurnizor(String codFurnizor) {
        this.codFurnizor = codFurnizor;
    }


    public String getCodClient() {
        return codClient;
    }


    public void setCodClient(String codClient) {
        this.codClient = codClient;
    }


    public String getAnaliticFurnizor() {
        return analiticFurnizor;
    }


    public void setAnaliticFurnizor(String analiticFurnizor) {
        this.analiticFurnizor = analiticFurnizor;
    }


    public String getAnaliticClient() {
        return analiticClient;
    }


    public void setAnaliticClient(String analiticClient) {
        this.analiticClient = analiticClient;
    }


    public double getCredit() {
        return credit;
    }


    public void setCredit(double credit) {
        this.credit = credit;
    }


    public int getNrZileScadenta() {
        return nrZileScadenta;
    }


    public void setNrZileScadenta(int nrZileScadenta) {
        this.nrZileScadenta = nrZileScadenta;
    }


    public String getObservatii() {
        return observatii;
    }


    public void setObservatii(String observatii) {
        this.observatii = observatii;
    }


    public double getGarantie() {
        return garantie;
    }


    public void setGarantie(double garantie) {
        this.garantie = garantie;
    }


    public String getPunctDeLucru() {
        return punctDeLucru;
    }


    public void setPunctDeLucru(String punctDeLucru) {
        this.punctDeLucru = punctDeLucru;
    }


    public String getPersoanaContact() {
        return persoanaContact;
    }


    public void setPersoanaContact(String persoanaContact) {
        this.persoanaContact = persoanaContact;
    }


    public int getIdPersJuridica() {
        return idPersJuridica;
    }


    public String getBank() {
        return bank;
    }


    public void setBank(String bank) {
        this.bank = bank;
    }


    public String getBankIban() {
        return bankIban;
    }


    public void setBankIban(String bankIban) {
        this.bankIban = bankIban;
    }


    /**
     * Reads and writes the city field declared in Client; getDateContact appends it after the
     * address.
     */
    public String getCity() {
        return city;
    }


    public void setCity(String city) {
        this.city = city;
    }


    public String getCompanyName() {
        return companyName;
    }


    public void setCompanyName(String companyName) {
        this.companyName = companyName;
        // Keeps the cached lowercase name in step with the new name; unlike the constructor, it
        // accepts null and then caches null.
        fullNameLowerCase = companyName != null ? companyName.toLowerCase() : null;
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


    public int getLegalReprezentativeId() {
        return legalReprezentativeId;
    }


    public void setLegalReprezentativeId(int legalReprezentativeId) {
        this.legalReprezentativeId = legalReprezentativeId;
    }


    public int getIdAgent() {
        return idAgent;
    }


    public void setIdAgent(int idAgent) {
        this.idAgent = idAgent;
    }


    /**
     * Returns the raw company name, possibly null; the constructor relies on it to build
     * fullNameLowerCase.
     */
    public String toString() {
        return companyName;
    }


    public int compareTo(Object o) {
        // Throws ClassCastException for an argument of another type and NullPointerException when
        // either company name is null. Only the name counts: "beta" against "Alfa" gives a
        // positive result, and two clients whose names differ only in case compare as 0 even when
        // equals returns false.
        ClientPersJuridica c = (ClientPersJuridica) o;
        return getCompanyName().compareToIgnoreCase(c.getCompanyName());
    }


    /**
     * Every entry is preceded by separator, so the result starts with separator whenever anything
     * is written; passing "\n" gives one entry per line. Company, alias, groups, fixed phone, web
     * page and address are left out when missing, while the other entries are replaced by a NO ...
     * !! marker.
     */
    public String getDateContact(String separator) {
        StringBuffer sb = new StringBuffer();
        if (Validators.correctString(companyName)) {
            sb.append(separator);
            sb.append("Societate: " + companyName);
        }

        if (Validators.correctString(alias)) {
            sb.append(separator);
            sb.append("Alias: " + alias);
        }

        String sTemp = "";
        String sSep = " ";
        // The separator is written before the CUI/J check, so this entry is always present,
        // holding either the values or the marker. Each value carries a trailing space: CUI "123"
        // with J "J1" gives "CUI: 123 J: J1 ".
        sb.append(separator);
        if (Validators.correctString(cui)) {
            sTemp += "CUI: " + cui + sSep;
        }
        if (Validators.correctString(j)) {
            sTemp += "J: " + j + sSep;
        }
        if (Validators.correctString(sTemp)) {
            sb.append(sTemp);
        } else {
            sb.append("NO CUI/J !!");
        }

        // sTemp is reused for the bank entry, which puts the IBAN first and then the bank name,
        // each followed by a space.
        sTemp = "";

        if (Validators.correctString(bankIban)) {
            sTemp += bankIban + sSep;
        }
        if (Validators.correctString(bank)) {
            sTemp += bank + sSep;
        }
        sb.append(separator);
        if (Validators.correctString(sTemp)) {
            sb.append(sTemp);
        } else {
            sb.append("NO BANK/IBAN !!");
        }


        if (idAgent > 0) {
            // This expects the registry to return an agent for every positive id; a null result
            // would throw NullPointerException on a.name.
            Agent a = AgentRegistry.getInstance().getAgent(idAgent);
            sb.append(separator);
            sb.append("Agent: " + a.name);
        } else {
            sb.append(separator);
            sb.append("NO AGENT !!");
        }

        // Group names are joined with ", " and no trailing comma, so groups A, B and C become "A,
        // B, C". With no groups the entry is left out here, whereas getProblems reports it.
        Vector vec = ClientRegistry.getInstance().getGroups(id);
        if (vec.size() > 0) {
            String s = "";
            for (int i = 0; i < vec.size(); i++) {
                Group g = (Group) vec.elementAt(i);
                s += g.name;
                if (i < vec.size() - 1) {
                    s += ", ";
                }
            }

            sb.append(separator);
            sb.append("Grupuri: " + s);
        }

        // The contact person, mobile phone, fax and email are treated as required, each replaced
        // by its marker when missing, while the fixed phone and web page are simply omitted.
        if (Validators.correctString(persoanaContact)) {
            sb.append(separator);
            sb.append("Persoana contact: " + persoanaContact);
        } else {
            sb.append(separator);
            sb.append("NO Persoana contact !!");
        }

        if (Validators.correctString(telefonFix)) {
            sb.append(separator);
            sb.append("Fix: " + telefonFix);
        }

        if (Validators.correctString(telefonMobil)) {
            sb.append(separator);
            sb.append("Mobil: " + telefonMobil);
        } else {
            sb.append(separator);
            sb.append("NO Mobil !!");
        }

        if (Validators.correctString(fax)) {
            sb.append(separator);
            sb.append("Fax: " + fax);
        } else {
            sb.append(separator);
            sb.append("NO Fax !!");
        }

        if (Validators.correctString(email)) {
            sb.append(separator);
            sb.append("Email: " + email);
        } else {
            sb.append(separator);
            sb.append("NO Email !!");
        }

        if (Validators.correctString(paginaWeb)) {
            sb.append(separator);
            sb.append("Web: " + paginaWeb);
        }

        // The address entry depends on the adrese list from Client being non-empty, and the city
        // is appended after a comma with no space.
        if (adrese.size() > 0) {
            sb.append(separator);

            sb.append("Adresa: " + getAddressAsString() + "," + city);
        }

        return sb.toString();
    }


    /**
     * Runs the same completeness checks as getDateContact but appends only the markers, with no
     * separator between them, so an empty string means nothing is missing. It also flags a missing
     * alias and a missing group, and does not check the fixed phone, web page or address. A client
     * with no alias and no email yields "NO Alias !!NO Email !!".
     */
    public String getProblems() {
        StringBuffer sb = new StringBuffer();
        if (!Validators.correctString(alias)) {
            sb.append("NO Alias !!");
        }

        // The CUI/J and bank texts are built exactly as in getDateContact, but only to decide
        // whether the marker is needed; the text itself is discarded.
        String sTemp = "";
        String sSep = " ";
        if (Validators.correctString(cui)) {
            sTemp += "CUI: " + cui + sSep;
        }
        if (Validators.correctString(j)) {
            sTemp += "J: " + j + sSep;
        }
        if (!Validators.correctString(sTemp)) {
            sb.append("NO CUI/J !!");
        }

        sTemp = "";

        if (Validators.correctString(bankIban)) {
            sTemp += bankIban + sSep;
        }
        if (Validators.correctString(bank)) {
            sTemp += bank + sSep;
        }
        if (!Validators.correctString(sTemp)) {
            sb.append("NO BANK/IBAN !!");
        }


        // 0 or below counts as no agent, the same boundary getDateContact uses.
        if (idAgent <= 0) {
            sb.append("NO AGENT !!");
        }

        // Copies the registry's group list into a new Vector before reading its size; only the
        // count is used.
        Vector vec = new Vector(ClientRegistry.getInstance().getGroups(id));
        if (vec.size() <= 0) {
            sb.append("NO Group !!");
        }

        if (!Validators.correctString(persoanaContact)) {
            sb.append("NO Persoana contact !!");
        }


        if (!Validators.correctString(telefonMobil)) {
            sb.append("NO Mobil !!");
        }

        if (!Validators.correctString(fax)) {
            sb.append("NO Fax !!");
        }

        if (!Validators.correctString(email)) {
            sb.append("NO Email !!");
        }
        return sb.toString();
    }

    public String getFullNameLowerCase() {
        return fullNameLowerCase;
    }


    /**
     * Requires the exact same runtime class and equality in Client first, then compares every
     * field of this class except codSyncPersJuridica, comparing strings null-safely and doubles
     * with Double.compare.
     */
    @Override
    public boolean equals(Object o) {

        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;

        ClientPersJuridica juridica = (ClientPersJuridica) o;

        if (legalReprezentativeId != juridica.legalReprezentativeId) return false;
        if (idPersJuridica != juridica.idPersJuridica) return false;
        if (idAgent != juridica.idAgent) return false;
        if (nrZileScadenta != juridica.nrZileScadenta) return false;
        if (Double.compare(juridica.credit, credit) != 0) return false;
        if (Double.compare(juridica.garantie, garantie) != 0) return false;
        if (companyName != null ? !companyName.equals(juridica.companyName) : juridica.companyName != null)
            return false;
        if (cui != null ? !cui.equals(juridica.cui) : juridica.cui != null) return false;
        if (j != null ? !j.equals(juridica.j) : juridica.j != null) return false;
        if (bank != null ? !bank.equals(juridica.bank) : juridica.bank != null) return false;
        if (bankIban != null ? !bankIban.equals(juridica.bankIban) : juridica.bankIban != null) return false;
        if (alias != null ? !alias.equals(juridica.alias) : juridica.alias != null) return false;
        if (punctDeLucru != null ? !punctDeLucru.equals(juridica.punctDeLucru) : juridica.punctDeLucru != null)
            return false;
        if (persoanaContact != null ? !persoanaContact.equals(juridica.persoanaContact) : juridica.persoanaContact != null)
            return false;
        if (observatii != null ? !observatii.equals(juridica.observatii) : juridica.observatii != null) return false;
        if (codFurnizor != null ? !codFurnizor.equals(juridica.codFurnizor) : juridica.codFurnizor != null)
            return false;
        if (codClient != null ? !codClient.equals(juridica.codClient) : juridica.codClient != null) return false;
        if (analiticFurnizor != null ? !analiticFurnizor.equals(juridica.analiticFurnizor) : juridica.analiticFurnizor != null)
            return false;
        if (analiticClient != null ? !analiticClient.equals(juridica.analiticClient) : juridica.analiticClient != null)
            return false;
        // Because the cached name is compared too, two clients with the same companyName but
        // different caches are not equal; that can happen after fromJson.
        return fullNameLowerCase != null ? fullNameLowerCase.equals(juridica.fullNameLowerCase) : juridica.fullNameLowerCase == null;

    }

    /**
     * Hashes the same fields equals compares in this class, folding each as 31 * result +
     * fieldHash with 0 for null, so equal objects share a hash; the fields of Client add nothing.
     */
    @Override
    public int hashCode() {
        int result;
        long temp;
        result = companyName != null ? companyName.hashCode() : 0;
        result = 31 * result + (cui != null ? cui.hashCode() : 0);
        result = 31 * result + (j != null ? j.hashCode() : 0);
        result = 31 * result + (bank != null ? bank.hashCode() : 0);
        result = 31 * result + (bankIban != null ? bankIban.hashCode() : 0);
        result = 31 * result + (alias != null ? alias.hashCode() : 0);
        result = 31 * result + (punctDeLucru != null ? punctDeLucru.hashCode() : 0);
        result = 31 * result + (persoanaContact != null ? persoanaContact.hashCode() : 0);
        result = 31 * result + (observatii != null ? observatii.hashCode() : 0);
        result = 31 * result + legalReprezentativeId;
        result = 31 * result + idPersJuridica;
        result = 31 * result + idAgent;
        result = 31 * result + nrZileScadenta;
        // Each double is folded from its 64-bit pattern by XOR of the high and low halves: 1.0 has
        // bits 0x3FF0000000000000, which gives 0x3FF00000, and 0.0 contributes 0.
        temp = Double.doubleToLongBits(credit);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        temp = Double.doubleToLongBits(garantie);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + (codFurnizor != null ? codFurnizor.hashCode() : 0);
        result = 31 * result + (codClient != null ? codClient.hashCode() : 0);
        result = 31 * result + (analiticFurnizor != null ? analiticFurnizor.hashCode() : 0);
        result = 31 * result + (analiticClient != null ? analiticClient.hashCode() : 0);
        result = 31 * result + (fullNameLowerCase != null ? fullNameLowerCase.hashCode() : 0);
        return result;
    }

    /**
     * Writes exactly one JSON object: the begin and end are here, and toJsonBody fills in the
     * tagged fields of this class and then those of Client.
     */
    public void toJson(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        jsonWriter.beginObject();
        toJsonBody(gson, jsonWriter, fieldIdWriter);
        jsonWriter.endObject();
    }

    protected void toJsonBody(Gson gson, JsonWriter jsonWriter, FieldIdWriter fieldIdWriter) throws IOException {
        // A String reference can never be this object, so the test always passes and each string
        // field is written; JsonWriter.value writes JSON null for a null string, and fromJsonField
        // reads that back as null. Each id given to writeFieldId matches a case label in
        // fromJsonField.
        if ((Object) this != this.companyName) {
            fieldIdWriter.writeFieldId(jsonWriter, 137);
            jsonWriter.value(this.companyName);
        }

        if ((Object) this != this.cui) {
            fieldIdWriter.writeFieldId(jsonWriter, 283);
            jsonWriter.value(this.cui);
        }

        if ((Object) this != this.j) {
            fieldIdWriter.writeFieldId(jsonWriter, 51);
            jsonWriter.value(this.j);
        }

        if ((Object) this != this.bank) {
            fieldIdWriter.writeFieldId(jsonWriter, 269);
            jsonWriter.value(this.bank);
        }

        if ((Object) this != this.bankIban) {
            fieldIdWriter.writeFieldId(jsonWriter, 297);
            jsonWriter.value(this.bankIban);
        }

        if ((Object) this != this.alias) {
            fieldIdWriter.writeFieldId(jsonWriter, 520);
            jsonWriter.value(this.alias);
        }

        if ((Object) this != this.punctDeLucru) {
            fieldIdWriter.writeFieldId(jsonWriter, 140);
            jsonWriter.value(this.punctDeLucru);
        }

        if ((Object) this != this.persoanaContact) {
            fieldIdWriter.writeFieldId(jsonWriter, 120);
            jsonWriter.value(this.persoanaContact);
        }

        if ((Object) this != this.observatii) {
            fieldIdWriter.writeFieldId(jsonWriter, 29);
            jsonWriter.value(this.observatii);
        }

        // The int fields are written unconditionally, so an id of 0 is stored as 0 rather than
        // skipped.
        fieldIdWriter.writeFieldId(jsonWriter, 72);
        jsonWriter.value(Integer.valueOf(this.legalReprezentativeId));
        fieldIdWriter.writeFieldId(jsonWriter, 9);
        jsonWriter.value(Integer.valueOf(this.idPersJuridica));
        fieldIdWriter.writeFieldId(jsonWriter, 330);
        jsonWriter.value(Integer.valueOf(this.idAgent));
        fieldIdWriter.writeFieldId(jsonWriter, 79);
        jsonWriter.value(Integer.valueOf(this.nrZileScadenta));
        // The doubles go out through an adapter that GsonAdapters picks for double, while
        // fromJsonField reads them back with Gson's Double adapter.
        fieldIdWriter.writeFieldId(jsonWriter, 215);
        Double creditValue = Double.valueOf(this.credit);
        GsonAdapters.adapterFor(gson, double.class, creditValue).write(jsonWriter, creditValue);
        fieldIdWriter.writeFieldId(jsonWriter, 472);
        Double garantieValue = Double.valueOf(this.garantie);
        GsonAdapters.adapterFor(gson, double.class, garantieValue).write(jsonWriter, garantieValue);
        if ((Object) this != this.codFurnizor) {
            fieldIdWriter.writeFieldId(jsonWriter, 353);
            jsonWriter.value(this.codFurnizor);
        }

        if ((Object) this != this.codClient) {
            fieldIdWriter.writeFieldId(jsonWriter, 115);
            jsonWriter.value(this.codClient);
        }

        if ((Object) this != this.analiticFurnizor) {
            fieldIdWriter.writeFieldId(jsonWriter, 370);
            jsonWriter.value(this.analiticFurnizor);
        }

        if ((Object) this != this.analiticClient) {
            fieldIdWriter.writeFieldId(jsonWriter, 110);
            jsonWriter.value(this.analiticClient);
        }

        if ((Object) this != this.fullNameLowerCase) {
            fieldIdWriter.writeFieldId(jsonWriter, 543);
            jsonWriter.value(this.fullNameLowerCase);
        }

        if ((Object) this != this.codSyncPersJuridica) {
            fieldIdWriter.writeFieldId(jsonWriter, 159);
            jsonWriter.value(this.codSyncPersJuridica);
        }

        // fields inherited from the base class
        super.toJsonBody(gson, jsonWriter, fieldIdWriter);
    }

    /**
     * Consumes one JSON object, handing each field id and its value to fromJsonField, which must
     * consume exactly one value per call or the reader loses its place. Fields absent from the
     * JSON keep their current values.
     */
    public void fromJson(Gson gson, JsonReader jsonReader, FieldIdReader fieldIdReader) throws IOException {
        jsonReader.beginObject();

        while (jsonReader.hasNext()) {
            this.fromJsonField(gson, jsonReader, fieldIdReader.readFieldId(jsonReader));
        }

        jsonReader.endObject();
    }

    protected void fromJsonField(Gson gson, JsonReader jsonReader, int field) throws IOException {
        // Peeked once before the switch, so each branch knows whether the value is JSON null
        // without consuming it.
        boolean notNull = jsonReader.peek() != JsonToken.NULL;
        switch (field) {
            case 9:
                if (notNull) {
                    try {
                        // Gson's nextInt raises NumberFormatException for a value such as 1.5 that
                        // is not an exact int; it is rethrown as JsonSyntaxException so callers
                        // see one error type for bad input. A JSON null leaves the current value
                        // unchanged instead of resetting it.
                        this.idPersJuridica = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 29:
                if (notNull) {
                    // String fields also accept a JSON boolean, stored as "true" or "false", and
                    // nextString returns a number as its text. A JSON null sets the field to null,
                    // unlike the numeric fields, which keep their value.
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.observatii = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.observatii = jsonReader.nextString();
                    }
                } else {
                    this.observatii = null;
                    jsonReader.nextNull();
                }
                break;
            case 51:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.j = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.j = jsonReader.nextString();
                    }
                } else {
                    this.j = null;
                    jsonReader.nextNull();
                }
                break;
            case 72:
                if (notNull) {
                    try {
                        this.legalReprezentativeId = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 79:
                if (notNull) {
                    try {
                        this.nrZileScadenta = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 110:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.analiticClient = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.analiticClient = jsonReader.nextString();
                    }
                } else {
                    this.analiticClient = null;
                    jsonReader.nextNull();
                }
                break;
            case 115:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.codClient = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.codClient = jsonReader.nextString();
                    }
                } else {
                    this.codClient = null;
                    jsonReader.nextNull();
                }
                break;
            case 120:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.persoanaContact = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.persoanaContact = jsonReader.nextString();
                    }
                } else {
                    this.persoanaContact = null;
                    jsonReader.nextNull();
                }
                break;
            case 137:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        // fullNameLowerCase is not touched here; the cache comes only from field
                        // 543, so JSON without that field leaves the previous cached value beside
                        // the new name.
                        this.companyName = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.companyName = jsonReader.nextString();
                    }
                } else {
                    this.companyName = null;
                    jsonReader.nextNull();
                }
                break;
            case 140:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.punctDeLucru = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.punctDeLucru = jsonReader.nextString();
                    }
                } else {
                    this.punctDeLucru = null;
                    jsonReader.nextNull();
                }
                break;
            case 159:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.codSyncPersJuridica = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.codSyncPersJuridica = jsonReader.nextString();
                    }
                } else {
                    this.codSyncPersJuridica = null;
                    jsonReader.nextNull();
                }
                break;
            case 215:
                if (notNull) {
                    // Reads through Gson's Double adapter and unboxes the result; a JSON null
                    // leaves credit unchanged rather than setting 0.
                    TypeAdapter adapter = gson.getAdapter(Double.class);
                    this.credit = ((Double) adapter.read(jsonReader)).doubleValue();
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 269:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.bank = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.bank = jsonReader.nextString();
                    }
                } else {
                    this.bank = null;
                    jsonReader.nextNull();
                }
                break;
            case 283:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.cui = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.cui = jsonReader.nextString();
                    }
                } else {
                    this.cui = null;
                    jsonReader.nextNull();
                }
                break;
            case 297:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.bankIban = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.bankIban = jsonReader.nextString();
                    }
                } else {
                    this.bankIban = null;
                    jsonReader.nextNull();
                }
                break;
            case 330:
                if (notNull) {
                    try {
                        this.idAgent = jsonReader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 353:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.codFurnizor = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.codFurnizor = jsonReader.nextString();
                    }
                } else {
                    this.codFurnizor = null;
                    jsonReader.nextNull();
                }
                break;
            case 370:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.analiticFurnizor = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.analiticFurnizor = jsonReader.nextString();
                    }
                } else {
                    this.analiticFurnizor = null;
                    jsonReader.nextNull();
                }
                break;
            case 472:
                if (notNull) {
                    TypeAdapter adapter = gson.getAdapter(Double.class);
                    // Handled like credit: a JSON null keeps the current garantie.
                    this.garantie = ((Double) adapter.read(jsonReader)).doubleValue();
                } else {
                    jsonReader.nextNull();
                }
                break;
            case 520:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.alias = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        this.alias = jsonReader.nextString();
                    }
                } else {
                    this.alias = null;
                    jsonReader.nextNull();
                }
                break;
            case 543:
                if (notNull) {
                    if (jsonReader.peek() == JsonToken.BOOLEAN) {
                        this.fullNameLowerCase = Boolean.toString(jsonReader.nextBoolean());
                    } else {
                        // Stored exactly as read, even when it does not match the lowercase of
                        // companyName.
                        this.fullNameLowerCase = jsonReader.nextString();
                    }
                } else {
                    this.fullNameLowerCase = null;
                    jsonReader.nextNull();
                }
                break;
            default:
                // fields inherited from the base class
                super.fromJsonField(gson, jsonReader, field);
        }

    }
}
