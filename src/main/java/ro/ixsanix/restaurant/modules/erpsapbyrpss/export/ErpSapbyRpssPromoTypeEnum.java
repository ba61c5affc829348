/*
 * An enum without constants: null is its only value.
 */
package ro.ixsanix.restaurant.modules.erpsapbyrpss.export;

public enum ErpSapbyRpssPromoTypeEnum {
}
