/*
 * Wraps a list of orders together with a separate integer count. It reads and writes that pair in
 * the same id-keyed JSON form as the order objects and hands the list itself to the Gson adapter
 * for the order list token.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.OrderListToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class OrderList implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Stored apart from orders: nothing here sets it from orders.size() or checks that the two
     * agree.
     */
    private int count;
    private List<Order> orders;

    public List<Order> getOrders() {
        return orders;
    }

    public void setOrders(List<Order> orders) {
        this.orders = orders;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader)
            throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            int fieldId = fieldIdReader.readFieldId(reader);
            switch(fieldId) {
                case 92:
                    if(reader.peek() != JsonToken.NULL) {
                        try {
                            // nextInt also accepts a quoted number such as "7". A value like 2.5,
                            // or one beyond int range, throws NumberFormatException, which is
                            // rewrapped so callers see a Gson JsonSyntaxException.
                            this.count = reader.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A JSON null leaves count at its previous value, 0 on a new object.
                        reader.nextNull();
                    }
                    break;
                case 160:
                    if(reader.peek() != JsonToken.NULL) {
                        this.orders = (List) gson.getAdapter(new OrderListToken()).read(reader);
                    } else {
                        this.orders = null;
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
        fieldIdWriter.writeFieldId(writer, 92);
        // count is always written, boxed so that value(Number) emits it as a JSON number.
        writer.value(Integer.valueOf(this.count));
        if(this != this.orders) {
            fieldIdWriter.writeFieldId(writer, 160);
            // The list is passed to the adapter as is, even when it is null.
            GsonAdapters.adapterFor(gson, new OrderListToken(), this.orders).write(writer, this.orders);
        }
        writer.endObject();
    }
}
