/*
 * Gson type token for reading a JSON array of EAN code objects.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssEanCode;

public final class EanCodeListTypeToken extends TypeToken<List<ErpSapByRpssEanCode>> {
}
