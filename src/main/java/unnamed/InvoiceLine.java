/*
 * One invoice line; its amounts are boxed Doubles that stay null until set.
 */
package unnamed;

public final class InvoiceLine {
	public int lineNumber;
	public String code;
	public String description;
	public Double quantity;
	public Double unitPrice;
	public Double discount;
	public Double vatRate;
	public Double lineTotal;
	public Double vatAmount;
}
