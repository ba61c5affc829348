/*
 * Holds one product record for the ERP import and converts it to and from a compact JSON object
 * whose members are keyed by numeric field ids instead of names. toJson writes each field's id
 * through the FieldIdWriter, followed by its value. fromJson reads ids back through the
 * FieldIdReader and dispatches on them, so each id must stay the same in both methods. Strings are
 * written directly, while the TVA number and the EAN and price lists go through Gson adapters for
 * their declared types. The getters and setters work on the same fields that both JSON methods
 * use.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.EanCodeListTypeToken;
import unnamed.PriceListTypeToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

/**
 * fromJson only overwrites fields whose ids appear in the input, so any field missing from the
 * JSON keeps its value from the constructor or an earlier setter.
 */
public class ErpSapByRpssProduct implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    private String PRODUCT_CODE;             //Product code in ERP
    private String PRODUCT_NAME;             //The name in ERP
    private String MAIN_UNIT;                //The main unit, e.g. BUC
    private String PRODUCT_TYPE;             //Product type code in ERP, e.g. HAWA
    private String CATEGORY_CODE;
    private Double COTA_TVA;                 //TVA in percent
    private List<ErpSapByRpssEanCode> EAN13; //List of EAN codes
    private List<ErpSapByRpssPrice> PRICES;  //List of prices

    /**
     * Fills the scalar fields with fixed sample values and leaves EAN13 and PRICES null. An object
     * read by fromJson from JSON that lacks a field keeps these values; for example, MAIN_UNIT
     * stays BUC.
     */
    public ErpSapByRpssProduct() {
        PRODUCT_CODE = "3710000030";
        PRODUCT_NAME = "TEST MARFA 30";
        MAIN_UNIT = "BUC";
        // HAWA - marfuri
        PRODUCT_TYPE = "HAWA";
        CATEGORY_CODE = "L001";
        // TVA percent
        COTA_TVA = 19.0d;
    }


    public String getPRODUCT_CODE() {
        return PRODUCT_CODE;
    }

    public void setPRODUCT_CODE(String PRODUCT_CODE) {
        this.PRODUCT_CODE = PRODUCT_CODE;
    }

    public String getPRODUCT_NAME() {
        return PRODUCT_NAME;
    }

    public void setPRODUCT_NAME(String PRODUCT_NAME) {
        this.PRODUCT_NAME = PRODUCT_NAME;
    }

    public String getMAIN_UNIT() {
        return MAIN_UNIT;
    }

    public void setMAIN_UNIT(String MAIN_UNIT) {
        this.MAIN_UNIT = MAIN_UNIT;
    }

    public String getPRODUCT_TYPE() {
        return PRODUCT_TYPE;
    }

    public void setPRODUCT_TYPE(String PRODUCT_TYPE) {
        this.PRODUCT_TYPE = PRODUCT_TYPE;
    }

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public Double getCOTA_TVA() {
        return COTA_TVA;
    }

    public void setCOTA_TVA(Double COTA_TVA) {
        this.COTA_TVA = COTA_TVA;
    }

    public List<ErpSapByRpssEanCode> getEAN13() {
        return EAN13;
    }

    public void setEAN13(List<ErpSapByRpssEanCode> EAN13) {
        this.EAN13 = EAN13;
    }

    public List<ErpSapByRpssPrice> getPRICES() {
        return PRICES;
    }

    public void setPRICES(List<ErpSapByRpssPrice> PRICES) {
        this.PRICES = PRICES;
    }

    //region JSON STUFF
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter fieldIdWriter)  throws IOException {
        // Opens one JSON object. Every branch below writes its field id before its value, and
        // these ids are the ones fromJson switches on; for example, PRODUCT_CODE goes out as 396
        // and is read back by case 396.
        out.beginObject();
        if (this != (Object) PRODUCT_CODE){
            fieldIdWriter.writeFieldId(out, 396);
            out.value(PRODUCT_CODE);
        }
        if (this != (Object) PRODUCT_NAME){
            fieldIdWriter.writeFieldId(out, 497);
            out.value(PRODUCT_NAME);
        }
        if (this != (Object) MAIN_UNIT){
            fieldIdWriter.writeFieldId(out, 94);
            out.value(MAIN_UNIT);
        }
        if (this != (Object) PRODUCT_TYPE){
            fieldIdWriter.writeFieldId(out, 125);
            out.value(PRODUCT_TYPE);
        }
        if (this != (Object) CATEGORY_CODE){
            fieldIdWriter.writeFieldId(out, 404);
            out.value(CATEGORY_CODE);
        }
        if (this != (Object) COTA_TVA){
            fieldIdWriter.writeFieldId(out, 335);
            // COTA_TVA is a boxed Double, so it goes through an adapter looked up for Double
            // rather than out.value. The two lists below follow the same pattern with their type
            // tokens.
            GsonAdapters.adapterFor(gson, Double.class, COTA_TVA).write(out, COTA_TVA);
        }
        if (this != EAN13){
            fieldIdWriter.writeFieldId(out, 420);
            // The type token carries the element type of the list so Gson can serialize each EAN
            // code entry, and the reader uses the same token under id 420.
            GsonAdapters.adapterFor(gson, new EanCodeListTypeToken(), EAN13).write(out, EAN13);
        }
        if (this != PRICES){
            fieldIdWriter.writeFieldId(out, 185);
            GsonAdapters.adapterFor(gson, new PriceListTypeToken(), PRICES).write(out, PRICES);
        }
        out.endObject();
    }

    public void fromJson(Gson gson, JsonReader in, FieldIdReader fieldIdReader) throws IOException {
        // Expects the reader to be at the start of an object and consumes it up to its end. Ids
        // may come in any order because the switch handles each member on its own.
        in.beginObject();

        while(in.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(in);
            // Checked once per member so that each case either reads a value or consumes an
            // explicit null, which sets the field to null.
            boolean notNull = in.peek() != JsonToken.NULL;
            switch(fieldId) {
                case 94:
                    if (notNull) {
                        // String fields also accept a JSON boolean and store its text, so true
                        // becomes the string true. Any other non-null token is read with
                        // nextString, which in Gson also returns the text of a number.
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.MAIN_UNIT = in.nextString();
                        } else {
                            this.MAIN_UNIT = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.MAIN_UNIT = null;
                        // The null token must be consumed here; otherwise the reader would still
                        // be on the value when the loop reads the next field id.
                        in.nextNull();
                    }
                    break;
                case 125:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.PRODUCT_TYPE = in.nextString();
                        } else {
                            this.PRODUCT_TYPE = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.PRODUCT_TYPE = null;
                        in.nextNull();
                    }
                    break;
                case 185:
                    if (notNull) {
                        this.PRICES = gson.getAdapter(new PriceListTypeToken()).read(in);
                    } else {
                        this.PRICES = null;
                        in.nextNull();
                    }
                    break;
                case 335:
                    if (notNull) {
                        // The adapter result replaces the current TVA, including the default of
                        // 19.
                        this.COTA_TVA = (Double) gson.getAdapter(Double.class).read(in);
                    } else {
                        this.COTA_TVA = null;
                        in.nextNull();
                    }
                    break;
                case 396:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.PRODUCT_CODE = in.nextString();
                        } else {
                            this.PRODUCT_CODE = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.PRODUCT_CODE = null;
                        in.nextNull();
                    }
                    break;
                case 404:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.CATEGORY_CODE = in.nextString();
                        } else {
                            this.CATEGORY_CODE = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.CATEGORY_CODE = null;
                        in.nextNull();
                    }
                    break;
                case 420:
                    if (notNull) {
                        this.EAN13 = gson.getAdapter(new EanCodeListTypeToken()).read(in);
                    } else {
                        this.EAN13 = null;
                        in.nextNull();
                    }
                    break;
                case 497:
                    if (notNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            this.PRODUCT_NAME = in.nextString();
                        } else {
                            this.PRODUCT_NAME = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        this.PRODUCT_NAME = null;
                        in.nextNull();
                    }
                    break;
                default:
                    // Unknown ids are skipped together with their whole value, objects and arrays
                    // included, so input with extra fields still parses.
                    in.skipValue();
            }
        }

        in.endObject();
    }
    //endregion JSON STUFF
}
