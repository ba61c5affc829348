/*
 * Per-rate tax amounts; baseAmount starts null and the other three start at 0.0.
 */
package unnamed;

public final class TaxAmounts {
	public Double baseAmount;
	public Double vatAmount = 0.0;
	public Double deductibleAmount = 0.0;
	public Double adjustmentAmount = 0.0;
}
