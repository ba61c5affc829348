/*
 * Holds one barcode entry, made of the code text, its unit and an integer conversion factor, and
 * writes or reads it as a JSON object keyed by numeric ids 232, 40 and 148. The two strings keep
 * JSON booleans as text and are cleared by JSON null. The int factor cannot hold null, so a JSON
 * null for it is consumed and ignored, and a value that is not a whole number makes the read fail.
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

public class ErpSapByRpssEanCode implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /*Atributele clasei*/

    private String BAR_CODE_EAN13 = "30345678901234";
    private String BAR_CODE_UNIT = "BUC";
    /**
     * Stays 1 unless the input supplies a whole number under id 148. A JSON null for it leaves the
     * current value in place.
     */
    private int MAIN_TO_SEC_UM = 1;

    /*Getteri si Setteri*/

    public String getBAR_CODE_EAN13() {
        return BAR_CODE_EAN13;
    }

    public void setBAR_CODE_EAN13(String BAR_CODE_EAN13) {
        this.BAR_CODE_EAN13 = BAR_CODE_EAN13;
    }

    public String getBAR_CODE_UNIT() {
        return BAR_CODE_UNIT;
    }

    public void setBAR_CODE_UNIT(String BAR_CODE_UNIT) {
        this.BAR_CODE_UNIT = BAR_CODE_UNIT;
    }

    public int getMAIN_TO_SEC_UM() {
        return MAIN_TO_SEC_UM;
    }

    public void setMAIN_TO_SEC_UM(int MAIN_TO_SEC_UM) {
        this.MAIN_TO_SEC_UM = MAIN_TO_SEC_UM;
    }

    /**
     * Emits the code, the unit and then the factor. The factor has no check because a primitive is
     * never null, so id 148 is always written.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter adapter) throws IOException {
        out.beginObject();
        {
            FieldIdWriter _adapter = adapter;
            JsonWriter _out = out;
            ErpSapByRpssEanCode _self = this;
            {
                // identity check against the object itself: the field is written even when null
                if ((Object) _self != _self.BAR_CODE_EAN13) {
                    _adapter.writeFieldId(_out, 232);
                    _out.value(_self.BAR_CODE_EAN13);
                }
            }
            {
                if ((Object) _self != _self.BAR_CODE_UNIT) {
                    _adapter.writeFieldId(_out, 40);
                    _out.value(_self.BAR_CODE_UNIT);
                }
            }
            {
                _adapter.writeFieldId(_out, 148);
                // Boxing through Integer.valueOf selects JsonWriter.value(Number), so a factor of
                // 1 goes out as the bare number 1.
                _out.value(Integer.valueOf(_self.MAIN_TO_SEC_UM));
            }
        }
        out.endObject();
    }

    /**
     * The cases are ordered by ascending id rather than by field. That order has no effect, since
     * each key is dispatched purely by its id.
     */
    public void fromJson(Gson gson, JsonReader _in, FieldIdReader adapter) throws IOException {
        _in.beginObject();
        while (_in.hasNext()) {
            int _field_id = adapter.readFieldId(_in);
            JsonReader in = _in;
            ErpSapByRpssEanCode _self = this;
            // Checked before the switch so that the null branch of each case can consume the token
            // with nextNull.
            boolean _isNull = in.peek() == JsonToken.NULL;
            switch (_field_id) {


                case 40: {
                    if (!_isNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.BAR_CODE_UNIT = (String) in.nextString();
                        } else {
                            _self.BAR_CODE_UNIT = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        _self.BAR_CODE_UNIT = null;
                        in.nextNull();
                    }

                    break;
                }


                // Gson's nextInt also accepts a quoted whole number, so "6" yields 6. A value such
                // as 2.5 or "abc" throws NumberFormatException, which is rethrown as
                // JsonSyntaxException so callers see a single Gson parse failure type.
                case 148: {
                    if (!_isNull) {
                        try {
                            _self.MAIN_TO_SEC_UM = in.nextInt();
                        } catch (NumberFormatException e) {
                            throw new JsonSyntaxException(e);
                        }
                    } else {
                        // A primitive cannot be set to null, so the null token is only consumed
                        // and the current factor stays as it was.
                        in.nextNull();
                    }

                    break;
                }


                case 232: {
                    if (!_isNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.BAR_CODE_EAN13 = (String) in.nextString();
                        } else {
                            _self.BAR_CODE_EAN13 = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        // Unlike the factor, the code string is cleared to null by a JSON null.
                        _self.BAR_CODE_EAN13 = null;
                        in.nextNull();
                    }

                    break;
                }


                // An unknown id is skipped whole, so extra properties in the input do not stop the
                // read.
                default: {
                    in.skipValue();
                }
            }
        }
        _in.endObject();
    }
}
