package unnamed;

/**
 * A client as it is looked up by name: a person or a company.
 */
public interface ClientDescriptor {

	String getFullNameLowerCase();
}
