/*
 * Maps a document header to the avizheader table through ORMLite, and streams the same five fields
 * to and from one JSON object. Each field travels under a numeric key: 143 for id, 534 for serie,
 * 57 for numar, 268 for dataScadenta and 486 for societateaNoastra. The supplied FieldIdWriter and
 * FieldIdReader turn these numbers into JSON names and back, so toJson and fromJson must keep
 * using the same number for each field.
 */
package ro.prinezo.android.foodtablet.dao.headerbeans;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.dao.Clients;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

@DatabaseTable(tableName = "avizheader")
public class AvizHeader implements Serializable, ProguardKeepMethods, ProguardKeepNames {


    /**
     * When id is null, ORMLite generates it on insert; allowGeneratedIdInsert lets a row that
     * already carries an id, such as one filled by fromJson, be inserted with that id.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, unique = true)
    private Long id;

    @DatabaseField
    private String serie;

    @DatabaseField
    private Long numar;

    @DatabaseField
    private Date dataScadenta;

    /**
     * Only the referenced Clients id goes into this table; foreignAutoRefresh makes ORMLite load
     * the full Clients row whenever an AvizHeader is queried.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
    private Clients societateaNoastra;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSerie() {
        return serie;
    }

    public void setSerie(String serie) {
        this.serie = serie;
    }

    public Long getNumar() {
        return numar;
    }

    public void setNumar(Long numar) {
        this.numar = numar;
    }

    public Date getDataScadenta() {
        return dataScadenta;
    }

    public void setDataScadenta(Date dataScadenta) {
        this.dataScadenta = dataScadenta;
    }

    public Clients getSocietateaNoastra() {
        return societateaNoastra;
    }

    public void setSocietateaNoastra(Clients societateaNoastra) {
        this.societateaNoastra = societateaNoastra;
    }

    /**
     * Emits one complete object, so the JsonWriter must be at a point where a value is allowed;
     * afterwards it is positioned just past the closing brace.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter writer) throws IOException {
        out.beginObject();
        // these reference checks are always true, so null fields are written as JSON null
        if ((Object) this != this.id) {
            // The name has to come before the value, because JsonWriter refuses a value inside an
            // object that has no preceding name.
            writer.writeFieldId(out, 143);
            // Dates and the other objects are written through GsonAdapters.adapterFor but read
            // back with gson.getAdapter, so both must produce the same JSON shape for a round trip
            // to work.
            GsonAdapters.adapterFor(gson, Long.class, id).write(out, id);
        }

        if ((Object) this != this.serie) {
            writer.writeFieldId(out, 534);
            // A String needs no adapter; JsonWriter.value writes JSON null when serie is null.
            out.value(this.serie);
        }

        if ((Object) this != this.numar) {
            writer.writeFieldId(out, 57);
            GsonAdapters.adapterFor(gson, Long.class, numar).write(out, numar);
        }

        if ((Object) this != this.dataScadenta) {
            writer.writeFieldId(out, 268);
            GsonAdapters.adapterFor(gson, Date.class, dataScadenta).write(out, dataScadenta);
        }

        if ((Object) this != this.societateaNoastra) {
            writer.writeFieldId(out, 486);
            GsonAdapters.adapterFor(gson, Clients.class, this.societateaNoastra).write(out, this.societateaNoastra);
        }

        out.endObject();


    }

    /**
     * Updates this instance in place and accepts keys in any order; a key missing from the input
     * leaves that field unchanged, and a repeated key keeps the last value read.
     */
    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        in.beginObject();
        while (in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            // Peeking first lets every case handle a JSON null separately from a real value
            // without consuming the token.
            boolean hasValue = in.peek() != JsonToken.NULL;
            switch (fieldId) {
                case 143:
                    if (hasValue) {
                        this.id = gson.getAdapter(Long.class).read(in);
                    } else {
                        this.id = null;
                        // The null token must be consumed here, otherwise the reader would still
                        // be on it when the next key is read.
                        in.nextNull();
                    }
                    break;
                case 534:
                    if (hasValue) {
                        // A boolean becomes text, so true is stored as "true"; nextString also
                        // accepts a number token and returns its digits as a string.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.serie = in.nextString();
                        } else this.serie = Boolean.toString(in.nextBoolean());
                    } else {
                        this.serie = null;
                        in.nextNull();
                    }
                    break;
                case 57:
                    if (hasValue) {
                        this.numar = gson.getAdapter(Long.class).read(in);
                    } else {
                        this.numar = null;
                        in.nextNull();
                    }
                    break;
                case 268:
                    if (hasValue) {
                        this.dataScadenta = gson.getAdapter(Date.class).read(in);
                    } else {
                        this.dataScadenta = null;
                        in.nextNull();
                    }
                    break;
                case 486:
                    if (hasValue) {
                        this.societateaNoastra = gson.getAdapter(Clients.class).read(in);
                    } else {
                        this.societateaNoastra = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // A key with an unknown number is skipped together with its whole value,
                    // including nested objects, so extra fields do not stop the parse.
                    in.skipValue();
            }
        }
        in.endObject();
    }
}
