package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.logic.RestaurantActions;
import ro.ixsanix.restaurant.logic.Sale;
import ro.ixsanix.restaurant.modules.nativeonline.db.NativeOnlineDao;
import ro.ixsanix.stocks.StockItem;
import ro.prinezo.utils.noarch.Logger;

/**
 * The link with the NativeOnline cash register on a serial port (PortManager). They speak in lines of fields
 * separated by '|'. The program sends OPERATOR|number|name when the port opens, PLU|code|name|price|quantity|
 * department|group|VAT code|highest price for each product (all of them on "Reincarca produse", after a product
 * import, and when the port opens in "eager" mode) and STOC|code|quantity when the stock of a product changes.
 * The register sends COD|code (answered with the product's PLU line; a code the products do not have is first handed
 * to the barcode handler, if productbarcodeclient installed one), VANZARE|code|quantity|price (the sale is
 * recorded, answered OK|sale id) and STORNO|sale id (the sale is deleted, answered OK|sale id); what cannot be done
 * is answered EROARE|reason. Every line sent or received is logged and is a message for the panel (MESSAGE).
 */
public final class NativeOnlineManager extends AbstractModule {
	/** a line for the panel; data: the text */
	public static final int MESSAGE = 501;

	private static final NativeOnlineManager instance = new NativeOnlineManager();

	public RestaurantActions restaurantActions;
	public DbSession session;
	/** port=baud rate=operator number=operator name=mode, e.g. ttyS0=4800=1=casier1=eager */
	public String port;

	private String portName;
	private int baudRate;
	private String operator;
	private String operatorName;
	private boolean eager;

	private NativeOnlineManager() {
	}

	public static NativeOnlineManager getInstance() {
		return instance;
	}

	public void init() {
		Vector<String> parts = QueryStringEncoder.split(port, '=');
		portName = parts.get(0);
		baudRate = Integer.parseInt(parts.get(1));
		operator = parts.get(2);
		operatorName = parts.get(3);
		eager = "eager".equals(parts.get(4));
	}

	/**
	 * Opens the port and logs the operator in; in "eager" mode sends the products.
	 */
	public void start() {
		if (!PortManager.getInstance().open(portName, baudRate)) {
			message(Labels.portNedeschis + portName);
			return;
		}
		message(Labels.portDeschis + portName);
		send("OPERATOR|" + operator + "|" + operatorName);
		if (eager) {
			reloadProducts();
		}
	}

	public void restart() {
		PortManager.getInstance().close();
		message(Labels.portInchis + portName);
		start();
	}

	/**
	 * Sends every active product to the register.
	 */
	public void reloadProducts() {
		try {
			for (Iterator it = dao().findProducts(-1).iterator(); it.hasNext();) {
				send(toLine((Product) it.next()));
			}
		} catch (SQLException e) {
			Logger.logException(this, e);
			message(Labels.eroare + e.getMessage());
		} finally {
			session.release();
		}
	}

	/**
	 * Tells the register the new quantity of the products made of the stock item. It runs in the transaction of the
	 * stock change.
	 */
	public void stockChanged(StockItem item) {
		try {
			PreparedStatement st = session.getConnection().prepareStatement("select cod_bare from products "
					+ "inner join produse_finite on produse_finite.id_product = products.id where produse_finite.id_stock = ? and products.status = 1");
			st.setInt(1, item.id);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				send("STOC|" + rs.getString(1) + "|" + item.quantity);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
			message(Labels.eroare + e.getMessage());
		}
	}

	/**
	 * Does what a line of the register asks and answers it.
	 */
	public void received(String line) {
		message("< " + line);
		Vector<String> fields = QueryStringEncoder.split(line, '|');
		try {
			String command = fields.get(0);
			if ("COD".equals(command)) {
				send(productByCode(fields.get(1)));
			} else if ("VANZARE".equals(command)) {
				Sale sale = restaurantActions.recordSale(fields.get(1), Double.parseDouble(fields.get(2)), Double.parseDouble(fields.get(3)));
				send(sale != null ? "OK|" + sale.id : "EROARE|" + Labels.produsNecunoscut + fields.get(1));
			} else if ("STORNO".equals(command)) {
				send(restaurantActions.deleteSale(Integer.parseInt(fields.get(1))) ? "OK|" + fields.get(1) : "EROARE|" + Labels.vanzareNecunoscuta + fields.get(1));
			} else {
				send("EROARE|" + Labels.comandaGresita + line);
			}
		} catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
			Logger.logException(this, e);
			send("EROARE|" + Labels.comandaGresita + line);
		} finally {
			session.release();
		}
	}

	private String productByCode(String code) {
		try {
			PreparedStatement st = dao().productByCodeStatement;
			st.setString(1, code);
			ResultSet rs = st.executeQuery();
			boolean found = rs.next();
			BarcodeHandler barcodeHandler = RestLogic.getInstance().barcodeHandler;
			if (!found && barcodeHandler != null && barcodeHandler.handleBarcode(code) != null) {
				rs = st.executeQuery();
				found = rs.next();
			}
			String answer = found ? toLine(NativeOnlineDao.toProduct(rs)) : "EROARE|" + Labels.produsNecunoscut + code;
			rs.close();
			return answer;
		} catch (SQLException e) {
			Logger.logException(this, e);
			return "EROARE|" + e.getMessage();
		}
	}

	private NativeOnlineDao dao() {
		DbConnection connection = session.getConnection();
		if (session.findDao(NativeOnlineDao.class, connection) == null) {
			session.createDao(NativeOnlineDao.class.getName(), connection);
		}
		return (NativeOnlineDao) session.findDao(NativeOnlineDao.class, connection);
	}

	private static String toLine(Product p) {
		return "PLU|" + p.codBare + "|" + p.name + "|" + p.pret + "|" + p.cantitate + "|" + p.codDepartament + "|" + p.grupa + "|" + p.codTva + "|" + p.pretMaxim;
	}

	private void send(String line) {
		if (PortManager.getInstance().write(line)) {
			message("> " + line);
		} else {
			message(Labels.netrimis + line);
		}
	}

	private void message(String text) {
		Logger.logDebug(this, text);
		notifyObjectListeners(MESSAGE, text);
	}
}
