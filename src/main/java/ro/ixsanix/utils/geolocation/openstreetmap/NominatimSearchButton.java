/*
 * Builds a free-form query from the address's street type, street name, house number, city, county
 * and country, in that order, leaving out empty fields and joining the rest with ", ". The query
 * is sent to the search URL in the static field url, asking for format jsonv2. The first place
 * found fills the five GPS fields. A lookup that finds nothing, fails on the network or returns
 * malformed JSON shows an error dialog and leaves the address unchanged.
 */
package ro.ixsanix.utils.geolocation.openstreetmap;

import java.awt.Component;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonParseException;

import ro.ixsanix.utils.address.ActionButtonInterface;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.ixsanix.utils.geolocation.GeocodingBeanInterface;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.Dialogs;
import unnamed.Labels;

/**
 * The address editor's geocoding button: looks the address up on a Nominatim server and puts the first place
 * found into the GPS fields.
 */
public class NominatimSearchButton implements ActionButtonInterface {
	/**
	 * The server's search URL (launcher argument -nominatimurl).
	 */
	public static String url;

	/**
	 * This order is the order of the query: fields A, B, 3, C give "A, B, 3, C".
	 */
	private static final AddressFieldType[] QUERY_FIELDS = {AddressFieldType.STREET_TYPE, AddressFieldType.STREET_NAME,
			AddressFieldType.HOUSE_NO, AddressFieldType.CITY, AddressFieldType.COUNTY, AddressFieldType.COUNTRY};

	@Override
	public String getButtonText() {
		return Labels.cautaGps;
	}

	@Override
	public void execute(Component parent, StructuredAddress address) {
		String query = "";
		for (AddressFieldType type : QUERY_FIELDS) {
			if (Validators.correctString(address.getField(type))) {
				// Fields that Validators.correctString rejects are skipped, so the query has no
				// empty ", ," gaps; kept values are trimmed.
				query += (query.length() > 0 ? ", " : "") + address.getField(type).trim();
			}
		}
		try {
			NominatimServiceBean[] found = search(query);
			// Gson yields null for a JSON null or an empty body, and the server may also return an
			// empty array.
			if (found == null || found.length == 0) {
				Dialogs.showError(parent, Labels.adresaNegasita, getButtonText());
				return;
			}
			// Only the first place is used; the order of the others comes from the server.
			GeocodingBeanInterface place = found[0];
			address.setField(AddressFieldType.GPS_LATITUDE, String.valueOf(place.getLatitude()));
			address.setField(AddressFieldType.GPS_LONGITUDE, String.valueOf(place.getLongitude()));
			address.setField(AddressFieldType.GPS_PLACENAME, place.getDisplay_name());
			address.setField(AddressFieldType.GPS_PLACECATEGORY, place.getCategory());
			address.setField(AddressFieldType.GPS_PLACETYPE, place.getType());
		} catch (IOException e) {
			// Network and HTTP errors from openStream, or a url too malformed to parse, land here.
			Logger.logException(this, e);
			Dialogs.showError(parent, Labels.geocodareIndisponibila, getButtonText());
		} catch (JsonParseException e) {
			// A body that is not an array of places lands here; the address keeps its old GPS
			// fields.
			Logger.logException(this, e);
			Dialogs.showError(parent, Labels.geocodareIndisponibila, getButtonText());
		}
	}

	/**
	 * @return the places the server finds for the free-form query, best first
	 */
	public static NominatimServiceBean[] search(String query) throws IOException {
		// The query is URL-encoded as UTF-8, so "A, B" is sent as A%2C+B.
		URL search = new URL(url + "?format=jsonv2&q=" + URLEncoder.encode(query, "UTF-8"));
		// The reply is read as UTF-8, and try-with-resources closes the stream even if parsing
		// throws.
		try (Reader reader = new InputStreamReader(search.openStream(), StandardCharsets.UTF_8)) {
			return AppUtils.gson.fromJson(reader, NominatimServiceBean[].class);
		}
	}
}
