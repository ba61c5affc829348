/*
 * Empty serializable class; instances carry no data of their own.
 */
package ro.prinezo.android.foodtablet.dao;

public class Promotion_items implements java.io.Serializable {
}
