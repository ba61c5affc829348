package ro.ixsanix.restaurant.logic;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.Vector;

import ro.prinezo.android.foodtablet.dao.Location;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AbstractModule;
import unnamed.Agent;
import unnamed.AgentRegistry;
import unnamed.BarcodeHandler;
import unnamed.DbSession;
import unnamed.Labels;

/**
 * The restaurant's logic: its operations (getActions()), its locations, and the events the modules listen to.
 */
public final class RestLogic extends AbstractModule implements RestaurantActions {
	/** a sale was recorded; data: the Sale */
	public static final int SALE_RECORDED = 6;
	/** a recorded sale was deleted; data: the Sale */
	public static final int SALE_DELETED = 104;
	/** products were added or changed (product import); data: null */
	public static final int PRODUCTS_CHANGED = 105;
	/** a card reader (a module added with addModule) read a card; data: the card number */
	public static final int CARD_READ = 7;

	/**
	 * Created eagerly: getInstance() and getActions() always hand out this same object.
	 */
	private static final RestLogic instance = new RestLogic();

	private final Vector<AbstractModule> modules = new Vector<AbstractModule>();

	/** what a scanned barcode is handed to (productbarcodeclient installs it) */
	public BarcodeHandler barcodeHandler;

	private RestLogic() {
	}

	public static RestLogic getInstance() {
		return instance;
	}

	public static RestaurantActions getActions() {
		return instance;
	}

	/**
	 * Keeps a module that works with the restaurant (e.g. a card reader): the cards it reads are handled by cardRead.
	 */
	public void addModule(AbstractModule module) {
		modules.add(module);
		// A module that fires CARD_READ must pass the card number as a String; any other data type
		// fails the cast in this listener.
		module.addObjectListener((eventId, data) -> cardRead((String) data), CARD_READ);
	}

	/**
	 * A card was read: the staff member who owns it is written in the user-action log.
	 *
	 * @return the staff member, or null if the card is nobody's
	 */
	public Agent cardRead(String card) {
		// Every exit path goes through release(), which rolls back anything not committed, so an
		// unknown card writes nothing.
		DbSession session = DbSession.getInstance();
		try {
			Agent agent = AgentRegistry.getInstance().findByCard(card);
			if (agent == null) {
				Logger.logWarning(this, "Card necunoscut: " + card);
				return null;
			}
			PreparedStatement st = session.getConnection().prepareStatement("insert into user_log (id_agent, operatie) values (?, ?)");
			st.setInt(1, agent.id);
			st.setString(2, Labels.cardCitit + card);
			st.executeUpdate();
			st.close();
			// Commit before returning: release() in finally would otherwise roll the log row back.
			session.commit();
			return agent;
		} catch (SQLException e) {
			Logger.logException(this, e);
			return null;
		} finally {
			session.release();
		}
	}

	public Vector getLocations(int status) {
		// Rows come back in id order, one Location per row.
		return findLocations("select id, label, status from locations where status = ? order by id", status);
	}

	/**
	 * @param ids location ids (strings); ids with no location are left out
	 */
	public Vector getLocationsByIds(Vector ids) {
		Vector locations = new Vector();
		for (Iterator it = ids.iterator(); it.hasNext();) {
			// Each id must be a numeric string; otherwise parseInt throws and no list is returned.
			locations.addAll(findLocations("select id, label, status from locations where id = ?", Integer.parseInt((String) it.next())));
		}
		return locations;
	}

	/**
	 * Never returns null. After an SQLException it returns the rows read so far, possibly none.
	 */
	private Vector findLocations(String sql, int param) {
		Vector locations = new Vector();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql);
			st.setInt(1, param);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				// A location is active only when its status is exactly 1.
				Location location = new Location(rs.getString("label"), rs.getInt("status") == 1, null, null);
				location.setId(Integer.valueOf(rs.getInt("id")));
				locations.add(location);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			DbSession.getInstance().release();
		}
		return locations;
	}

	public Sale recordSale(String productCode, double quantity, double price) {
		DbSession session = DbSession.getInstance();
		try {
			// Only products with status 1 can be sold by code.
			PreparedStatement st = session.getConnection().prepareStatement("select id from products where cod_bare = ? and status = 1");
			st.setString(1, productCode);
			ResultSet rs = st.executeQuery();
			if (!rs.next()) {
				st.close();
				Logger.logError(this, "Produs necunoscut: " + productCode);
				return null;
			}
			Sale sale = new Sale();
			sale.idProduct = rs.getInt(1);
			sale.quantity = quantity;
			sale.price = price;
			st.close();
			st = session.getConnection().prepareStatement("insert into sales (id_product, quantity, price) values (?, ?, ?) returning id");
			st.setInt(1, sale.idProduct);
			st.setDouble(2, quantity);
			st.setDouble(3, price);
			rs = st.executeQuery();
			rs.next();
			sale.id = rs.getInt(1);
			st.close();
			// Listeners are notified before the commit. If the commit then throws, they have
			// already seen a sale whose insert release() rolls back.
			notifyObjectListeners(SALE_RECORDED, sale);
			session.commit();
			return sale;
		} catch (SQLException e) {
			Logger.logException(this, e);
			return null;
		} finally {
			session.release();
		}
	}

	public boolean deleteSale(int saleId) {
		DbSession session = DbSession.getInstance();
		try {
			// "returning" hands back the deleted row in the same statement, so the SALE_DELETED
			// event carries the sale's values.
			PreparedStatement st = session.getConnection().prepareStatement("delete from sales where id = ? returning id_product, quantity, price");
			st.setInt(1, saleId);
			ResultSet rs = st.executeQuery();
			if (!rs.next()) {
				st.close();
				return false;
			}
			Sale sale = new Sale();
			sale.id = saleId;
			sale.idProduct = rs.getInt("id_product");
			sale.quantity = rs.getDouble("quantity");
			sale.price = rs.getDouble("price");
			st.close();
			notifyObjectListeners(SALE_DELETED, sale);
			session.commit();
			return true;
		} catch (SQLException e) {
			Logger.logException(this, e);
			return false;
		} finally {
			session.release();
		}
	}
}
