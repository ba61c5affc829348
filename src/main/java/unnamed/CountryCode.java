/*
 * Three country codes; FieldIdTypeAdapterFactory gives this enum a dedicated adapter.
 */
package unnamed;

public enum CountryCode {
	EN, CN, RO
}
