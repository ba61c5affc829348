/*
 * Holds a category's code and name, both strings with preset initial values, and writes or reads
 * them as a JSON object keyed by numeric ids: 404 for the code and 346 for the name. Reading
 * accepts keys in any order, keeps JSON booleans as their text, clears a field on JSON null and
 * skips any id it does not know.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.import2;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.FieldIdReader;
import unnamed.FieldIdWriter;

public class ErpSapByRpssCategory implements Serializable, ProguardKeepMethods, ProguardKeepNames {
    /*Atributele clasei*/

    private String CATEGORY_CODE = "L001";
    private String CATEGORY_NAME = "Grup de materiale produse comerciale";

    /*Getteri si Setteri*/

    public String getCATEGORY_CODE() {
        return CATEGORY_CODE;
    }

    public void setCATEGORY_CODE(String CATEGORY_CODE) {
        this.CATEGORY_CODE = CATEGORY_CODE;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    /**
     * Both properties are emitted with the code first. Each id is written as the key before its
     * value and must equal the matching case label in fromJson.
     */
    public void toJson(Gson gson, JsonWriter out, FieldIdWriter adapter) throws IOException {
        out.beginObject();
        {
            FieldIdWriter _adapter = adapter;
            JsonWriter _out = out;
            ErpSapByRpssCategory _self = this;
            {
                // identity check against the object itself: the field is written even when null
                if ((Object) _self != _self.CATEGORY_CODE) {
                    // If this id stops matching case 404, the reader skips the value and the code
                    // keeps its initial "L001".
                    _adapter.writeFieldId(_out, 404);
                    _out.value(_self.CATEGORY_CODE);
                }
            }
            {
                if ((Object) _self != _self.CATEGORY_NAME) {
                    _adapter.writeFieldId(_out, 346);
                    _out.value(_self.CATEGORY_NAME);
                }
            }
        }
        out.endObject();
    }

    /**
     * Fills this instance in place. Ids absent from the input leave their fields unchanged, so
     * reading {} into a fresh instance yields code "L001" with the preset name.
     */
    public void fromJson(Gson gson, JsonReader _in, FieldIdReader adapter) throws IOException {
        _in.beginObject();
        while (_in.hasNext()) {
            int _field_id = adapter.readFieldId(_in);
            JsonReader in = _in;
            ErpSapByRpssCategory _self = this;
            // Peeked once, so each case can tell a JSON null from a real value before consuming
            // anything.
            boolean _isNull = in.peek() == JsonToken.NULL;
            switch (_field_id) {


                case 404: {
                    if (!_isNull) {
                        // Booleans need their own branch because nextString refuses them. A JSON
                        // false is stored as "false", and a number such as 12 as "12".
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.CATEGORY_CODE = (String) in.nextString();
                        } else {
                            _self.CATEGORY_CODE = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        // JSON null replaces the initial value with null rather than keeping it.
                        _self.CATEGORY_CODE = null;
                        in.nextNull();
                    }

                    break;
                }


                case 346: {
                    if (!_isNull) {
                        if (in.peek() != JsonToken.BOOLEAN) {
                            _self.CATEGORY_NAME = (String) in.nextString();
                        } else {
                            _self.CATEGORY_NAME = Boolean.toString(in.nextBoolean());
                        }
                    } else {
                        _self.CATEGORY_NAME = null;
                        in.nextNull();
                    }

                    break;
                }


                // skipValue consumes the whole unknown value, which keeps the loop aligned on the
                // next key.
                default: {
                    in.skipValue();
                }
            }
        }
        _in.endObject();
    }
}
