/*
 * Holds one order line item and converts it to and from JSON with Gson's streaming API, keying
 * each property by a numeric field id rather than by its name. toJson writes the properties in a
 * fixed order through FieldIdWriter. fromJson reads an object, gets each key's id from
 * FieldIdReader and uses a switch on that id to pick the field to set. The id for each field is
 * the same in both methods, so output from toJson reads back into the same fields. The getters and
 * setters work on the same fields that the two JSON methods use.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.StringListTypeToken2;

public class Item implements Serializable, ProguardKeepMethods, ProguardKeepNames
{
	private Integer id;
	/**
	 * Primitive, so a JSON null cannot clear it: fromJson consumes the null and keeps the current
	 * value, which is 0 on a new item.
	 */
	private int order_id;
	/**
	 * Declared volatile, so a value set by one thread is seen by later reads in other threads.
	 */
	private volatile Integer idPlatou;
	private String name;
	private String instructions;
	private String product_code;
	/**
	 * Primitive like order_id: a JSON null leaves it unchanged.
	 */
	private double quantity;
	private Double price;
	private Double original_price;
	private Integer vatPercent;
	/**
	 * Starts as an empty list, but fromJson replaces it with a new list or with null, so after
	 * reading it may be null.
	 */
	private List<String> invoicedOn = new ArrayList<String>();

	public String getInstructions() {
		return instructions;
	}
	public void setInstructions(String instructions) {
		this.instructions = instructions;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getOrder_id() {
		return order_id;
	}
	public void setOrder_id(int order_id) {
		this.order_id = order_id;
	}
	public double getQuantity() {
		return quantity;
	}
	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}
	public String getProduct_code() {
		return product_code;
	}
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	public Double getPrice() {
		return price;
	}
	public void setPrice(Double price) {
		this.price = price;
	}
	public Integer getIdPlatou() {
		return idPlatou;
	}
	public void setIdPlatou(Integer idPlatou) {
		this.idPlatou = idPlatou;
	}
	public Double getOriginal_price() {
		return original_price;
	}
	public void setOriginal_price(Double original_price) {
		this.original_price = original_price;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Returns the field itself, not a copy, so a caller that changes the list changes this item
	 * and what toJson writes next.
	 */
	public List<String> getInvoicedOn()
	{
		return invoicedOn;
	}

	public Integer getVatPercent() {
		return vatPercent;
	}

	public void setVatPercent(Integer vatPercent) {
		this.vatPercent = vatPercent;
	}

	// Reference fields are skipped only when they point back to this object, as Gson's reflective adapter does;
	// null values are still written.
	public void toJson(Gson gson, JsonWriter writer, FieldIdWriter fieldIdWriter) throws IOException {
		writer.beginObject();
		if (id != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 143);
			GsonAdapters.adapterFor(gson, Integer.class, id).write(writer, id);
		}
		fieldIdWriter.writeFieldId(writer, 291);
		// Written with no self-reference check because the field is a primitive; it is boxed to
		// call the Number overload of value().
		writer.value(Integer.valueOf(order_id));
		if (idPlatou != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 236);
			GsonAdapters.adapterFor(gson, Integer.class, idPlatou).write(writer, idPlatou);
		}
		if (name != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 354);
			writer.value(name);
		}
		if (instructions != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 62);
			writer.value(instructions);
		}
		if (product_code != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 433);
			writer.value(product_code);
		}
		fieldIdWriter.writeFieldId(writer, 524);
		// Always written, since a primitive double can never be absent.
		GsonAdapters.adapterFor(gson, double.class, quantity).write(writer, quantity);
		if (price != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 399);
			GsonAdapters.adapterFor(gson, Double.class, price).write(writer, price);
		}
		if (original_price != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 471);
			GsonAdapters.adapterFor(gson, Double.class, original_price).write(writer, original_price);
		}
		if (vatPercent != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 36);
			GsonAdapters.adapterFor(gson, Integer.class, vatPercent).write(writer, vatPercent);
		}
		if (invoicedOn != (Object) this) {
			fieldIdWriter.writeFieldId(writer, 373);
			// Uses the same type token as fromJson's invoicedOn case, so the list is written and
			// read back by matching adapters.
			GsonAdapters.adapterFor(gson, new StringListTypeToken2(), invoicedOn).write(writer, invoicedOn);
		}
		writer.endObject();
	}

	/**
	 * The reader must be positioned at the start of an object, and the whole object is consumed.
	 * Fields missing from the input keep their current values. Keys can come in any order, and
	 * when a key repeats, the last value wins.
	 */
	public void fromJson(Gson gson, JsonReader reader, FieldIdReader fieldIdReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			// Consumes the property name and returns the id that the switch below matches.
			int fieldId = fieldIdReader.readFieldId(reader);
			// Peeked once per property, so each case either reads a value or consumes the null
			// token. Either way the reader moves past the value.
			boolean notNull = reader.peek() != JsonToken.NULL;
			switch (fieldId) {
				case 143: {
					// 'id' optional = true, array = false

					if (notNull) {
						id = (Integer) gson.getAdapter(Integer.class).read(reader);
					} else {
						id = null;
						reader.nextNull();
					}
					break;
				}
				case 291: {
					// 'order_id' optional = false, array = false

					if (notNull) {
						try {

							// Gson's nextInt also accepts a quoted number, so "12" gives 12. A
							// value such as 1.5 raises NumberFormatException, which is rethrown as
							// a JSON syntax error.
							order_id = reader.nextInt();

						} catch (NumberFormatException ex) {
							throw new JsonSyntaxException(ex);
						}
					} else {
						reader.nextNull();
					}
					break;
				}
				case 236: {
					// 'idPlatou' optional = true, array = false

					if (notNull) {
						idPlatou = (Integer) gson.getAdapter(Integer.class).read(reader);
					} else {
						idPlatou = null;
						reader.nextNull();
					}
					break;
				}
				case 354: {
					// 'name' optional = true, array = false

					if (notNull) {
						// A JSON boolean is turned into text, so true becomes "true". Numbers go
						// to nextString, so 42 becomes "42".
						if (reader.peek() != JsonToken.BOOLEAN) {
							name = reader.nextString();
						} else {
							name = Boolean.toString(reader.nextBoolean());
						}

					} else {
						name = null;
						reader.nextNull();
					}
					break;
				}
				case 62: {
					// 'instructions' optional = true, array = false

					if (notNull) {
						if (reader.peek() != JsonToken.BOOLEAN) {
							instructions = reader.nextString();
						} else {
							instructions = Boolean.toString(reader.nextBoolean());
						}

					} else {
						instructions = null;
						reader.nextNull();
					}
					break;
				}
				case 433: {
					// 'product_code' optional = true, array = false

					if (notNull) {
						if (reader.peek() != JsonToken.BOOLEAN) {
							product_code = reader.nextString();
						} else {
							product_code = Boolean.toString(reader.nextBoolean());
						}

					} else {
						product_code = null;
						reader.nextNull();
					}
					break;
				}
				case 524: {
					// 'quantity' optional = false, array = false

					if (notNull) {
						quantity = (Double) gson.getAdapter(Double.class).read(reader);
					} else {
						reader.nextNull();
					}
					break;
				}
				case 399: {
					// 'price' optional = true, array = false

					if (notNull) {
						price = (Double) gson.getAdapter(Double.class).read(reader);
					} else {
						price = null;
						reader.nextNull();
					}
					break;
				}
				case 471: {
					// 'original_price' optional = true, array = false

					if (notNull) {
						original_price = (Double) gson.getAdapter(Double.class).read(reader);
					} else {
						original_price = null;
						reader.nextNull();
					}
					break;
				}
				case 36: {
					// 'vatPercent' optional = true, array = false

					if (notNull) {
						vatPercent = (Integer) gson.getAdapter(Integer.class).read(reader);
					} else {
						vatPercent = null;
						reader.nextNull();
					}
					break;
				}
				case 373: {
					// 'invoicedOn' optional = true, array = true

					if (notNull) {
						// The adapter's result is cast to a raw List, so the element type is not
						// checked here.
						invoicedOn = (List) gson.getAdapter(new StringListTypeToken2()).read(reader);
					} else {
						invoicedOn = null;
						reader.nextNull();
					}
					break;
				}
				default: {
					// Unknown ids are skipped with their whole value, including nested objects or
					// arrays, so extra fields do not stop parsing.
					reader.skipValue();
					break;
				}
			}
		}
		reader.endObject();
	}

}
