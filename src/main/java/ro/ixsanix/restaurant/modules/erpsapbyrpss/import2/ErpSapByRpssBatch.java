/*
 * Holds one import batch, made of a storage location code and four lists (products, units,
 * categories and product types), and converts it to and from a JSON object using Gson's streaming
 * API. Each property is keyed by a fixed numeric id: a FieldIdWriter writes the id and a
 * FieldIdReader turns it back into a number. toJson and fromJson must therefore agree on every id:
 * 7, 504, 107, 86 and 495. The lists are handed to whatever adapter Gson resolves for each list
 * type token, so the element layout is decided outside this class.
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

import unnamed.CategoryListTypeToken;
import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;
import unnamed.ProductListTypeToken;
import unnamed.ProductTypeListTypeToken;
import unnamed.UnitListTypeToken;

public class ErpSapByRpssBatch implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /*Atributele clasei*/

    private String LOC_DEPOZITARE = "1650";
    /**
     * The four lists stay null until a setter or fromJson assigns them, and toJson passes them to
     * their adapters as they are.
     */
    private List<ErpSapByRpssProduct> PRODUCTS;
    private List<ErpSapByRpssUnit> PRODUCT_UNITS;
    private List<ErpSapByRpssCategory> PRODUCT_CATS;
    private List<ErpSapByRpssProductType> PROUDUCT_TYPES;

    /*Getteri si Setteri*/

    public String getLOC_DEPOZITARE() {
        return LOC_DEPOZITARE;
    }

    public void setLOC_DEPOZITARE(String LOC_DEPOZITARE) {
        this.LOC_DEPOZITARE = LOC_DEPOZITARE;
    }

    public List<ErpSapByRpssProduct> getPRODUCTS() {
        return PRODUCTS;
    }

    public void setPRODUCTS(List<ErpSapByRpssProduct> PRODUCTS) {
        this.PRODUCTS = PRODUCTS;
    }

    public List<ErpSapByRpssUnit> getPRODUCT_UNITS() {
        return PRODUCT_UNITS;
    }

    public void setPRODUCT_UNITS(List<ErpSapByRpssUnit> PRODUCT_UNITS) {
        this.PRODUCT_UNITS = PRODUCT_UNITS;
    }

    public List<ErpSapByRpssCategory> getPRODUCT_CATS() {
        return PRODUCT_CATS;
    }

    public void setPRODUCT_CATS(List<ErpSapByRpssCategory> PRODUCT_CATS) {
        this.PRODUCT_CATS = PRODUCT_CATS;
    }

    public List<ErpSapByRpssProductType> getPROUDUCT_TYPES() {
        return PROUDUCT_TYPES;
    }

    public void setPROUDUCT_TYPES(List<ErpSapByRpssProductType> PROUDUCT_TYPES) {
        this.PROUDUCT_TYPES = PROUDUCT_TYPES;
    }

    /**
     * Writes one JSON object with the five properties in declaration order. Each numeric id takes
     * the place of a property key, so it has to be written before its value.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter adapter) throws IOException {
        out.beginObject();
        {
            FieldIdWriter _adapter = adapter;
            JsonWriter _out = out;
            Gson _context = gson;
            ErpSapByRpssBatch _self = this;
            {
                // identity check against the object itself: the field is written even when null
                if ((Object) _self != _self.LOC_DEPOZITARE) {
                    _adapter.writeFieldId(_out, 7);
                    _out.value(_self.LOC_DEPOZITARE);
                }
            }
            {
                if (_self != _self.PRODUCTS) {
                    // Id 504 must match case 504 in fromJson. If it differs, the reader skips the
                    // value and PRODUCTS keeps whatever it held.
                    _adapter.writeFieldId(_out, 504);
                    List _obj;
                    // The assignment inside the call reads the field once, so the same reference
                    // is used both to pick the adapter and to be written.
                    GsonAdapters.adapterFor(_context, new ProductListTypeToken(), _obj = _self.PRODUCTS).write(_out, _obj);
                }
            }
            {
                if (_self != _self.PRODUCT_UNITS) {
                    _adapter.writeFieldId(_out, 107);
                    List _obj;
                    GsonAdapters.adapterFor(_context, new UnitListTypeToken(), _obj = _self.PRODUCT_UNITS).write(_out, _obj);
                }
            }
            {
                if (_self != _self.PRODUCT_CATS) {
                    _adapter.writeFieldId(_out, 86);
                    List _obj;
                    GsonAdapters.adapterFor(_context, new CategoryListTypeToken(), _obj = _self.PRODUCT_CATS).write(_out, _obj);
                }
            }
            {
                if (_self != _self.PROUDUCT_TYPES) {
                    _adapter.writeFieldId(_out, 495);
                    List _obj;
                    GsonAdapters.adapterFor(_context, new ProductTypeListTypeToken(), _obj = _self.PROUDUCT_TYPES).write(_out, _obj);
                }
            }
        }
        out.endObject();
    }

    /**
     * Fills this instance in place from one JSON object whose keys may come in any order: each key
     * becomes an id and the value is dispatched on that id. Ids that never appear leave their
     * fields untouched, so reading {} into a fresh batch keeps LOC_DEPOZITARE at "1650" and all
     * four lists at null.
     */
    public void fromJson(Gson gson, JsonReader _in, FieldIdReader adapter) throws IOException {
        _in.beginObject();
        while (_in.hasNext()) {
            // readFieldId has to consume the key, because the peek just below inspects the value
            // that follows it.
            int _field_id = adapter.readFieldId(_in);
            JsonReader in = _in;
            Gson _context = gson;
            ErpSapByRpssBatch _self = this;
            // The null test is done once per property before the switch, so each case can consume
            // a JSON null itself and leave the reader on the next key.
            boolean _isNull = in.peek() == JsonToken.NULL;
            switch (_field_id) {


                case 7: {
                    if (!_isNull) {
                        // nextString accepts JSON strings and numbers but not booleans, so
                        // booleans are stored as text instead. An unquoted 1650 becomes "1650",
                        // and true becomes "true".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.LOC_DEPOZITARE = (String) in.nextString();
                        } else {
                            _self.LOC_DEPOZITARE = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        // An explicit JSON null clears the field rather than restoring the "1650"
                        // initial value.
                        _self.LOC_DEPOZITARE = null;
                        in.nextNull();
                    }

                    break;
                }


                case 504: {
                    if (!_isNull) {
                        // Gson resolves the list adapter from the type token. A JSON null never
                        // reaches this branch, which is why the null case sets the field directly.
                        _self.PRODUCTS = _context.getAdapter(new ProductListTypeToken()).read(in);
                    } else {
                        _self.PRODUCTS = null;
                        in.nextNull();
                    }

                    break;
                }


                case 107: {
                    if (!_isNull) {
                        _self.PRODUCT_UNITS = _context.getAdapter(new UnitListTypeToken()).read(in);
                    } else {
                        _self.PRODUCT_UNITS = null;
                        in.nextNull();
                    }

                    break;
                }


                case 86: {
                    if (!_isNull) {
                        _self.PRODUCT_CATS = _context.getAdapter(new CategoryListTypeToken()).read(in);
                    } else {
                        _self.PRODUCT_CATS = null;
                        in.nextNull();
                    }

                    break;
                }


                case 495: {
                    if (!_isNull) {
                        _self.PROUDUCT_TYPES = _context.getAdapter(new ProductTypeListTypeToken()).read(in);
                    } else {
                        _self.PROUDUCT_TYPES = null;
                        in.nextNull();
                    }

                    break;
                }


                // An id without a case is skipped whole, nested arrays and objects included. Extra
                // input properties are therefore ignored instead of failing the read.
                default: {
                    in.skipValue();
                }
            }
        }
        _in.endObject();
    }
}
