package ro.ixsanix.restaurant.logic;

/**
 * A sale recorded in table sales: the data of RestLogic's sale events.
 */
public final class Sale {
	public int id;
	public int idProduct;
	public double quantity;
	public double price;
}
