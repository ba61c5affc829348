/*
 * Holds one order record (customer contact strings, delivery and payment details, item and payment
 * lists, linked invoice and fiscal receipt records) and converts it to and from a Gson stream by
 * hand. fromJson walks the object key by key. It turns each key into a numeric id through a
 * FieldIdReader and stores the value in the field that owns that id. toJson writes the same ids
 * back through a FieldIdWriter, so each id used in one method must stay paired with the same field
 * in the other. Nested lists go through Gson adapters built from type tokens. The transient fields
 * are left out of both JSON conversion and Java serialization.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FacturaByOrderListToken;
import unnamed.FiscalReceiptInfoListToken;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.ItemListToken;
import unnamed.OrderPaymentListToken;
import unnamed.TipPlata;

public class Order implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /**
     * Primitive, so it is 0 on a new object; fromJson leaves it unchanged when the JSON value is
     * null, while the String and list fields are set to null in that case.
     */
    private long id;
    /**
     * The String fields from here to orderUUID, and revenueCode, are stored as received: fromJson
     * turns a JSON boolean into "true" or "false" and a number into its text, and nothing in this
     * class parses or validates their content.
     */
    private String type;
    private String client_first_name;
    private String client_email;
    private String client_phone;
    private String client_address;
    private String retrieved_at;
    private String source;
    private String pickup_payment;
    private String remarks;
    private String paymentDate;

    private String include_tableware;
    private String payment_details;
    private String deliveryDate;
    private String deliveryInterval;
    private String operatorEmail;
    private String cod_fiscal;
    private String orderUUID;

    /**
     * Null until set or read; fromJson replaces the whole list with what the adapter returns and
     * sets it to null on a JSON null.
     */
    private List<Item> items;
    private List<OrderPayment> payments;
    /**
     * Read only through Gson's Boolean adapter; a JSON null leaves the previous value, false on a
     * new object. activeOrder has no getter or setter in this class, so its value only moves
     * through fromJson and toJson.
     */
    private boolean protocol;
    private boolean activeOrder;

    /**
     * Boxed, so an absent or null discount stays distinct from 0.0; toJson passes it to its
     * adapter even when it is null.
     */
    private Double global_discount;
    /**
     * Has a getter but no setter; in this class only fromJson assigns it.
     */
    private String revenueCode;

    /**
     * Start as empty lists, so a new Order, or one read from JSON without these keys, returns an
     * empty list rather than null. An explicit JSON null still sets them to null, so callers must
     * handle both.
     */
    private List<FacturaByOrder> associatedInvoices= new ArrayList<FacturaByOrder>();
    private List<FiscalReceiptInfo> fiscalReceiptInfos= new ArrayList<FiscalReceiptInfo>();

    /**
     * transient, and also ignored by fromJson and toJson, so after either kind of round trip these
     * come back null; they are filled only through their setters.
     */
    private transient String origin;
    private transient Date dateAdded;

    /**
     * A payment type and a matching error text, set only through their setters; nothing in this
     * class derives them from payment_details.
     */
    private transient TipPlata tipPlataRequestedByPaymentDetails;
    private transient String tipPlataRequestedByPaymentDetailsERROR;

    public String getClient_address() {
        return client_address;
    }

    public void setClient_address(String client_address) {
        this.client_address = client_address;
    }

    public String getClient_email() {
        return client_email;
    }

    public void setClient_email(String client_email) {
        this.client_email = client_email;
    }

    public String getClient_first_name() {
        return client_first_name;
    }

    public void setClient_first_name(String client_first_name) {
        this.client_first_name = client_first_name;
    }

    public String getClient_phone() {
        return client_phone;
    }

    public void setClient_phone(String client_phone) {
        this.client_phone = client_phone;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * Returns the stored list itself, so edits made through it change this order.
     */
    public List<Item> getItems() {
        return items;
    }

    /**
     * Accepts a raw List and stores the reference as is, with no copy and no check of element
     * types.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public String getPickup_payment() {
        return pickup_payment;
    }

    public void setPickup_payment(String pickup_payment) {
        this.pickup_payment = pickup_payment;
    }

    public String getRetrieved_at() {
        return retrieved_at;
    }

    public void setRetrieved_at(String retrieved_at) {
        this.retrieved_at = retrieved_at;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(String paymentDate) {
        this.paymentDate = paymentDate;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    /**
     * The Date is kept by reference: the setter stores the caller's instance and the getter
     * returns it, so later changes to that Date change this order.
     */
    public Date getDateadded() {
        return dateAdded;
    }

    public void setDateadded(Date dateAdded) {
        this.dateAdded = dateAdded;
    }

    public String getInclude_tableware() {
        return include_tableware;
    }

    public void setInclude_tableware(String include_tableware) {
        this.include_tableware = include_tableware;
    }

    public String getPayment_details() {
        return payment_details;
    }

    public void setPayment_details(String payment_details) {
        this.payment_details = payment_details;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public String getDeliveryInterval() {
        return deliveryInterval;
    }

    public void setDeliveryInterval(String deliveryInterval) {
        this.deliveryInterval = deliveryInterval;
    }

    public TipPlata getTipPlataRequestedByPaymentDetails() {
        return tipPlataRequestedByPaymentDetails;
    }

    public void setTipPlataRequestedByPaymentDetails(TipPlata tipPlataRequestedByPaymentDetails) {
        this.tipPlataRequestedByPaymentDetails = tipPlataRequestedByPaymentDetails;
    }

    public String getTipPlataRequestedByPaymentDetailsERROR() {
        return tipPlataRequestedByPaymentDetailsERROR;
    }

    public void setTipPlataRequestedByPaymentDetailsERROR(String tipPlataRequestedByPaymentDetailsERROR) {
        this.tipPlataRequestedByPaymentDetailsERROR = tipPlataRequestedByPaymentDetailsERROR;
    }

    public List<OrderPayment> getPayments() {
        return payments;
    }

    public void setPayments(List<OrderPayment> payments) {
        this.payments = payments;
    }

    public boolean isProtocol() {
        return protocol;
    }

    public void setProtocol(boolean protocol) {
        this.protocol = protocol;
    }

    public String getOperatorEmail() {
        return operatorEmail;
    }

    public void setOperatorEmail(String operatorEmail) {
        this.operatorEmail = operatorEmail;
    }

    public String getCod_fiscal() {
        return cod_fiscal;
    }

    public void setCod_fiscal(String cod_fiscal) {
        this.cod_fiscal = cod_fiscal;
    }

    public String getOrderUUID() {
        return orderUUID;
    }

    public void setOrderUUID(String orderUUID) {
        this.orderUUID = orderUUID;
    }

    public Double getGlobal_discount() {
        return global_discount;
    }

    public void setGlobal_discount(Double global_discount) {
        this.global_discount = global_discount;
    }

    /**
     * Returns the list itself, which is empty on a new object but null after a setter call or a
     * read with null.
     */
    public List<FacturaByOrder> getAssociatedInvoices() {
        return associatedInvoices;
    }

    public void setAssociatedInvoices(List<FacturaByOrder> associatedInvoices) {
        this.associatedInvoices = associatedInvoices;
    }

    public List<FiscalReceiptInfo> getFiscalReceiptInfos() {
        return fiscalReceiptInfos;
    }

    public void setFiscalReceiptInfos(List<FiscalReceiptInfo> fiscalReceiptInfos) {
        this.fiscalReceiptInfos = fiscalReceiptInfos;
    }

    public String getRevenueCode() {
        return revenueCode;
    }

    /**
     * Fills this object from the JSON object at the reader's position; beginObject throws if the
     * next token is not an object start. Keys may come in any order, and a repeated key overwrites
     * the earlier value. Fields whose key is absent keep their current values, so reading into a
     * reused Order mixes old and new data.
     */
    public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader)
            throws IOException {
        reader.beginObject();
        while(reader.hasNext()) {
            // An id that no case matches falls to default, where the value and any nested content
            // are skipped.
            int fieldId = fieldIdReader.readFieldId(reader);
            switch(fieldId) {
                case 28:
                    // A JSON null must still be consumed with nextNull; otherwise the next hasNext
                    // or readFieldId call would meet the unread value.
                    if(reader.peek() != JsonToken.NULL) {
                        // Hands the whole array to the adapter Gson resolves for the token; the
                        // adapter consumes it, leaving the reader after the array.
                        this.associatedInvoices = (List) gson.getAdapter(new FacturaByOrderListToken()).read(reader);
                    } else {
                        this.associatedInvoices = null;
                        reader.nextNull();
                    }
                    break;
                case 34:
                    if(reader.peek() != JsonToken.NULL) {
                        // Besides strings, a JSON boolean is accepted and stored as text, e.g.
                        // true becomes "true". nextString also accepts a number and returns its
                        // text, so 1700000000 becomes "1700000000", but an object or array here
                        // makes it throw.
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.retrieved_at = reader.nextString();
                        } else {
                            this.retrieved_at = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        // Unlike id or protocol, a JSON null clears the String field instead of
                        // keeping its old value.
                        this.retrieved_at = null;
                        reader.nextNull();
                    }
                    break;
                case 37:
                    if(reader.peek() != JsonToken.NULL) {
                        this.fiscalReceiptInfos = (List) gson.getAdapter(new FiscalReceiptInfoListToken()).read(reader);
                    } else {
                        this.fiscalReceiptInfos = null;
                        reader.nextNull();
                    }
                    break;
                case 49:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.client_email = reader.nextString();
                        } else {
                            this.client_email = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.client_email = null;
                        reader.nextNull();
                    }
                    break;
                case 61:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.pickup_payment = reader.nextString();
                        } else {
                            this.pickup_payment = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.pickup_payment = null;
                        reader.nextNull();
                    }
                    break;
                case 74:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.operatorEmail = reader.nextString();
                        } else {
                            this.operatorEmail = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.operatorEmail = null;
                        reader.nextNull();
                    }
                    break;
                case 87:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.orderUUID = reader.nextString();
                        } else {
                            this.orderUUID = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.orderUUID = null;
                        reader.nextNull();
                    }
                    break;
                case 102:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.payment_details = reader.nextString();
                        } else {
                            this.payment_details = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.payment_details = null;
                        reader.nextNull();
                    }
                    break;
                case 143:
                    if(reader.peek() != JsonToken.NULL) {
                        // Read through Gson's Long adapter, then unboxed. The null branch below is
                        // what keeps unboxing from failing, and it leaves id at its old value.
                        this.id = ((Long) gson.getAdapter(Long.class).read(reader)).longValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 147:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.client_phone = reader.nextString();
                        } else {
                            this.client_phone = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.client_phone = null;
                        reader.nextNull();
                    }
                    break;
                case 171:
                    if(reader.peek() != JsonToken.NULL) {
                        this.payments = (List) gson.getAdapter(new OrderPaymentListToken()).read(reader);
                    } else {
                        this.payments = null;
                        reader.nextNull();
                    }
                    break;
                case 183:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.deliveryDate = reader.nextString();
                        } else {
                            this.deliveryDate = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.deliveryDate = null;
                        reader.nextNull();
                    }
                    break;
                case 187:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.client_first_name = reader.nextString();
                        } else {
                            this.client_first_name = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.client_first_name = null;
                        reader.nextNull();
                    }
                    break;
                case 251:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.cod_fiscal = reader.nextString();
                        } else {
                            this.cod_fiscal = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.cod_fiscal = null;
                        reader.nextNull();
                    }
                    break;
                case 258:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.remarks = reader.nextString();
                        } else {
                            this.remarks = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.remarks = null;
                        reader.nextNull();
                    }
                    break;
                case 262:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.deliveryInterval = reader.nextString();
                        } else {
                            this.deliveryInterval = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.deliveryInterval = null;
                        reader.nextNull();
                    }
                    break;
                case 289:
                    if(reader.peek() != JsonToken.NULL) {
                        // Same list pattern as the invoices: a JSON null sets items to null, not
                        // to an empty list.
                        this.items = (List) gson.getAdapter(new ItemListToken()).read(reader);
                    } else {
                        this.items = null;
                        reader.nextNull();
                    }
                    break;
                case 312:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.revenueCode = reader.nextString();
                        } else {
                            this.revenueCode = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.revenueCode = null;
                        reader.nextNull();
                    }
                    break;
                case 329:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.include_tableware = reader.nextString();
                        } else {
                            this.include_tableware = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.include_tableware = null;
                        reader.nextNull();
                    }
                    break;
                case 336:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.source = reader.nextString();
                        } else {
                            this.source = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.source = null;
                        reader.nextNull();
                    }
                    break;
                case 350:
                    if(reader.peek() != JsonToken.NULL) {
                        // The boxed value is kept, unlike id, so global_discount can end up null
                        // here only through the null branch below.
                        this.global_discount = (Double) gson.getAdapter(Double.class).read(reader);
                    } else {
                        this.global_discount = null;
                        reader.nextNull();
                    }
                    break;
                case 391:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.paymentDate = reader.nextString();
                        } else {
                            this.paymentDate = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.paymentDate = null;
                        reader.nextNull();
                    }
                    break;
                case 395:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.type = reader.nextString();
                        } else {
                            this.type = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.type = null;
                        reader.nextNull();
                    }
                    break;
                case 442:
                    if(reader.peek() != JsonToken.NULL) {
                        if(reader.peek() != JsonToken.BOOLEAN) {
                            this.client_address = reader.nextString();
                        } else {
                            this.client_address = Boolean.toString(reader.nextBoolean());
                        }
                    } else {
                        this.client_address = null;
                        reader.nextNull();
                    }
                    break;
                case 481:
                    if(reader.peek() != JsonToken.NULL) {
                        // Unboxed like id; the null branch skips the value so unboxing cannot
                        // fail, and protocol keeps whatever it held.
                        this.protocol = ((Boolean) gson.getAdapter(Boolean.class).read(reader)).booleanValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                case 484:
                    if(reader.peek() != JsonToken.NULL) {
                        this.activeOrder = ((Boolean) gson.getAdapter(Boolean.class).read(reader)).booleanValue();
                    } else {
                        reader.nextNull();
                    }
                    break;
                default:
                    // Unknown ids are skipped whole, so extra keys in the input do not stop the
                    // rest of the object from being read.
                    reader.skipValue();
            }
        }
        // Consumes the closing brace, leaving the caller's reader positioned after this object.
        reader.endObject();
    }
    /**
     * Writes this object as one JSON object, using the same ids fromJson reads. The key order is
     * fixed here and differs from the field order, which is harmless because fromJson accepts any
     * order. Transient fields are not written.
     */
    public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter)
            throws IOException {
        writer.beginObject();
        // A field never refers to this object, so each check passes and null fields are written too.
        fieldIdWriter.writeFieldId(writer, 143);
        // Written with no guard because a long cannot be null; the adapter is looked up for the
        // primitive long type and given the boxed value.
        GsonAdapters.adapterFor(gson, Long.TYPE, Long.valueOf(this.id)).write(writer, Long.valueOf(this.id));
        if((Object) this != this.type) {
            fieldIdWriter.writeFieldId(writer, 395);
            // JsonWriter.value(String) writes a JSON null when the string is null, so the key is
            // still emitted.
            writer.value(this.type);
        }

        if((Object) this != this.client_first_name) {
            fieldIdWriter.writeFieldId(writer, 187);
            writer.value(this.client_first_name);
        }

        if((Object) this != this.client_email) {
            fieldIdWriter.writeFieldId(writer, 49);
            writer.value(this.client_email);
        }

        if((Object) this != this.client_phone) {
            fieldIdWriter.writeFieldId(writer, 147);
            writer.value(this.client_phone);
        }

        if((Object) this != this.client_address) {
            fieldIdWriter.writeFieldId(writer, 442);
            writer.value(this.client_address);
        }

        if((Object) this != this.retrieved_at) {
            fieldIdWriter.writeFieldId(writer, 34);
            writer.value(this.retrieved_at);
        }

        if((Object) this != this.source) {
            fieldIdWriter.writeFieldId(writer, 336);
            writer.value(this.source);
        }

        if((Object) this != this.pickup_payment) {
            fieldIdWriter.writeFieldId(writer, 61);
            writer.value(this.pickup_payment);
        }

        if((Object) this != this.remarks) {
            fieldIdWriter.writeFieldId(writer, 258);
            writer.value(this.remarks);
        }

        if((Object) this != this.paymentDate) {
            fieldIdWriter.writeFieldId(writer, 391);
            writer.value(this.paymentDate);
        }

        if((Object) this != this.include_tableware) {
            fieldIdWriter.writeFieldId(writer, 329);
            writer.value(this.include_tableware);
        }

        if((Object) this != this.payment_details) {
            fieldIdWriter.writeFieldId(writer, 102);
            writer.value(this.payment_details);
        }

        if((Object) this != this.deliveryDate) {
            fieldIdWriter.writeFieldId(writer, 183);
            writer.value(this.deliveryDate);
        }

        if((Object) this != this.deliveryInterval) {
            fieldIdWriter.writeFieldId(writer, 262);
            writer.value(this.deliveryInterval);
        }

        if((Object) this != this.operatorEmail) {
            fieldIdWriter.writeFieldId(writer, 74);
            writer.value(this.operatorEmail);
        }

        if((Object) this != this.cod_fiscal) {
            fieldIdWriter.writeFieldId(writer, 251);
            writer.value(this.cod_fiscal);
        }

        if((Object) this != this.orderUUID) {
            fieldIdWriter.writeFieldId(writer, 87);
            writer.value(this.orderUUID);
        }

        if(this != this.items) {
            fieldIdWriter.writeFieldId(writer, 289);
            // items is passed to the adapter as is, null included.
            GsonAdapters.adapterFor(gson, new ItemListToken(), this.items).write(writer, this.items);
        }

        if(this != this.payments) {
            fieldIdWriter.writeFieldId(writer, 171);
            GsonAdapters.adapterFor(gson, new OrderPaymentListToken(), this.payments).write(writer, this.payments);
        }

        // Both booleans are always written with value(boolean), so they appear even when false.
        fieldIdWriter.writeFieldId(writer, 481);
        writer.value(this.protocol);
        fieldIdWriter.writeFieldId(writer, 484);
        writer.value(this.activeOrder);
        if((Object) this != this.global_discount) {
            fieldIdWriter.writeFieldId(writer, 350);
            GsonAdapters.adapterFor(gson, Double.class, this.global_discount).write(writer, this.global_discount);
        }

        if((Object) this != this.revenueCode) {
            fieldIdWriter.writeFieldId(writer, 312);
            writer.value(this.revenueCode);
        }

        // The two record lists are written last, and they are written even when they still hold
        // the empty default.
        if(this != this.associatedInvoices) {
            fieldIdWriter.writeFieldId(writer, 28);
            GsonAdapters.adapterFor(gson, new FacturaByOrderListToken(), this.associatedInvoices).write(writer, this.associatedInvoices);
        }

        if(this != this.fiscalReceiptInfos) {
            fieldIdWriter.writeFieldId(writer, 37);
            GsonAdapters.adapterFor(gson, new FiscalReceiptInfoListToken(), this.fiscalReceiptInfos).write(writer, this.fiscalReceiptInfos);
        }

        writer.endObject();
    }
}
