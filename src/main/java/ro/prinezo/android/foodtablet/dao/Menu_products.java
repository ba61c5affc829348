/*
 * Empty serializable class with no fields or behaviour of its own.
 */
package ro.prinezo.android.foodtablet.dao;

public class Menu_products implements java.io.Serializable {
}
