/*
 * Runs the e-Factura module against a local HTTP service that accepts invoices for one API key and
 * reports a state for each upload. start() writes the JSON config into a temp home, points
 * XmlLauncher.homeDir there and starts the module. Starting the module sets the configuration of
 * the EFacturaService singleton. A status task, run by hand, then pulls the states in.
 */
package ro.ixsanix.restaurant.modules.efactura;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Hashtable;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.xmllauncher.XmlLauncher;
import standins.EFacturaStandIn;
import standins.ExportUrlStandIn;
import unnamed.Address;
import unnamed.EFacturaService;
import unnamed.EFacturaStatusTask;
import unnamed.Invoice;
import unnamed.InvoiceLine;

class EFacturaTest {

	@Test
	void uploadedInvoicesGetTheStateTheServiceGives(@TempDir Path home) throws Exception {
		// Port 0 lets the service take any free port, which port() reads back; "cheie" is the key
		// it is set to accept.
		EFacturaStandIn api = new EFacturaStandIn(0, "cheie");
		try {
			start(home, api, "cheie");
			EFacturaService service = EFacturaService.getInstance();
			// upload returns an id, which keys both the invoice the service stored and the state
			// lookups.
			String good = service.upload(invoice(119.0));
			String wrongTotal = service.upload(invoice(120.0));
			assertEquals("F1", api.invoices.get(good).get("series").getAsString());
			// An empty state means no status has been fetched yet.
			assertEquals("", service.getState(good));

			// a status answer that is no JSON object: the states stay waiting until the next one
			ExportUrlStandIn other = new ExportUrlStandIn(0);
			service.configuration.setStatusUrl("http://127.0.0.1:" + other.port() + "/status");
			new EFacturaStatusTask(service).run();
			other.stop();
			assertEquals("", service.getState(good));
			service.configuration.setStatusUrl("http://127.0.0.1:" + api.port() + "/status");

			new EFacturaStatusTask(service).run();
			// A gross of 119 matches 100 net plus 19 VAT and is accepted; 120 is refused, with the
			// reason in the state.
			assertEquals("ok", service.getState(good));
			assertEquals("nok: total gresit", service.getState(wrongTotal));
		} finally {
			api.stop();
		}
	}

	@Test
	void missingConfigDisablesTheModuleAndAWrongKeyIsRefused(@TempDir Path home) throws Exception {
		EFacturaStandIn api = new EFacturaStandIn(0, "cheie");
		try {
			// Clears what an earlier start left in the singleton, so the null below comes from
			// this start alone.
			EFacturaService.getInstance().configuration = null;
			XmlLauncher.homeDir = home.toString();
			// lipsa.json is never written, so the module leaves the configuration unset.
			new Module().start(new String[] {"-efacturaconfigfile", "lipsa.json"}, new Hashtable());
			assertNull(EFacturaService.getInstance().configuration);

			start(home, api, "alta-cheie");
			// With the wrong key the upload fails with IOException and the service stores nothing.
			assertThrows(IOException.class, () -> EFacturaService.getInstance().upload(invoice(119.0)));
			assertEquals(0, api.invoices.size());
		} finally {
			api.stop();
		}
	}

	private static void start(Path home, EFacturaStandIn api, String apiKey) throws IOException {
		String base = "http://127.0.0.1:" + api.port();
		Files.writeString(home.resolve("ef.json"), "{\"uploadUrl\":\"" + base + "/upload\",\"statusUrl\":\"" + base
				+ "/status\",\"requestProperties\":{\"Accept\":\"application/json\"},\"apiKey\":\"" + apiKey + "\"}");
		XmlLauncher.homeDir = home.toString();
		new Module().start(new String[] {"-efacturaconfigfile", "ef.json"}, new Hashtable());
	}

	/**
	 * The lines add up to 60 + 40 = 100 net and 11.4 + 7.6 = 19 VAT, so only a gross of 119 agrees
	 * with them.
	 */
	private static Invoice invoice(double totalGross) {
		Invoice invoice = new Invoice();
		invoice.series = "F1";
		invoice.number = "17";
		invoice.issuer = new Address();
		invoice.customer = new Address();
		InvoiceLine pizza = line(60.0, 11.4);
		InvoiceLine wine = line(40.0, 7.6);
		invoice.lines = Arrays.asList(pizza, wine);
		invoice.totalNet = 100.0;
		invoice.totalVat = 19.0;
		invoice.totalGross = totalGross;
		return invoice;
	}

	private static InvoiceLine line(double total, double vat) {
		InvoiceLine line = new InvoiceLine();
		line.lineTotal = total;
		line.vatAmount = vat;
		return line;
	}
}
