/*
 * Serializable bean for one product entry of an import page; OnlineShopProductImportPage holds a
 * list of these. It carries codes, title, two category levels, a sync code, a type indication, a
 * price and an update reference. It also implements the ProguardKeepMethods and ProguardKeepNames
 * marker interfaces, and its members are plain getters and setters with no validation.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import java.io.Serializable;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * <pre>
 *  "products": [
 {
 "codes": [
 8491
 ],
 "title": "Strat Rita",
 "parentCategory": "Thai Vegetarian",
 "grandparentCategory": "Thai",
 "codSync": "8491",
 "pretVzCuTva": 17.00,
 "typeIndication": "N"
 }
 ]

 </pre>
 */
public class OnlineShopProductImportBean  implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    /**
     * Fields are package-private, so code in this package can use them directly as well as through
     * the accessors.
     */
    List<String> codes;
    String title;
    String parentCategory;
    String grandparentCategory;
    String codSync;

    ProductTypeIndication typeIndication;
    /**
     * A primitive double, so it is 0.0 when never set.
     */
    double pretVzCuTva;
    /**
     * Update reference, -1 when not set
     */
    long updateReference = -1;

    public List<String> getCodes() {
        return codes;
    }

    public void setCodes(List<String> codes) {
        this.codes = codes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getParentCategory() {
        return parentCategory;
    }

    public void setParentCategory(String parentCategory) {
        this.parentCategory = parentCategory;
    }

    public String getGrandparentCategory() {
        return grandparentCategory;
    }

    public void setGrandparentCategory(String grandparentCategory) {
        this.grandparentCategory = grandparentCategory;
    }

    public ProductTypeIndication getTypeIndication() {
        return typeIndication;
    }

    public void setTypeIndication(ProductTypeIndication typeIndication) {
        this.typeIndication = typeIndication;
    }

    public double getPretVzCuTva() {
        return pretVzCuTva;
    }

    public void setPretVzCuTva(double pretVzCuTva) {
        this.pretVzCuTva = pretVzCuTva;
    }

    @Override
    public String toString() {
        // The text leaves out codSync and updateReference.
        return "OnlineShopProductImportBean{" +
                "codes=" + codes +
                ", title='" + title + '\'' +
                ", parentCategory='" + parentCategory + '\'' +
                ", grandparentCategory='" + grandparentCategory + '\'' +
                ", typeIndication=" + typeIndication +
                ", pretVzCuTva=" + pretVzCuTva +
                '}';
    }

    /**
     * @return update reference
     */
    public long getUpdateReference() {
        return updateReference;
    }

    public void setUpdateReference(long updateReference) {
        this.updateReference = updateReference;
    }

    public String getCodSync() {
        return codSync;
    }

    public void setCodSync(String codSync) {
        this.codSync = codSync;
    }
}
