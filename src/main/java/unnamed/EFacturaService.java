package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Map;
import java.util.Vector;

import ro.ixsanix.restaurant.modules.efactura.EFacturaServiceConfiguration;
import ro.prinezo.utils.noarch.Logger;

/**
 * Uploads invoices to the e-Factura service and keeps the state the service gives for each of them.
 */
public final class EFacturaService {
	private static EFacturaService instance;
	public EFacturaServiceConfiguration configuration;
	// upload reference -> the service's answer, "" until it gives one
	private final Hashtable<String, String> states = new Hashtable<String, String>();

	/**
	 * Created on first use; synchronized so two threads calling at once cannot create two
	 * instances.
	 */
	public static synchronized EFacturaService getInstance() {
		if (instance == null) instance = new EFacturaService();
		return instance;
	}

	private EFacturaService() {
	}

	/**
	 * @return the reference the service gave the invoice
	 */
	public String upload(Invoice invoice) throws IOException {
		StringBuffer answer = new StringBuffer();
		FileUploader.upload(invoice, configuration.getUploadUrl(), configuration.getDateFormat(), requestProperties(), answer);
		// The trimmed answer is the key in states, so getState and checkStates must be given
		// exactly this string.
		String reference = answer.toString().trim();
		configuration.setEfacturaReference(reference);
		// An empty state marks the upload as waiting, so checkStates asks the service about it.
		states.put(reference, "");
		return reference;
	}

	/**
	 * @return the last state the service gave for the upload, "" if none yet, null for an unknown reference
	 */
	public String getState(String reference) {
		return states.get(reference);
	}

	/**
	 * Asks the service for the state of the uploads it has not answered for yet, and records the answers.
	 */
	void checkStates() {
		// The waiting references are copied while holding the lock on states, because iterating a
		// Hashtable while upload puts into it would fail.
		Vector<String> waiting = new Vector<String>();
		synchronized (states) {
			for (Map.Entry<String, String> e : states.entrySet()) {
				if (e.getValue().length() == 0) waiting.add(e.getKey());
			}
		}
		if (waiting.isEmpty()) return;
		StringBuffer answer = new StringBuffer();
		try {
			FileUploader.upload(waiting, configuration.getStatusUrl(), configuration.getDateFormat(), requestProperties(), answer);
		} catch (IOException e) {
			Logger.logException(this, e);
			return;
		}
		Map<String, String> answered;
		try {
			answered = new Gson().fromJson(answer.toString(), new StringMapTypeToken2().getType());
		} catch (JsonParseException e) {
			Logger.logException(this, e);
			return;
		}
		// Gson gives null for an empty answer; nothing is recorded then.
		if (answered == null) return;
		// A reference the answer leaves out keeps its empty state and is asked about again next
		// time.
		for (String reference : waiting) {
			String state = answered.get(reference);
			if (state != null) {
				states.put(reference, state);
				Logger.logDebug(this, "e-Factura " + reference + ": " + state);
			}
		}
	}

	private Map<String, String> requestProperties() {
		Hashtable<String, String> properties = new Hashtable<String, String>();
		if (configuration.getRequestProperties() != null) properties.putAll(configuration.getRequestProperties());
		// Put after the configured properties, so it replaces any apiKey among them.
		properties.put("apiKey", configuration.getApiKey());
		return properties;
	}
}
