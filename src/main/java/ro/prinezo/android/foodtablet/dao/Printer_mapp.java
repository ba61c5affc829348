/*
 * Empty serializable class with no state and no methods beyond Object's.
 */
package ro.prinezo.android.foodtablet.dao;

public class Printer_mapp implements java.io.Serializable {
}
