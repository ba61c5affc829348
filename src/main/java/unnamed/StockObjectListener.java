package unnamed;

import ro.ixsanix.restaurant.logic.Sale;
import ro.ixsanix.stocks.StockLogic;

/**
 * simplestocks: a deleted sale puts back the stock of what was sold.
 */
public class StockObjectListener implements ObjectListener {

	public void objectChanged(int eventId, Object data) {
		Sale sale = (Sale) data;
		StockContext.getInstance().stockSource.update(StockLogic.getInstance().changeStock(sale.idProduct, sale.quantity));
	}
}
