/*
 * Carries one product found by barcode: name, category, section, unit, price, stock quantity and
 * stock id, filled by ProductBarcodeDao and returned in lists by ProductBarcodeLogic. Besides
 * getters and setters it writes and reads itself as a JSON object keyed by numeric field ids,
 * through FieldIdWriter and FieldIdReader, rather than through Gson's reflective mapping. toJson
 * and fromJson must agree on the id of every field, and only the Double and Timestamp values
 * depend on the Gson instance passed in.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;
import java.sql.Timestamp;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;

public class ProductBarcodeBean implements Serializable, ProguardKeepMethods, ProguardKeepNames {
	/**
	 * Every field may be null; toJson leaves null fields out of the object, and fromJson sets a
	 * field back to null when it reads a JSON null for it.
	 */
	private String barcode;
	private String numeProdus;
	private String language;
	private String categorie;
	private String sectie;
	private String numeSectie;
	private String numeCasa;
	private String unitateMasura;
	/**
	 * Price and stock quantity are boxed Doubles so an unset value stays null and is not sent;
	 * ProductBarcodeDao leaves pret null in reference-only lookups.
	 */
	private Double pret;
	private Double cantitateInMagazie;
	private String magazie;
	private String idStock;
	
	/**
	 * stockTime is written and read through the Timestamp adapter of the Gson passed to toJson and
	 * fromJson, so both ends need Gson instances with the same date format for the value to
	 * round-trip.
	 */
	private Timestamp stockTime;

	public Timestamp getStockTime() {
		return stockTime;
	}
	public void setStockTime(Timestamp stockTime) {
		this.stockTime = stockTime;
	}
	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getNumeProdus() {
		return numeProdus;
	}

	public void setNumeProdus(String numeProdus) {
		this.numeProdus = numeProdus;
	}

	public String getCategorie() {
		return categorie;
	}

	public void setCategorie(String categorie) {
		this.categorie = categorie;
	}

	public String getSectie() {
		return sectie;
	}

	public void setSectie(String sectie) {
		this.sectie = sectie;
	}

	public String getNumeCasa() {
		return numeCasa;
	}

	public void setNumeCasa(String numeCasa) {
		this.numeCasa = numeCasa;
	}

	public String getNumeSectie() {
		return numeSectie;
	}

	public void setNumeSectie(String numeSectie) {
		this.numeSectie = numeSectie;
	}
	public String getUnitateMasura() {
		return unitateMasura;
	}
	public void setUnitateMasura(String unitateMasura) {
		this.unitateMasura = unitateMasura;
	}
	public Double getPret() {
		return pret;
	}
	public void setPret(Double pret) {
		this.pret = pret;
	}
	public Double getCantitateInMagazie() {
		return cantitateInMagazie;
	}
	public void setCantitateInMagazie(Double cantitateInMagazie) {
		this.cantitateInMagazie = cantitateInMagazie;
	}
	public String getMagazie() {
		return magazie;
	}
	public void setMagazie(String magazie) {
		this.magazie = magazie;
	}
	public String getIdStock() {
		return idStock;
	}
	public void setIdStock(String idStock) {
		this.idStock = idStock;
	}
	/**
	 * Writes one JSON object: for each non-null field, in declaration order, the field id through
	 * fieldIdWriter and then the value. A bean with every field null becomes an empty object. Each
	 * id here, for instance 85 for barcode, must equal a case label in fromJson, or the reader
	 * skips that field.
	 */
	public void toJson(final Gson gson, final JsonWriter writer, final FieldIdWriter fieldIdWriter) throws IOException {
        writer.beginObject();
       
        if (barcode != null) {
          fieldIdWriter.writeFieldId(writer, 85);
          writer.value(barcode);
        }
        if (numeProdus != null) {
          fieldIdWriter.writeFieldId(writer, 161);
          writer.value(numeProdus);
        }
        if (language != null) {
          fieldIdWriter.writeFieldId(writer, 71);
          writer.value(language);
        }
        if (categorie != null) {
          fieldIdWriter.writeFieldId(writer, 46);
          writer.value(categorie);
        }
        if (sectie != null) {
          fieldIdWriter.writeFieldId(writer, 450);
          writer.value(sectie);
        }
        if (numeSectie != null) {
          fieldIdWriter.writeFieldId(writer, 387);
          writer.value(numeSectie);
        }
        if (numeCasa != null) {
          fieldIdWriter.writeFieldId(writer, 360);
          writer.value(numeCasa);
        }
        if (unitateMasura != null) {
          fieldIdWriter.writeFieldId(writer, 114);
          writer.value(unitateMasura);
        }
        // Numbers go through an adapter taken from the given Gson instead of writer.value, so the
        // Gson configuration decides how they are written.
        if (pret != null) {
          fieldIdWriter.writeFieldId(writer, 261);
          GsonAdapters.adapterFor(gson, Double.class,  pret).write(writer,  pret);
        }
        if (cantitateInMagazie != null) {
          fieldIdWriter.writeFieldId(writer, 253);
          GsonAdapters.adapterFor(gson, Double.class,  cantitateInMagazie).write(writer,  cantitateInMagazie);
        }
        if (magazie != null) {
          fieldIdWriter.writeFieldId(writer, 476);
          writer.value(magazie);
        }
        if (idStock != null) {
          fieldIdWriter.writeFieldId(writer, 449);
          writer.value(idStock);
        }
        if (stockTime != null) {
          fieldIdWriter.writeFieldId(writer, 80);
          GsonAdapters.adapterFor(gson, Timestamp.class,  stockTime).write(writer,  stockTime);
        }
        
        writer.endObject();
	}

	/**
	 * Reads one JSON object and assigns each entry by its field id; entries may come in any order
	 * and a repeated id overwrites the earlier value. Fields whose id does not appear keep the
	 * value the bean already had, so a fresh bean is needed to get only what was sent.
	 */
	public void fromJson(final Gson gson, final JsonReader reader, final FieldIdReader fieldIdReader) throws IOException {
        reader.beginObject();

        while (reader.hasNext()) {
        	// The id is read first, leaving the reader positioned on that entry's value.
        	int fieldId = fieldIdReader.readFieldId(reader);

            // Checked once before the switch; a JSON null still has to be consumed with nextNull,
            // otherwise the value would remain unread when the loop reads the next id.
            boolean notNull = reader.peek() != JsonToken.NULL;

            switch (fieldId) {
	          case 85:
	            {
	            	if (notNull) {
	            		// String fields also accept a boolean token, stored as "true" or "false";
	            		// any other token goes to nextString, which in Gson's JsonReader returns a
	            		// number as text, so 123 becomes "123", and throws on an array or object.
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.barcode = reader.nextString();
	            		} else {
	            			this.barcode = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.barcode = null;
	            		reader.nextNull();
	            	}
	            }
	          	break;
	          case 161:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.numeProdus = reader.nextString();
	            		} else {
	            			this.numeProdus = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.numeProdus = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 71:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.language = reader.nextString();
	            		} else {
	            			this.language = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.language = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 46:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.categorie = reader.nextString();
	            		} else {
	            			this.categorie = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.categorie = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 450:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.sectie = reader.nextString();
	            		} else {
	            			this.sectie = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.sectie = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 387:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.numeSectie = reader.nextString();
	            		} else {
	            			this.numeSectie = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.numeSectie = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 360:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.numeCasa = reader.nextString();
	            		} else {
	            			this.numeCasa = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.numeCasa = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 114:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.unitateMasura = reader.nextString();
	            		} else {
	            			this.unitateMasura = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.unitateMasura = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 261:
	            {
	            	if (notNull) {
	            		// The Double is read with the Gson's own adapter, matching how toJson
	            		// writes it through a Gson adapter.
	            		this.pret = gson.getAdapter(Double.class).read(reader);
	            	} else {
	            		this.pret = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 253:
	            {
	            	if (notNull) {
	            		this.cantitateInMagazie = gson.getAdapter(Double.class).read(reader);
	            	} else {
	            		this.cantitateInMagazie = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 476:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.magazie = reader.nextString();
	            		} else {
	            			this.magazie = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.magazie = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 449:
	            {
	            	if (notNull) {
	            		if (reader.peek() != JsonToken.BOOLEAN) {
	            			this.idStock = reader.nextString();
	            		} else {
	            			this.idStock = Boolean.toString(reader.nextBoolean());
	            		}
	            	} else {
	            		this.idStock = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          case 80:
	            {
	            	if (notNull) {
	            		this.stockTime = gson.getAdapter(Timestamp.class).read(reader);
	            	} else {
	            		this.stockTime = null;
	            		reader.nextNull();
	            	}
	            }
	          break;
	          // An id this class does not know is skipped whole, nested arrays or objects
	          // included, so extra fields from a sender do not stop the read.
	          default :
	            reader.skipValue();
            }
        }

        reader.endObject();
	}
}
