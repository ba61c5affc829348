/*
 * Holds one price record with five double amounts, three string codes and one int, each with a
 * preset initial value, and converts it to and from a JSON object keyed by numeric ids. toJson
 * writes all nine properties in declaration order: the doubles through an adapter obtained for
 * double, the strings directly and the int as a boxed number. fromJson reads keys in any order,
 * dispatches on id and skips ids it does not know. A JSON null clears a string field but leaves a
 * number field at its current value, because primitives cannot hold null.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;
import unnamed.GsonAdapters;

public class ErpSapByRpssPrice implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /*Atributele clasei*/

    private double VALOARE_PRET = 19.82;
    /**
     * NUMITOR and NUMARATOR start at 0.0. A read that omits ids 405 and 68, or sends null for
     * them, leaves a fresh instance at 0.0.
     */
    private double NUMITOR = 0.0;
    private double NUMARATOR = 0.0;
    /**
     * Keeps 4.95599 unless id 280 carries a number.
     */
    private double CURS = 4.95599;
    private double RATA = 4.0;
    private String MONEDA_PRET = "RON";
    private String MONEDA_RATA = "EUR";
    private String UM_RATA = "BUC";
    /**
     * Read with nextInt, so a fractional value such as 1.5 fails the whole read instead of being
     * truncated to 1.
     */
    private int UNITATE_RATA = 1;

    /*Getteri si Setteri*/

    public double getVALOARE_PRET() {
        return VALOARE_PRET;
    }

    public void setVALOARE_PRET(double VALOARE_PRET) {
        this.VALOARE_PRET = VALOARE_PRET;
    }

    public double getNUMITOR() {
        return NUMITOR;
    }

    public void setNUMITOR(double NUMITOR) {
        this.NUMITOR = NUMITOR;
    }

    public double getNUMARATOR() {
        return NUMARATOR;
    }

    public void setNUMARATOR(double NUMARATOR) {
        this.NUMARATOR = NUMARATOR;
    }

    public double getCURS() {
        return CURS;
    }

    public void setCURS(double CURS) {
        this.CURS = CURS;
    }

    public double getRATA() {
        return RATA;
    }

    public void setRATA(double RATA) {
        this.RATA = RATA;
    }

    public String getMONEDA_PRET() {
        return MONEDA_PRET;
    }

    public void setMONEDA_PRET(String MONEDA_PRET) {
        this.MONEDA_PRET = MONEDA_PRET;
    }

    public String getMONEDA_RATA() {
        return MONEDA_RATA;
    }

    public void setMONEDA_RATA(String MONEDA_RATA) {
        this.MONEDA_RATA = MONEDA_RATA;
    }

    public String getUM_RATA() {
        return UM_RATA;
    }

    public void setUM_RATA(String UM_RATA) {
        this.UM_RATA = UM_RATA;
    }

    public int getUNITATE_RATA() {
        return UNITATE_RATA;
    }

    public void setUNITATE_RATA(int UNITATE_RATA) {
        this.UNITATE_RATA = UNITATE_RATA;
    }

    /**
     * Every property is written. The five doubles and the int have no check at all, since
     * primitives are never null. Each id is written as the key before its value and must match its
     * case label in fromJson, otherwise the value is skipped on reading.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter adapter) throws IOException {
        out.beginObject();
        {
            FieldIdWriter _adapter = adapter;
            JsonWriter _out = out;
            Gson _context = gson;
            ErpSapByRpssPrice _self = this;
            {
                _adapter.writeFieldId(_out, 467);
                // Assigning the double to a Double boxes it once, so the same boxed value goes
                // both to adapterFor and to write.
                Double _obj;
                GsonAdapters.adapterFor(_context, double.class, _obj = _self.VALOARE_PRET).write(_out, _obj);
            }
            {
                _adapter.writeFieldId(_out, 405);
                Double _obj;
                GsonAdapters.adapterFor(_context, double.class, _obj = _self.NUMITOR).write(_out, _obj);
            }
            {
                _adapter.writeFieldId(_out, 68);
                Double _obj;
                GsonAdapters.adapterFor(_context, double.class, _obj = _self.NUMARATOR).write(_out, _obj);
            }
            {
                _adapter.writeFieldId(_out, 280);
                Double _obj;
                GsonAdapters.adapterFor(_context, double.class, _obj = _self.CURS).write(_out, _obj);
            }
            {
                _adapter.writeFieldId(_out, 130);
                Double _obj;
                // Id 130 pairs with case 130, which assigns RATA when the value is read back.
                GsonAdapters.adapterFor(_context, double.class, _obj = _self.RATA).write(_out, _obj);
            }
            {
                // identity check against the object itself: the field is written even when null
                if ((Object) _self != _self.MONEDA_PRET) {
                    _adapter.writeFieldId(_out, 363);
                    _out.value(_self.MONEDA_PRET);
                }
            }
            {
                if ((Object) _self != _self.MONEDA_RATA) {
                    _adapter.writeFieldId(_out, 400);
                    _out.value(_self.MONEDA_RATA);
                }
            }
            {
                if ((Object) _self != _self.UM_RATA) {
                    _adapter.writeFieldId(_out, 398);
                    _out.value(_self.UM_RATA);
                }
            }
            {
                _adapter.writeFieldId(_out, 254);
                // Integer.valueOf makes JsonWriter.value(Number) the chosen overload, so 1 is
                // written as the plain number 1.
                _out.value(Integer.valueOf(_self.UNITATE_RATA));
            }
        }
        out.endObject();
    }

    /**
     * Fills this instance in place, with cases listed by ascending id. An input holding only the
     * CURS property changes CURS and leaves the other eight fields at their initial values.
     */
    public void fromJson(Gson gson, JsonReader _in, FieldIdReader adapter) throws IOException {
        _in.beginObject();
        while (_in.hasNext()) {
            int _field_id = adapter.readFieldId(_in);
            JsonReader in = _in;
            Gson _context = gson;
            ErpSapByRpssPrice _self = this;
            // Checked once per key so that every case can branch on null before consuming the
            // value.
            boolean _isNull = in.peek() == JsonToken.NULL;
            switch (_field_id) {


                case 68: {
                    if (!_isNull) {
                        // Gson's Double adapter reads the number and the cast unboxes it. The JSON
                        // null path is diverted beforehand, so this unboxing does not get a null
                        // from a JSON null.
                        _self.NUMARATOR = (double) _context.getAdapter(Double.class).read(in);
                    } else {
                        // The null is only consumed, so NUMARATOR keeps its current value, which
                        // is 0.0 on a fresh instance.
                        in.nextNull();
                    }

                    break;
                }


                case 130: {
                    if (!_isNull) {
                        _self.RATA = (double) _context.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }

                    break;
                }


                case 254: {
                    if (!_isNull) {
                        try {
                            // A value such as 2.5 or a non-numeric string makes nextInt throw
                            // NumberFormatException. It is rethrown as JsonSyntaxException, so the
                            // read fails rather than storing 2.
                            _self.UNITATE_RATA = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        in.nextNull();
                    }

                    break;
                }


                case 280: {
                    if (!_isNull) {
                        _self.CURS = (double) _context.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }

                    break;
                }


                case 363: {
                    if (!_isNull) {
                        // Booleans are turned into text here because nextString does not accept
                        // them. A JSON true is stored as "true".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.MONEDA_PRET = (String) in.nextString();
                        } else {
                            _self.MONEDA_PRET = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        // Unlike the number cases, a JSON null here overwrites the "RON" initial
                        // value with null.
                        _self.MONEDA_PRET = null;
                        in.nextNull();
                    }

                    break;
                }


                case 398: {
                    if (!_isNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.UM_RATA = (String) in.nextString();
                        } else {
                            _self.UM_RATA = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        // A JSON null clears UM_RATA, so its "BUC" initial value is lost for this
                        // instance.
                        _self.UM_RATA = null;
                        in.nextNull();
                    }

                    break;
                }


                case 400: {
                    if (!_isNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.MONEDA_RATA = (String) in.nextString();
                        } else {
                            _self.MONEDA_RATA = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        // MONEDA_RATA follows the same rule: its "EUR" initial value is replaced
                        // by null.
                        _self.MONEDA_RATA = null;
                        in.nextNull();
                    }

                    break;
                }


                case 405: {
                    if (!_isNull) {
                        // NUMITOR sits under id 405 although it is declared second among the
                        // fields. Ids, not positions, tie each case to its field.
                        _self.NUMITOR = (double) _context.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }

                    break;
                }


                case 467: {
                    if (!_isNull) {
                        // Gson's Double adapter also accepts a quoted number, so "19.82" is stored
                        // as 19.82.
                        _self.VALOARE_PRET = (double) _context.getAdapter(Double.class).read(in);
                    } else {
                        in.nextNull();
                    }

                    break;
                }


                // An unknown id is consumed whole by skipValue, which keeps the loop on the next
                // key.
                default: {
                    in.skipValue();
                }
            }
        }
        _in.endObject();
    }
}
