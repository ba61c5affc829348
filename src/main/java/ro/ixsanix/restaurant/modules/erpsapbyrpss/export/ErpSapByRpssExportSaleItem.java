/*
 * Carries one exported sale line: material code, product name, lot, quantity and unit, line type,
 * VAT-inclusive prices and values before and after discount, VAT rate and applied promotion. It
 * holds data only, and every value comes from its setters.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

import java.io.Serializable;

import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssUnit;
import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class ErpSapByRpssExportSaleItem implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Stays 0 until setIndex is called; nothing here checks it for uniqueness or order.
     */
    private int index;
    private String sapMaterialCode;
    private String productName;
    /**
     * Starts as an empty string rather than null, though setLot can still store null.
     */
    private String lot = "";
    private double qty;
    /**
     * Holds an ErpSapByRpssUnit object, not text, despite the field name.
     */
    private ErpSapByRpssUnit sapUnitCode;
    private ErpSapbyRpssLineTypeEnum lineType;
    /**
     * The price, value and discount fields are set independently; no setter derives one from
     * another, so whoever fills them keeps them consistent.
     */
    private double originalPricePerUnitWithVAT;
    private double originalValueWithVAT;
    private double discountedPricePerUnitWithVAT;
    private double discountedValueWithVAT;
    private double discountWithVAT;

    /**
     * Kept as text, while ErpSapByRpssExportOrderTotal takes an int rate, so a caller feeding this
     * line into a total has to convert it.
     */
    private String vatQuota;

    private ErpSapbyRpssPromoTypeEnum promotionType;

    private String appliedPromotionName;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getSapMaterialCode() {
        return sapMaterialCode;
    }

    public void setSapMaterialCode(String sapMaterialCode) {
        this.sapMaterialCode = sapMaterialCode;
    }

    public String getLot() {
        return lot;
    }

    public void setLot(String lot) {
        this.lot = lot;
    }

    public double getQty() {
        return qty;
    }

    public void setQty(double qty) {
        this.qty = qty;
    }

    public ErpSapByRpssUnit getSapUnitCode() {
        return sapUnitCode;
    }

    public void setSapUnitCode(ErpSapByRpssUnit sapUnitCode) {
        this.sapUnitCode = sapUnitCode;
    }

    public ErpSapbyRpssLineTypeEnum getLineType() {
        return lineType;
    }

    public void setLineType(ErpSapbyRpssLineTypeEnum lineType) {
        this.lineType = lineType;
    }

    public double getOriginalPricePerUnitWithVAT() {
        return originalPricePerUnitWithVAT;
    }

    public void setOriginalPricePerUnitWithVAT(double originalPricePerUnitWithVAT) {
        this.originalPricePerUnitWithVAT = originalPricePerUnitWithVAT;
    }

    public double getOriginalValueWithVAT() {
        return originalValueWithVAT;
    }

    public void setOriginalValueWithVAT(double originalValueWithVAT) {
        this.originalValueWithVAT = originalValueWithVAT;
    }

    public double getDiscountedPricePerUnitWithVAT() {
        return discountedPricePerUnitWithVAT;
    }

    public void setDiscountedPricePerUnitWithVAT(double discountedPricePerUnitWithVAT) {
        this.discountedPricePerUnitWithVAT = discountedPricePerUnitWithVAT;
    }

    public double getDiscountedValueWithVAT() {
        return discountedValueWithVAT;
    }

    public void setDiscountedValueWithVAT(double discountedValueWithVAT) {
        this.discountedValueWithVAT = discountedValueWithVAT;
    }

    public double getDiscountWithVAT() {
        return discountWithVAT;
    }

    public void setDiscountWithVAT(double discountWithVAT) {
        this.discountWithVAT = discountWithVAT;
    }

    public String getAppliedPromotionName() {
        return appliedPromotionName;
    }

    public void setAppliedPromotionName(String appliedPromotionName) {
        this.appliedPromotionName = appliedPromotionName;
    }

    public String getVatQuota() {
        return vatQuota;
    }

    public void setVatQuota(String vatQuota) {
        this.vatQuota = vatQuota;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setPromotionType(ErpSapbyRpssPromoTypeEnum promotionType) {
        this.promotionType = promotionType;
    }
}
