/*
 * Reads festive events, their servings and their products through DbSession's connection and turns
 * them into row objects for the festive tables. Each query method catches SQLException, logs it
 * and returns the rows read so far, so callers get an empty or partial Vector instead of an error.
 * getServingRows joins two queries: it first maps every product and serving quantity, then walks
 * the PRODUCTS query.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The festive (banquet) events: their servings, the normed quantities of their products and their consumption.
 */
public final class FestiveService {
	private static final FestiveService instance = new FestiveService();
	/**
	 * One row per product of the event: the left join keeps products with no quantities, and
	 * coalesce turns their missing sum into 0. Grouping by p.id sums a product's quantities over
	 * all servings. Rows are ordered by name, with the id breaking ties.
	 */
	private static final String PRODUCTS = "select p.id, p.produs, coalesce(sum(q.cantitate), 0), p.cant_normala, p.pret_inreg, p.pret_nou, p.cant_consumata"
			+ " from festive_products p left join festive_quantities q on q.id_product = p.id where p.id_event = ? group by p.id order by p.produs, p.id";

	private FestiveService() {
	}

	public static FestiveService getInstance() {
		return instance;
	}

	/**
	 * @return the events (FestiveEvent), the latest first
	 */
	public Vector getEvents() {
		Vector result = new Vector();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("select id, name, data from festive_events order by data desc, id desc");
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				FestiveEvent e = new FestiveEvent();
				e.id = rs.getInt(1);
				e.name = rs.getString(2);
				e.data = rs.getDate(3);
				result.add(e);
			}
			st.close();
		} catch (SQLException e) {
			// The error is logged and the events read before it are still returned.
			Logger.logException(this, e);
		}
		return result;
	}

	/**
	 * @return the servings (Serving) of the event, in their order
	 */
	public Vector getServings(int idEvent) {
		Vector result = new Vector();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("select id, name from festive_servings where id_event = ? order by id");
			st.setInt(1, idEvent);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Serving s = new Serving();
				s.id = rs.getInt(1);
				s.name = rs.getString(2);
				result.add(s);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return result;
	}

	/**
	 * @return a FestiveProductRow for each product of the event, with its quantity in each serving (0 where it has none)
	 */
	public Vector getServingRows(int idEvent) {
		Vector result = new Vector();
		Vector servings = getServings(idEvent);
		try {
			// Keyed by "productId/servingId"; product 7 in serving 3 gives "7/3". A repeated pair
			// keeps the last quantity read.
			Hashtable quantities = new Hashtable();
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("select q.id_product, q.id_serving, q.cantitate"
					+ " from festive_quantities q join festive_products p on p.id = q.id_product where p.id_event = ?");
			st.setInt(1, idEvent);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				quantities.put(rs.getInt(1) + "/" + rs.getInt(2), Double.valueOf(rs.getDouble(3)));
			}
			st.close();
			st = DbSession.getInstance().getConnection().prepareStatement(PRODUCTS);
			st.setInt(1, idEvent);
			rs = st.executeQuery();
			while (rs.next()) {
				Vector cantitati = new Vector();
				// One entry per serving, in getServings order, so columns line up across all
				// products; a product with no quantity in a serving gets 0.
				for (int i = 0; i < servings.size(); i++) {
					ServingQuantity q = new ServingQuantity();
					Double c = (Double) quantities.get(rs.getInt(1) + "/" + ((Serving) servings.get(i)).id);
					q.cantitate = c == null ? 0 : c.doubleValue();
					cantitati.add(q);
				}
				// The summed column 3 is not passed, because FestiveProductRow adds up the
				// per-serving quantities itself.
				result.add(new FestiveProductRow(rs.getString(2), cantitati, rs.getDouble(4), rs.getDouble(5), rs.getDouble(6)));
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return result;
	}

	/**
	 * @return a ProductConsumption for each product of the event
	 */
	public Vector getConsumptionRows(int idEvent) {
		Vector result = new Vector();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(PRODUCTS);
			st.setInt(1, idEvent);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				// Here the summed quantity (column 3) and the consumed quantity (column 7) go
				// straight into the row.
				result.add(new ProductConsumption(rs.getString(2), rs.getDouble(3), rs.getDouble(4), rs.getDouble(5), rs.getDouble(6), rs.getDouble(7)));
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return result;
	}
}
