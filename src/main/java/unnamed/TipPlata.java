/*
 * Declares no constants, so only null can hold this type.
 */
package unnamed;

public enum TipPlata {
}
