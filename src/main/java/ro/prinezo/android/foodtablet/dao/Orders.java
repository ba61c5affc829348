/*
 * Holds one order row that ORMLite stores in the orders table. The row carries a status, start and
 * close dates, links to a user, table, client and promotion, push and print flags, and factura,
 * chitanta and aviz numbers, series and headers. The string constants give column names for
 * building queries on that table. toJson and fromJson move the same fields to and from a JSON
 * object whose keys are numeric ids, written through FieldIdWriter and read through FieldIdReader.
 * The id that toJson writes for a field must match that field's case in fromJson, or the value is
 * lost or lands in the wrong field.
 */
package ro.prinezo.android.foodtablet.dao;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import java.io.IOException;
import java.io.Serializable;
import java.util.Date;

import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.dao.headerbeans.AvizHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.ChitantaHeader;
import ro.prinezo.android.foodtablet.dao.headerbeans.FacturaHeader;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import com.j256.ormlite.table.DatabaseTable;
import unnamed.GsonAdapters;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

/**
 * ORMLite maps each instance to one row of orders and needs the no-argument constructor below to
 * build instances when it reads rows.
 */
@DatabaseTable(tableName = "orders")
public class Orders implements Serializable, ProguardKeepMethods, ProguardKeepNames {

	/**
	 * Matches the column of the generated id field, for use in where clauses and in ordering.
	 */
	public static final String ID = "id";

	/**
	 * ORMLite names a foreign column after its field with _id appended, so the id_table link is
	 * stored in id_table_id and queries that filter by table must use this name.
	 */
	public static final String TABLE_FIELD = "id_table_id";
	public static final String START_DATE = "start_date";
	public static final String CLOSE_DATE = "close_date";
	public static final String STATUS_COMANDA = "status_comanda";
	/**
	 * The constant names differ from their columns: PUSH_ORDER is the to_push column and
	 * BON_PRINTED is the to_print column.
	 */
	public static final String PUSH_ORDER = "to_push";
	public static final String BON_PRINTED = "to_print";
	public static final String NOTA_PRINTED = "nota_printed";
	public static final String FISCAL = "fiscal";

	/**
	 * Stays null on a new instance until ORMLite creates the row, and ORMLite then writes the
	 * database-assigned value back into this field.
	 */
	@DatabaseField(generatedId = true, unique = true)
	private Integer id;
	/**
	 * ENUM_STRING stores the constant's name as text, so renaming a constant breaks the mapping of
	 * rows already stored under the old name.
	 */
	@DatabaseField(dataType = DataType.ENUM_STRING)
	private Enums.status_comanda status_comanda;
	@DatabaseField
	private Date start_date;
	@DatabaseField
	private Date close_date;
	/**
	 * Only the referenced row's id is stored here; foreignAutoRefresh makes ORMLite load the full
	 * User each time this order is read, and the other foreign fields below work the same way.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private User id_user;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Table id_table;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Clients id_client;
	@DatabaseField(foreign = true, foreignAutoRefresh = true)
	private Promotions id_promoO;
	/**
	 * Starts true on every new instance; fromJson keeps the current value when the JSON holds null
	 * for it.
	 */
	@DatabaseField
	private boolean to_push = true;
	/**
	 * Holds three states: null means never set, and isTo_print reports it as false.
	 */
	@DatabaseField
	private Boolean to_print = null;
	@DatabaseField
	private boolean nota_printed = false;
	@DatabaseField
	private boolean fiscal;
	
	@DatabaseField
	private boolean protocol = false;
	
	@DatabaseField
	private String codFiscalClient = null;
	
	/**
	 * A second Clients link, separate from id_client, that may be null.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
	private Clients factura_furnizor;
	@DatabaseField
	private Date factura_scadenta;
	@DatabaseField
	private String factura_serie;
	@DatabaseField
	private Long factura_numar;
	/**
	 * Primitive, so it reads 0.0 when unset and is never null, unlike the Long number fields.
	 */
	@DatabaseField
	private double chitanta_platit;
	@DatabaseField
	private Long chitanta_numar;
	@DatabaseField
	private String chitanta_serie;
	
	@DatabaseField
	private Date aprovizionareZiua;
	@DatabaseField
	private String aprovizionareDetalii;
	
	/**
	 * Starts as VANZARE on new instances, but fromJson sets it to null when the JSON value is
	 * null.
	 */
	@DatabaseField(dataType = DataType.ENUM_STRING)
	private Enums.TIP_ORDER TIPORDER = Enums.TIP_ORDER.VANZARE;
	@DatabaseField
	private Long aviz_numar;
	@DatabaseField
	private String aviz_serie;
	
	/**
	 * All three header links may be null, and the JSON methods write and read each of them through
	 * its own adapter.
	 */
	@DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
	private FacturaHeader facturaHeader;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
	private ChitantaHeader chitantaHeader;
	@DatabaseField(foreign = true, foreignAutoRefresh = true, canBeNull = true)
	private AvizHeader avizHeader;
	
	
	/**
	 * Leaves every field at its declared default, so to_push is true, TIPORDER is VANZARE and
	 * to_print is null.
	 */
	public Orders() {

	}
	/**
	 * Sets only these three fields; close_date and the table, client and promotion links stay
	 * null.
	 */
	public Orders(Date start_date, Enums.status_comanda status_comanda, User id_user) {
		this.start_date = start_date;
		this.status_comanda = status_comanda;
		this.id_user = id_user;
	}

	
	
	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Enums.status_comanda getStatus_comanda() {
		return status_comanda;
	}

	public void setStatus_comanda(Enums.status_comanda status_comanda) {
		this.status_comanda = status_comanda;
	}

	/**
	 * Never returns null: a missing start date comes back as new Date(0), the epoch, while the
	 * field itself stays null. Callers can sort or format without a null check, but must treat
	 * time 0 as unset.
	 */
	public Date getStart_date() {
		if (start_date == null) {
			return new Date(0);
		}
		return start_date;
	}

	public void setStart_date(Date start_date) {
		this.start_date = start_date;
	}

	/**
	 * Unlike getStart_date, returns null when no close date is stored.
	 */
	public Date getClose_date() {
		return close_date;
	}

	public void setClose_date(Date close_date) {
		this.close_date = close_date;
	}

	public User getId_user() {
		return id_user;
	}

	public void setId_user(User id_user) {
		this.id_user = id_user;
	}

	public Table getId_table() {
		return id_table;
	}

	public void setId_table(Table id_table) {
		this.id_table = id_table;
	}

	public Clients getId_client() {
		return id_client;
	}
	public void setId_client(Clients id_client) {
		this.id_client = id_client;
	}
	public Promotions getId_promoO() {
		return id_promoO;
	}
	public void setId_promoO(Promotions id_promoO) {
		this.id_promoO = id_promoO;
	}
	
	public boolean isTo_push() {
		return to_push;
	}
	public void setTo_push(boolean to_push) {
		this.to_push = to_push;
	}
	public boolean isFiscal() {
		return fiscal;
	}
	public void setFiscal(boolean fiscal) {
		this.fiscal = fiscal;
	}
	
	/**
	 * Turns the nullable field into a plain flag: null and FALSE both give false, and only TRUE
	 * gives true.
	 */
	public boolean isTo_print() {
		return to_print != null && to_print;
	}
	/**
	 * Accepts null, which puts the flag back in its unset state.
	 */
	public void setTo_print(Boolean to_print) {
		this.to_print = to_print;
	}
	
	/**
	 * Boxes the primitive field, so the result is never null.
	 */
	public Boolean isNota_printed() {
		return nota_printed;
	}
	public void setNota_printed(boolean nota_printed) {
		this.nota_printed = nota_printed;
	}
	public boolean isProtocol() {
		return protocol;
	}
	public void setProtocol(boolean protocol) {
		this.protocol = protocol;
	}
	public String getCodFiscalClient() {
		return codFiscalClient;
	}
	public void setCodFiscalClient(String codFiscalClient) {
		this.codFiscalClient = codFiscalClient;
	}
	public Long getChitanta_numar() {
		return chitanta_numar;
	}
	public void setChitanta_numar(Long chitanta_numar) {
		this.chitanta_numar = chitanta_numar;
	}
	public double getChitanta_platit() {
		return chitanta_platit;
	}
	public void setChitanta_platit(double chitanta_platit) {
		this.chitanta_platit = chitanta_platit;
	}
	public String getChitanta_serie() {
		return chitanta_serie;
	}
	public void setChitanta_serie(String chitanta_serie) {
		this.chitanta_serie = chitanta_serie;
	}
	public Long getAviz_numar() {
		return aviz_numar;
	}
	public void setAviz_numar(Long aviz_numar) {
		this.aviz_numar = aviz_numar;
	}
	public String getAviz_serie() {
		return aviz_serie;
	}
	public void setAviz_serie(String aviz_serie) {
		this.aviz_serie = aviz_serie;
	}
	public Clients getFactura_furnizor() {
		return factura_furnizor;
	}
	public void setFactura_furnizor(Clients factura_furnizor) {
		this.factura_furnizor = factura_furnizor;
	}
	public Long getFactura_numar() {
		return factura_numar;
	}
	public void setFactura_numar(Long factura_numar) {
		this.factura_numar = factura_numar;
	}
	public Date getFactura_scadenta() {
		return factura_scadenta;
	}
	public void setFactura_scadenta(Date factura_scadenta) {
		this.factura_scadenta = factura_scadenta;
	}
	public String getFactura_serie() {
		return factura_serie;
	}
	public void setFactura_serie(String factura_serie) {
		this.factura_serie = factura_serie;
	}
	
	public Date getAprovizionareZiua() {
		return aprovizionareZiua;
	}
	public void setAprovizionareZiua(Date aprovizionareZiua) {
		this.aprovizionareZiua = aprovizionareZiua;
	}
	public String getAprovizionareDetalii() {
		return aprovizionareDetalii;
	}
	public void setAprovizionareDetalii(String aprovizionareDetalii) {
		this.aprovizionareDetalii = aprovizionareDetalii;
	}
	/**
	 * Can return null after fromJson has read a JSON null for this key, despite the VANZARE
	 * default.
	 */
	public Enums.TIP_ORDER getTIPORDER() {
		return TIPORDER;
	}
	public void setTIPORDER(Enums.TIP_ORDER tIPORDER) {
		TIPORDER = tIPORDER;
	}
	public FacturaHeader getFacturaHeader() {
		return facturaHeader;
	}
	public void setFacturaHeader(FacturaHeader facturaHeader) {
		this.facturaHeader = facturaHeader;
	}
	public ChitantaHeader getChitantaHeader() {
		return chitantaHeader;
	}
	public void setChitantaHeader(ChitantaHeader chitantaHeader) {
		this.chitantaHeader = chitantaHeader;
	}
	public AvizHeader getAvizHeader() {
		return avizHeader;
	}
	public void setAvizHeader(AvizHeader avizHeader) {
		this.avizHeader = avizHeader;
	}
	
	/**
	 * Shows only the status, the two dates and the four links, each through its own toString; the
	 * id, the flags and the document fields are left out.
	 */
	@Override
	public String toString() {
		return "Orders{"
				+ "status_comanda=" + status_comanda + ", start_date="
				+ start_date + ", close_date=" + close_date + ", id_user="
				+ id_user + ", id_table=" + id_table + ", id_client="+id_client+", id_promoO="+id_promoO+'}';
	}


	/**
	 * Writes every field into one JSON object, each value preceded by its numeric key from
	 * ids.writeFieldId. Dates, enums, boxed numbers and linked objects go through the adapter that
	 * GsonAdapters.adapterFor returns, while strings and primitive flags are written directly. The
	 * order of writes does not matter to fromJson, which dispatches on the key.
	 */
	public void toJson(Gson gson, JsonWriter out, FieldIdWriter ids) throws IOException {
		out.beginObject();
		// each block is guarded by an identity check against this, which always holds,
		// so null values are handed to the adapters as well
		if ((Object) this != id) {
			// For example, 143 is the key for id here, and fromJson reads it back through its case
			// 143.
			ids.writeFieldId(out, 143);
			GsonAdapters.adapterFor(gson, Integer.class, id).write(out, id);
		}
		if ((Object) this != status_comanda) {
			ids.writeFieldId(out, 323);
			GsonAdapters.adapterFor(gson, Enums.status_comanda.class, status_comanda).write(out, status_comanda);
		}
		if ((Object) this != start_date) {
			ids.writeFieldId(out, 445);
			GsonAdapters.adapterFor(gson, Date.class, start_date).write(out, start_date);
		}
		if ((Object) this != close_date) {
			ids.writeFieldId(out, 64);
			GsonAdapters.adapterFor(gson, Date.class, close_date).write(out, close_date);
		}
		if ((Object) this != id_user) {
			ids.writeFieldId(out, 379);
			GsonAdapters.adapterFor(gson, User.class, id_user).write(out, id_user);
		}
		if ((Object) this != id_table) {
			ids.writeFieldId(out, 307);
			GsonAdapters.adapterFor(gson, Table.class, id_table).write(out, id_table);
		}
		if ((Object) this != id_client) {
			ids.writeFieldId(out, 528);
			GsonAdapters.adapterFor(gson, Clients.class, id_client).write(out, id_client);
		}
		if ((Object) this != id_promoO) {
			ids.writeFieldId(out, 514);
			GsonAdapters.adapterFor(gson, Promotions.class, id_promoO).write(out, id_promoO);
		}
		// Primitive booleans cannot be null, so they are written with no guard.
		ids.writeFieldId(out, 196);
		out.value(to_push);
		if ((Object) this != to_print) {
			ids.writeFieldId(out, 228);
			GsonAdapters.adapterFor(gson, Boolean.class, to_print).write(out, to_print);
		}
		ids.writeFieldId(out, 288);
		out.value(nota_printed);
		ids.writeFieldId(out, 229);
		out.value(fiscal);
		
		ids.writeFieldId(out, 481);
		out.value(protocol);
		// JsonWriter.value(String) writes a JSON null for a null string, so a missing
		// codFiscalClient comes back as null in fromJson.
		if ((Object) this != codFiscalClient) {
			ids.writeFieldId(out, 410);
			out.value(codFiscalClient);
		}
		
		if ((Object) this != factura_furnizor) {
			ids.writeFieldId(out, 112);
			GsonAdapters.adapterFor(gson, Clients.class, factura_furnizor).write(out, factura_furnizor);
		}
		if ((Object) this != factura_scadenta) {
			ids.writeFieldId(out, 97);
			GsonAdapters.adapterFor(gson, Date.class, factura_scadenta).write(out, factura_scadenta);
		}
		if ((Object) this != factura_serie) {
			ids.writeFieldId(out, 39);
			out.value(factura_serie);
		}
		if ((Object) this != factura_numar) {
			ids.writeFieldId(out, 516);
			GsonAdapters.adapterFor(gson, Long.class, factura_numar).write(out, factura_numar);
		}
		// The primitive double is boxed to pass through the adapter, and a value is always
		// present, 0.0 when unset.
		ids.writeFieldId(out, 91);
		GsonAdapters.adapterFor(gson, double.class, chitanta_platit).write(out, chitanta_platit);
		if ((Object) this != chitanta_numar) {
			ids.writeFieldId(out, 162);
			GsonAdapters.adapterFor(gson, Long.class, chitanta_numar).write(out, chitanta_numar);
		}
		if ((Object) this != chitanta_serie) {
			ids.writeFieldId(out, 25);
			out.value(chitanta_serie);
		}
		
		if ((Object) this != aprovizionareZiua) {
			ids.writeFieldId(out, 538);
			GsonAdapters.adapterFor(gson, Date.class, aprovizionareZiua).write(out, aprovizionareZiua);
		}
		if ((Object) this != aprovizionareDetalii) {
			ids.writeFieldId(out, 500);
			out.value(aprovizionareDetalii);
		}
		
		if ((Object) this != TIPORDER) {
			ids.writeFieldId(out, 403);
			GsonAdapters.adapterFor(gson, Enums.TIP_ORDER.class, TIPORDER).write(out, TIPORDER);
		}
		if ((Object) this != aviz_numar) {
			ids.writeFieldId(out, 6);
			GsonAdapters.adapterFor(gson, Long.class, aviz_numar).write(out, aviz_numar);
		}
		if ((Object) this != aviz_serie) {
			ids.writeFieldId(out, 154);
			out.value(aviz_serie);
		}
	
		if ((Object) this != facturaHeader) {
			ids.writeFieldId(out, 233);
			GsonAdapters.adapterFor(gson, FacturaHeader.class, facturaHeader).write(out, facturaHeader);
		}
		if ((Object) this != chitantaHeader) {
			ids.writeFieldId(out, 293);
			GsonAdapters.adapterFor(gson, ChitantaHeader.class, chitantaHeader).write(out, chitantaHeader);
		}
		if ((Object) this != avizHeader) {
			ids.writeFieldId(out, 446);
			GsonAdapters.adapterFor(gson, AvizHeader.class, avizHeader).write(out, avizHeader);
		}
		
		// Closes the object opened by beginObject at the top; the two calls must stay paired or
		// the writer is left inside an unfinished object.
		out.endObject();
	}
	/**
	 * Reads one JSON object of the shape toJson writes and updates this instance in place. Keys
	 * missing from the JSON leave their fields as they were, and unknown keys are skipped, so
	 * extra keys do not break reading.
	 */
	public void fromJson(Gson gson, JsonReader in, FieldIdReader ids) throws IOException {
		in.beginObject();
		while (in.hasNext()) {
			// The key has to be read first, because the peek below then looks at that key's value.
			int key = ids.readFieldId(in);
			// Peeking does not consume the value, so each branch must consume it, through an
			// adapter read, nextString or nextNull. Otherwise the next readFieldId would land on
			// the value instead of a key.
			boolean notEmpty = in.peek() != JsonToken.NULL;
			switch (key) {
				case 143:
					if (notEmpty) {
						id = gson.getAdapter(Integer.class).read(in);
					} else {
						id = null;
						in.nextNull();
					}
					break;

				case 323:
					if (notEmpty) {
						status_comanda = gson.getAdapter(Enums.status_comanda.class).read(in);
					} else {
						status_comanda = null;
						in.nextNull();
					}
					break;

				case 445:
					if (notEmpty) {
						start_date = gson.getAdapter(Date.class).read(in);
					} else {
						start_date = null;
						in.nextNull();
					}
					break;

				case 64:
					if (notEmpty) {
						close_date = gson.getAdapter(Date.class).read(in);
					} else {
						close_date = null;
						in.nextNull();
					}
					break;

				case 379:
					if (notEmpty) {
						id_user = gson.getAdapter(User.class).read(in);
					} else {
						id_user = null;
						in.nextNull();
					}
					break;

				case 307:
					if (notEmpty) {
						id_table = gson.getAdapter(Table.class).read(in);
					} else {
						id_table = null;
						in.nextNull();
					}
					break;
				case 528:
					if (notEmpty) {
						id_client = gson.getAdapter(Clients.class).read(in);
					} else {
						id_client = null;
						in.nextNull();
					}
					break;
				case 514:
					if (notEmpty) {
						id_promoO = gson.getAdapter(Promotions.class).read(in);
					} else {
						id_promoO = null;
						in.nextNull();
					}
					break;
				// A JSON null cannot be stored in a primitive, so the null is consumed and the
				// field keeps its current value; on a fresh instance, for example, to_push stays
				// true.
				case 196:
					if (notEmpty) {
						to_push = gson.getAdapter(Boolean.class).read(in);
					} else {
						in.nextNull();
					}
					break;
				case 228:
					if (notEmpty) {
						to_print = gson.getAdapter(Boolean.class).read(in);
					} else {
						to_print = null;
						in.nextNull();
					}
					break;
				case 288:
					if (notEmpty) {
						nota_printed = gson.getAdapter(Boolean.class).read(in);
					} else {
						in.nextNull();
					}
					break;
				case 229:
					if (notEmpty) {
						fiscal = gson.getAdapter(Boolean.class).read(in);
					} else {
						in.nextNull();
					}
					break;
				case 481:
					if (notEmpty) {
						protocol = gson.getAdapter(Boolean.class).read(in);
					} else {
						in.nextNull();
					}
					break;
				// String fields also accept a boolean token, so true is stored as the text "true".
				// Other tokens go through nextString, which also takes a JSON number and returns
				// its text, so 12345 becomes "12345"; an object or array makes nextString throw.
				case 410:
					if (notEmpty) {
						if (in.peek() != JsonToken.BOOLEAN) {
							codFiscalClient = in.nextString();
						} else {
							codFiscalClient = Boolean.toString(in.nextBoolean());
						}
					} else {
						codFiscalClient = null;
						in.nextNull();
					}
					break;
				case 112:
					if (notEmpty) {
						factura_furnizor = gson.getAdapter(Clients.class).read(in);
					} else {
						factura_furnizor = null;
						in.nextNull();
					}
					break;
				case 97:
					if (notEmpty) {
						factura_scadenta = gson.getAdapter(Date.class).read(in);
					} else {
						factura_scadenta = null;
						in.nextNull();
					}
					break;
				case 39:
					if (notEmpty) {
						if (in.peek() != JsonToken.BOOLEAN) {
							factura_serie = in.nextString();
						} else {
							factura_serie = Boolean.toString(in.nextBoolean());
						}
					} else {
						factura_serie = null;
						in.nextNull();
					}
					break;
				case 516:
					if (notEmpty) {
						factura_numar = gson.getAdapter(Long.class).read(in);
					} else {
						factura_numar = null;
						in.nextNull();
					}
					break;
				// Read as a boxed Double and unboxed into the primitive; a JSON null leaves the
				// previous amount unchanged.
				case 91:
					if (notEmpty) {
						chitanta_platit = gson.getAdapter(Double.class).read(in);
					} else {
						in.nextNull();
					}
					break;
				case 162:
					if (notEmpty) {
						chitanta_numar = gson.getAdapter(Long.class).read(in);
					} else {
						chitanta_numar = null;
						in.nextNull();
					}
					break;
				case 25:
					if (notEmpty) {
						if (in.peek() != JsonToken.BOOLEAN) {
							chitanta_serie = in.nextString();
						} else {
							chitanta_serie = Boolean.toString(in.nextBoolean());
						}
					} else {
						chitanta_serie = null;
						in.nextNull();
					}
					break;
					
				case 538:
					if (notEmpty) {
						aprovizionareZiua = gson.getAdapter(Date.class).read(in);
					} else {
						aprovizionareZiua = null;
						in.nextNull();
					}
					break;
				case 500:
					if (notEmpty) {
						if (in.peek() != JsonToken.BOOLEAN) {
							aprovizionareDetalii = in.nextString();
						} else {
							aprovizionareDetalii = Boolean.toString(in.nextBoolean());
						}
					} else {
						aprovizionareDetalii = null;
						in.nextNull();
					}
					break;
					
				// Unlike the primitive flags, a JSON null here overwrites the VANZARE default with
				// null.
				case 403:
					if (notEmpty) {
						TIPORDER = gson.getAdapter(Enums.TIP_ORDER.class).read(in);
					} else {
						TIPORDER = null;
						in.nextNull();
					}
					break;
				case 6:
					if (notEmpty) {
						aviz_numar = gson.getAdapter(Long.class).read(in);
					} else {
						aviz_numar = null;
						in.nextNull();
					}
					break;
				case 154:
					if (notEmpty) {
						if (in.peek() != JsonToken.BOOLEAN) {
							aviz_serie = in.nextString();
						} else {
							aviz_serie = Boolean.toString(in.nextBoolean());
						}
					} else {
						aviz_serie = null;
						in.nextNull();
					}
					break;
				case 233:
					if (notEmpty) {
						facturaHeader = gson.getAdapter(FacturaHeader.class).read(in);
					} else {
						facturaHeader = null;
						in.nextNull();
					}
					break;
				case 293:
					if (notEmpty) {
						chitantaHeader = gson.getAdapter(ChitantaHeader.class).read(in);
					} else {
						chitantaHeader = null;
						in.nextNull();
					}
					break;
				case 446:
					if (notEmpty) {
						avizHeader = gson.getAdapter(AvizHeader.class).read(in);
					} else {
						avizHeader = null;
						in.nextNull();
					}
					break;
					
				// These keys are recognised, but their values are read and discarded; skipValue
				// also consumes a whole nested object or array.
				case 361:
				case 41:
				case 444:
				case 145:
				case 190:
				case 186:
				case 43:
				case 274:
				case 322:
					in.skipValue();
					break;
				// Unknown keys are skipped the same way, so an unexpected field never stops the
				// read.
				default:
					in.skipValue();

			}
		}
		// The loop ends only when hasNext is false, so the reader now sits on the closing brace
		// that endObject consumes.
		in.endObject();
	}

	
	
	
}
