/*
 * Plain holder for postal and phone data, all public mutable strings.
 */
package unnamed;

public final class Address {
	public String street;
	public String city;
	public String county;
	public String country;
	public String postalCode;
	public String phone;
}
