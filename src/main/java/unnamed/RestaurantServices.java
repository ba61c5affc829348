package unnamed;

import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;
import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.livrariordersimport.Item;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderList;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

/**
 * The delivery platform's orders. The platform is a server: the program asks it for its orders (GET on the URL of
 * the setting livrariOrdersUrl, answered with an OrderList) at the start and then every minute. An order not seen
 * before is kept in livrari_orders, at the first location of the Livrari panel, and its items are recorded as sales.
 */
public final class RestaurantServices {
	public static final String URL_SETTING = "livrariOrdersUrl";
	private static final long PERIOD = TimeUtils.ONE_MINUTE;

	private RestaurantServices() {
	}

	public static void start() {
		String url = SettingsProvider.getInstance().getString(URL_SETTING);
		DbSession.getInstance().release();
		// Without the setting no timer is started, so orders are not imported until the next
		// start.
		if (!Validators.correctString(url)) {
			Logger.logError(RestaurantServices.class.getName(), "Setarea " + URL_SETTING + " lipseste: comenzile nu se importa");
			return;
		}
		new Timer(true).schedule(new TimerTask() {
			@Override
			public void run() {
				// Runtime exceptions are caught here because one escaping a TimerTask stops the
				// Timer, and with it every later import.
				try {
					importOrders();
				} catch (RuntimeException e) {
					Logger.logException(RestaurantServices.class.getName(), e);
				}
			}
		}, 0, PERIOD);
	}

	/**
	 * Asks the platform for its orders and keeps the new ones; an item whose product is unknown is kept with its
	 * order, but no sale is recorded for it.
	 *
	 * @return the number of new orders
	 */
	public static synchronized int importOrders() {
		DbSession session = DbSession.getInstance();
		int imported = 0;
		try {
			OrderList list;
			try (Reader reader = new InputStreamReader(new URL(SettingsProvider.getInstance().getString(URL_SETTING)).openStream(), StandardCharsets.UTF_8)) {
				list = AppUtils.gson.fromJson(reader, OrderList.class);
			}
			// The location id must be a number; with no locations it is stored as NULL.
			String location = LivrariMainPanel.locations.isEmpty() ? null : LivrariMainPanel.locations.get(0);
			for (int i = 0; list != null && list.getOrders() != null && i < list.getOrders().size(); i++) {
				Order order = list.getOrders().get(i);
				PreparedStatement st = session.getConnection().prepareStatement(
						"insert into livrari_orders (id, id_location, order_json) values (?, ?, ?) on conflict (id) do nothing");
				st.setLong(1, order.getId());
				st.setObject(2, location == null ? null : Integer.valueOf(location), Types.INTEGER);
				st.setString(3, AppUtils.gson.toJson(order));
				boolean added = st.executeUpdate() > 0;
				st.close();
				// Each order is committed on its own before its sales are recorded. A failure
				// stops the rest of the list, and those orders come in the next run.
				session.commit();
				if (added) {
					imported++;
					recordSales(order);
				}
			}
		} catch (IOException e) {
			Logger.logException(RestaurantServices.class.getName(), e);
		} catch (SQLException e) {
			Logger.logException(RestaurantServices.class.getName(), e);
		} catch (JsonParseException e) {
			Logger.logException(RestaurantServices.class.getName(), e);
		} finally {
			session.release();
		}
		if (imported > 0) {
			Logger.logDebug(RestaurantServices.class.getName(), "Comenzi importate: " + imported);
		}
		return imported;
	}

	private static void recordSales(Order order) {
		for (int i = 0; order.getItems() != null && i < order.getItems().size(); i++) {
			Item item = order.getItems().get(i);
			double price = item.getPrice() != null ? item.getPrice().doubleValue() : 0;
			if (RestLogic.getActions().recordSale(item.getProduct_code(), item.getQuantity(), price) == null) {
				Logger.logError(RestaurantServices.class.getName(), "Comanda " + order.getId() + ": nu s-a inregistrat vanzarea pentru " + item.getName());
			}
		}
	}

	/**
	 * @param locations location ids (strings); empty: the orders of all locations
	 * @return the active orders (Order, with the date they were imported), oldest first
	 */
	public static Vector getOrders(Vector locations) {
		Vector orders = new Vector();
		DbSession session = DbSession.getInstance();
		try {
			// Each location must be a numeric string.
			Integer[] ids = new Integer[locations.size()];
			int n = 0;
			for (Iterator it = locations.iterator(); it.hasNext();) {
				ids[n++] = Integer.valueOf((String) it.next());
			}
			PreparedStatement st = session.getConnection().prepareStatement(
					"select data, order_json from livrari_orders where active and (? or id_location = any (?)) order by data, id");
			// True when no locations are given, which makes the query return the active orders of
			// all locations, including those with no location.
			st.setBoolean(1, n == 0);
			st.setArray(2, session.getConnection().getConnection().createArrayOf("int4", ids));
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Order order = AppUtils.gson.fromJson(rs.getString("order_json"), Order.class);
				order.setDateadded(rs.getTimestamp("data"));
				orders.add(order);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(RestaurantServices.class.getName(), e);
		} finally {
			session.release();
		}
		return orders;
	}

	/**
	 * Ends an order: the Livrari panel no longer lists it.
	 */
	public static void closeOrder(long id) {
		DbSession session = DbSession.getInstance();
		try {
			// The row is kept; an unknown id changes nothing.
			PreparedStatement st = session.getConnection().prepareStatement("update livrari_orders set active = false where id = ?");
			st.setLong(1, id);
			st.executeUpdate();
			st.close();
			session.commit();
		} catch (SQLException e) {
			Logger.logException(RestaurantServices.class.getName(), e);
		} finally {
			session.release();
		}
	}
}
