package unnamed;

/**
 * The licence request a LicenseBeacon carries.
 */
public class LicenseRequest implements java.io.Serializable {
}
