/*
 * Holds the settings of the momentary stock export: upload URL, extra request properties, chunk
 * size, decimal count, date format, start delay and repeat interval, each with a getter and
 * setter. toJson and fromJson stream the same fields through a Gson JsonWriter and JsonReader.
 * They identify each field by a numeric id handed to FieldIdWriter and read back from
 * FieldIdReader, so both methods must keep the same id for each field.
 */
package ro.ixsanix.restaurant.modules.stockmomentanexport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.StringMapTypeToken2;

public class StockMomentanExportConfiguration implements Serializable,ProguardKeepMethods,ProguardKeepNames {
    /**
     * Written under id 460 and read back from either a string or a boolean token.
     */
    private String stockMomentanUploadURL;
    /**
     * Extra properties as string pairs, under id 135, written and read through the adapter
     * obtained for StringMapTypeToken2.
     */
    private Map<String, String> requestProperties;
    /**
     * Has no initializer, so it is 0 unless the JSON sets it; id 527.
     */
    private int stockMomentanChunkSize;
    /**
     * Defaults to 3; a JSON null under id 132 leaves this default in place.
     */
    private int stockMomentanDecimals = 3;
    /**
     * Under id 479; like the upload URL it may be null, and it is then written as a JSON null.
     */
    private String stockMomentanDateFormat;
    /**
     * Milliseconds before the first export run, default 5000; Module passes it as the Timer's
     * initial delay.
     */
    private int delayedStartMillis = 5000;
    /**
     * Milliseconds between runs, default 90000 (90 s); it is the only long field and goes through
     * a Long adapter in both directions.
     */
    private long millisBetweenRequests = 90000;


    public String getStockMomentanUploadURL() {
        return stockMomentanUploadURL;
    }

    public void setStockMomentanUploadURL(String stockMomentanUploadURL) {
        this.stockMomentanUploadURL = stockMomentanUploadURL;
    }

    public int getStockMomentanChunkSize() {
        return stockMomentanChunkSize;
    }

    public void setStockMomentanChunkSize(int stockMomentanChunkSize) {
        this.stockMomentanChunkSize = stockMomentanChunkSize;
    }

    public int getStockMomentanDecimals() {
        return stockMomentanDecimals;
    }

    public void setStockMomentanDecimals(int stockMomentanDecimals) {
        this.stockMomentanDecimals = stockMomentanDecimals;
    }

    public String getStockMomentanDateFormat() {
        return stockMomentanDateFormat;
    }

    public void setStockMomentanDateFormat(String stockMomentanDateFormat) {
        this.stockMomentanDateFormat = stockMomentanDateFormat;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public void setRequestProperties(Map<String, String> requestProperties) {
        this.requestProperties = requestProperties;
    }

    public int getDelayedStartMillis() {
        return delayedStartMillis;
    }

    public void setDelayedStartMillis(int delayedStartMillis) {
        this.delayedStartMillis = delayedStartMillis;
    }

    public long getMillisBetweenRequests() {
        return millisBetweenRequests;
    }

    public void setMillisBetweenRequests(long millisBetweenRequests) {
        this.millisBetweenRequests = millisBetweenRequests;
    }

    /**
     * Writes every field in a fixed order, each as its id and then its value. The three int fields
     * are boxed as Integer and always written. The long interval is written through the adapter
     * that GsonAdapters returns for Long.TYPE.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter) throws IOException {
        out.beginObject();
        StockMomentanExportConfiguration configuration = this;
        JsonWriter valueWriter = out;
        FieldIdWriter idWriter = fieldIdWriter;
        JsonWriter nameWriter = out;
        Gson gsonInstance = gson;
        // reference checks against this are always true, so null fields are written as well
        if (configuration != (Object) configuration.stockMomentanUploadURL) {
            idWriter.writeFieldId(nameWriter, 460);
            valueWriter.value(configuration.stockMomentanUploadURL);
        }
        if (configuration != (Object) configuration.requestProperties) {
            idWriter.writeFieldId(nameWriter, 135);
            // The adapter is chosen by GsonAdapters from the type token and the current map value.
            GsonAdapters.adapterFor(gsonInstance, new StringMapTypeToken2(), configuration.requestProperties).write(valueWriter, configuration.requestProperties);
        }
        idWriter.writeFieldId(nameWriter, 527);
        valueWriter.value(Integer.valueOf(configuration.stockMomentanChunkSize));
        idWriter.writeFieldId(nameWriter, 132);
        valueWriter.value(Integer.valueOf(configuration.stockMomentanDecimals));
        if (configuration != (Object) configuration.stockMomentanDateFormat) {
            idWriter.writeFieldId(nameWriter, 479);
            valueWriter.value(configuration.stockMomentanDateFormat);
        }
        idWriter.writeFieldId(nameWriter, 193);
        valueWriter.value(Integer.valueOf(configuration.delayedStartMillis));
        idWriter.writeFieldId(nameWriter, 255);
        GsonAdapters.adapterFor(gsonInstance, Long.TYPE, Long.valueOf(configuration.millisBetweenRequests)).write(valueWriter, Long.valueOf(configuration.millisBetweenRequests));
        out.endObject();
    }

    /**
     * Reads members until the object ends, dispatching on the numeric id that FieldIdReader
     * returns for each name. Fields absent from the JSON keep their current values, including the
     * initializer defaults.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            JsonReader nameReader = reader;
            int fieldIndex = fieldIdReader.readFieldId(nameReader);
            JsonReader valueReader = reader;
            Gson gsonInstance = gson;
            StockMomentanExportConfiguration configuration = this;
            // The peek sees the value token after the name; a JSON null must still be consumed
            // with nextNull so the reader can move on to the next name.
            boolean hasValue = nameReader.peek() != JsonToken.NULL;
            switch(fieldIndex) {
                case 132:
                    if (hasValue) {
                        try {
                            // A value that JsonReader cannot turn into an int, such as 2.5, throws
                            // NumberFormatException, which is rethrown as JsonSyntaxException so
                            // callers see a single Gson error type.
                            configuration.stockMomentanDecimals = valueReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // For int fields a null only advances the reader, so stockMomentanDecimals
                        // keeps 3.
                        valueReader.nextNull();
                    }
                    break;
                case 135:
                    if (hasValue) {
                        configuration.requestProperties = (Map) gsonInstance.getAdapter(new StringMapTypeToken2()).read(valueReader);
                    } else {
                        // Unlike the int fields, a null here clears the stored map.
                        configuration.requestProperties = null;
                        valueReader.nextNull();
                    }
                    break;
                case 193:
                    if (hasValue) {
                        try {
                            configuration.delayedStartMillis = valueReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        valueReader.nextNull();
                    }
                    break;
                case 255:
                    if (hasValue) {
                        // Gson's Long adapter also accepts values beyond the int range, for
                        // example 3000000000 ms.
                        configuration.millisBetweenRequests = ((Long) gsonInstance.getAdapter(Long.class).read(valueReader)).longValue();
                    } else {
                        valueReader.nextNull();
                    }
                    break;
                case 460:
                    if (hasValue) {
                        // A boolean token is stored as its text, so true becomes the string
                        // "true"; other tokens go through nextString.
                        if (valueReader.peek() != JsonToken.BOOLEAN) {
                            configuration.stockMomentanUploadURL = valueReader.nextString();
                        } else {
                            configuration.stockMomentanUploadURL = Boolean.toString(valueReader.nextBoolean());
                        }
                    } else {
                        configuration.stockMomentanUploadURL = null;
                        valueReader.nextNull();
                    }
                    break;
                case 479:
                    if (hasValue) {
                        // Same rule as for the upload URL: a boolean is kept as the text true or
                        // false.
                        if (valueReader.peek() != JsonToken.BOOLEAN) {
                            configuration.stockMomentanDateFormat = valueReader.nextString();
                        } else {
                            configuration.stockMomentanDateFormat = Boolean.toString(valueReader.nextBoolean());
                        }
                    } else {
                        configuration.stockMomentanDateFormat = null;
                        valueReader.nextNull();
                    }
                    break;
                case 527:
                    if (hasValue) {
                        try {
                            configuration.stockMomentanChunkSize = valueReader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        valueReader.nextNull();
                    }
                    break;
                // Ids with no case here are skipped with skipValue, so extra members in the JSON
                // do not stop parsing.
                default:
                    valueReader.skipValue();
                    break;
            }
        }
        reader.endObject();
    }
}
