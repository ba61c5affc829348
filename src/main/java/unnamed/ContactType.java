/*
 * Two contact kinds; valueOf needs the exact names, capitals included.
 */
package unnamed;

public enum ContactType{Email,Tel}
