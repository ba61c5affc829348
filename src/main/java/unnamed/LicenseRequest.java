package unnamed;

/**
 * The licence request a LicenseBeacon carries; the tree gives it no members.
 */
public class LicenseRequest implements java.io.Serializable {
}
