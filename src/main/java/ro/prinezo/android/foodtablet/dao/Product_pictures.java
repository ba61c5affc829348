/*
 * A serializable class with no fields or methods of its own.
 */
package ro.prinezo.android.foodtablet.dao;

public class Product_pictures implements java.io.Serializable {
}
