package unnamed;

import java.util.TimerTask;

/**
 * Asks the e-Factura service for the state of the uploaded invoices.
 */
public final class EFacturaStatusTask extends TimerTask {
	private final EFacturaService service;

	public EFacturaStatusTask(EFacturaService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.checkStates();
	}
}
