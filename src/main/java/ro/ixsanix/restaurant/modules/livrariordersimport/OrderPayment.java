/*
 * Holds one payment entry, a payment type as text and a numeric amount, of the kind Order keeps in
 * its payments list. It reads and writes both in the same id-keyed JSON form as Order.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class OrderPayment implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Package-private, so classes in this package can read and set these fields without going
     * through the accessors.
     */
    String paymentType;
    /**
     * Primitive, so it is 0.0 until set; fromJson keeps the prior value when the JSON value is
     * null.
     */
    double value;

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public double getValue() {
        return value;
    }

    public void setValue(double value) {
        this.value = value;
    }

    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader)
            throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            switch(fieldId) {
                case 301:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            // nextString also accepts a number and returns its text; a JSON
                            // boolean goes through the branch below and is stored as "true" or
                            // "false".
                            this.paymentType = reader.nextString();
                        } else {
                            this.paymentType = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.paymentType = null;
                        reader.nextNull();
                    }
                    break;
                case 522:
                    if(reader.peek() != JsonToken.NULL) {
                        // Read through Gson's Double adapter and unboxed; the null branch below
                        // avoids unboxing a null.
                        this.value = ((Double) gson.getAdapter(Double.class).read(reader)).doubleValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    reader.skipValue();
            }
        }
        reader.endObject();
    }

    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter)
            throws IOException {
        writer.beginObject();
        // Always true, so a null payment type is written as well.
        if((Object) this != this.paymentType) {
            fieldIdWriter.writeFieldId(writer, 301);
            writer.value(this.paymentType);
        }

        fieldIdWriter.writeFieldId(writer, 522);
        // value is always written, through the adapter looked up for the primitive double type.
        GsonAdapters.adapterFor(gson, Double.TYPE, Double.valueOf(this.value)).write(writer, Double.valueOf(this.value));
        writer.endObject();
    }
}
