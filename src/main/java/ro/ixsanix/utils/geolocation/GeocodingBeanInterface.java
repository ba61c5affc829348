package ro.ixsanix.utils.geolocation;

/**
 * One place found by a geocoding service.
 */
public interface GeocodingBeanInterface {

	double getLatitude();

	double getLongitude();

	/**
	 * Implementations must keep this exact method name, underscore included.
	 */
	String getDisplay_name();

	String getCategory();

	String getType();
}
