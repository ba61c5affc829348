package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

import unnamed.DecimalUtils;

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

    public void addValue(int quota, double value) {
        double vat = value / (1 + quota / 100.0);
        double vatRoundedValue =  DecimalUtils.round(vat,2);
        double vatValue = value - vatRoundedValue;
        vatValue = DecimalUtils.round(vatValue,2);

        this.vatIncludedTotal = DecimalUtils.round(this.vatIncludedTotal + value,2);
        this.vatExclusiveTotal = DecimalUtils.round(vatRoundedValue + this.vatExclusiveTotal,2);

        Integer quotaInts = quota;
        Double currentValue = this.vatValuePerQuota.getOrDefault(quotaInts, 0.0);
        currentValue = DecimalUtils.round(currentValue + vatValue,2);
        this.vatValuePerQuota.put(quotaInts, currentValue);
    }

    public void initializeOrderTotalsPerVatWithZeroes(List<Integer> vatQuotas) {
        for (Integer vatQuota : vatQuotas) {
            this.vatValuePerQuota.put(vatQuota, 0.0);
        }

    }

}
