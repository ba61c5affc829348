/*
 * One row of the stocks table. from copies id, label, quantity and sell_price from the result
 * set's current row, so the caller must have moved the cursor onto a row first.
 */
package ro.ixsanix.stocks;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * A stock item (table stocks) and its current quantity.
 */
public final class StockItem {
	public int id;
	public String label;
	public double quantity;
	public double sellPrice;

	public static StockItem from(ResultSet rs) throws SQLException {
		StockItem item = new StockItem();
		item.id = rs.getInt("id");
		item.label = rs.getString("label");
		item.quantity = rs.getDouble("quantity");
		item.sellPrice = rs.getDouble("sell_price");
		return item;
	}
}
