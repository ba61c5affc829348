/*
 * One invoice's series, number, addresses, lines, totals and per-rate tax sums; note starts empty
 * and every other reference starts null.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public final class Invoice {
	public String series;
	public String number;
	public Address issuer;
	public Address customer;
	public String currency;
	// totals
	public Double totalNet;
	public Double totalVat;
	public Double totalGross;
	public List<InvoiceLine> lines;
	// tax sums keyed by rate
	public Map<Double, TaxAmounts> taxSummaryByRate;
	public String note = "";

}
