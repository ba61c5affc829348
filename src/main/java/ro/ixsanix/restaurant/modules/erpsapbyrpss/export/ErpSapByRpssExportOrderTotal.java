/*
 * Accumulates an order's totals from VAT-inclusive line values: a gross total, a net total and the
 * VAT per rate. Each addValue call splits one value into net and VAT using its rate, and rounds
 * every step to two decimals, so the totals are sums of rounded parts.
 * initializeOrderTotalsPerVatWithZeroes makes rates that have no lines appear in the map as zero.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.RoundingUtils;

public class ErpSapByRpssExportOrderTotal implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private double vatIncludedTotal;
    private double vatExclusiveTotal;

    /**
     * key - vat percentage (ex. 24)
     */
    private Map<Integer, Double> vatValuePerQuota = new HashMap<>();

    public double getVatIncludedTotal() {
        return vatIncludedTotal;
    }

    public double getVatExclusiveTotal() {
        return vatExclusiveTotal;
    }

    /**
     * Example: quota 9, value 10.00 gives 10 / 1.09 = 9.1743, rounded to 9.17 net and 0.83 VAT.
     * The gross total grows by 10.00, the net total by 9.17, and the entry for rate 9 by 0.83.
     */
    public void addValue(int quota, double value) {
        // Dividing by 100.0 keeps the division in floating point; integer quota / 100 would give 0
        // for 24.
        double netValue = value / (1 + quota / 100.0);
        double roundedNetValue =  RoundingUtils.roundDecimals(netValue,2);
        // VAT is taken from the already rounded net, so net plus VAT adds back to the value to the
        // cent.
        double vatValue = value - roundedNetValue;
        vatValue = RoundingUtils.roundDecimals(vatValue,2);

        this.vatIncludedTotal = RoundingUtils.roundDecimals(this.vatIncludedTotal + value,2);
        this.vatExclusiveTotal = RoundingUtils.roundDecimals(roundedNetValue + this.vatExclusiveTotal,2);

        Double currentValue = this.vatValuePerQuota.getOrDefault(quota, 0.0);
        currentValue = RoundingUtils.roundDecimals(currentValue + vatValue,2);
        this.vatValuePerQuota.put(quota, currentValue);
    }

    public void initializeOrderTotalsPerVatWithZeroes(List<Integer> vatQuotas) {
        for (Integer vatQuota : vatQuotas) {
            // This overwrites any existing entry, so calling it after addValue resets the VAT
            // already collected for those rates.
            this.vatValuePerQuota.put(vatQuota, 0.0);
        }

    }

}
