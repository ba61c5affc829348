/*
 * Holds the e-Factura settings that the efactura Module reads from a JSON file with Gson. Only
 * statusUrl and the reference have setters; the URLs, request properties, date format and API key
 * are filled by Gson through reflection.
 */
package ro.ixsanix.restaurant.modules.efactura;

import java.io.Serializable;
import java.util.Map;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class EFacturaServiceConfiguration implements Serializable, ProguardKeepMethods, ProguardKeepNames {

    private String uploadUrl;
    private String statusUrl;
    private Map<String,String> requestProperties;
    private String dateFormat;

    /**
     * Keeps this initial value unless the JSON supplies apiKey.
     */
    private String apiKey = "TODO_APIKEY";

    /**
     * Transient, so Java serialization and Gson's default settings skip it; it is set only through
     * setEfacturaReference.
     */
    private transient String reference;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public Map<String, String> getRequestProperties() {
        return requestProperties;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    public void setEfacturaReference(String efacturaReference) {
        this.reference = efacturaReference;
    }

    public String getReference() {
        return reference;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    public void setStatusUrl(String statusUrl) {
        this.statusUrl = statusUrl;
    }

    public String getApiKey() {
        return apiKey;
    }
}
