/*
 * Empty serializable class that adds nothing to Object but Serializable.
 */
package ro.prinezo.android.foodtablet.dao;

public class Product_attributes implements java.io.Serializable {
}
