/*
 * Gson type token keeping the generic type of a FiscalReceiptInfo list for deserialization.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import ro.ixsanix.restaurant.modules.livrariordersimport.FiscalReceiptInfo;

public final class FiscalReceiptInfoListToken extends TypeToken<List<FiscalReceiptInfo>> {
}
