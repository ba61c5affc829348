package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

/**
 * <pre>
 *  {
 "index": 1,
 "totalCount": 2719,
 "totalIndex": 2,
 "createdAfter": "2011-05-11 8:19:26:03",
 "products": [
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
 }
 </pre>
 */
public class OnlineShopProductImportPage  implements Serializable, ProguardKeepMethods, ProguardKeepNames {
     /**
      * These names mirror the JSON keys shown above, e.g. index 1, totalIndex 2, totalCount 2719.
      */
     public int index;
     public int totalCount;
     public int totalIndex;
    
    Date createdAfter;
    /**
     * Null when the products key is absent.
     */
    List<OnlineShopProductImportBean> products;

    public List<OnlineShopProductImportBean> getProducts() {
        return products;
    }

    public void setProducts(List<OnlineShopProductImportBean> products) {
        this.products = products;
    }
}
