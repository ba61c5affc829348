/*
 * Empty serializable class; it declares no fields, methods or constructors.
 */
package ro.prinezo.android.foodtablet.dao;

public class Mod_preparare_mapping implements java.io.Serializable {
}
