package ro.ixsanix.restaurant.logic;

/**
 * The restaurant's operations, as the modules (cash register link, delivery orders) call them: RestLogic.getActions().
 */
public interface RestaurantActions {

	/**
	 * Records the sale of a product, found by its code (products.cod_bare).
	 *
	 * @return the sale recorded, or null if no active product has this code
	 */
	Sale recordSale(String productCode, double quantity, double price);

	/**
	 * Deletes a recorded sale (storno).
	 *
	 * @return false if there is no such sale
	 */
	boolean deleteSale(int saleId);
}
