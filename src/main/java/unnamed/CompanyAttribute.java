/*
 * Three company attribute constants; valueOf needs the exact lowercase names.
 */
package unnamed;

public enum CompanyAttribute{brand,societate,cui}
