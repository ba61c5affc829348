/*
 * A serializable class with no fields or methods of its own.
 */
package ro.ixsanix.restaurant.modules.livrariordersimport;

import java.io.Serializable;

public class FiscalReceiptInfo implements Serializable {
}
