/*
 * Company data: name, codes, capital and two addresses.
 */
package unnamed;

public final class Party {
	public String name;
	public String vatCode;
	public String registrationNumber;
	public Double capital;
	public Address headquarters;
	public Address mailingAddress;
}
