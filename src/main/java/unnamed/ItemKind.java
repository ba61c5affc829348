/*
 * Two item kinds; valueOf needs the exact lowercase names.
 */
package unnamed;

public enum ItemKind {
	tip,
	valoare
}
