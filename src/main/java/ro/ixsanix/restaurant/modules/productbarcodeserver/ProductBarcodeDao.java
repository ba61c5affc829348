/*
 * Looks up active products by barcode through one prepared statement built when the DAO is
 * constructed, and maps each result row to a ProductBarcodeBean. findByBarcode is synchronized
 * because every call rebinds the parameters of that shared statement.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import unnamed.DbConnection;
import unnamed.DaoBuilder;

public class ProductBarcodeDao implements DaoBuilder {
	private PreparedStatement statement;
  	private DbConnection database;
  	
  	@Override
	public void buildPreparedStatements(){
		// The barcode is bound twice, in the join and in the where clause, and the second
		// parameter selects the language of the unit label. Missing stock rows give -1 as stock id
		// and price, a missing unit label gives BUC, and only products with status 1 match.
		statement = database.prepareStatement("select products.label as nume_produs, short_label, sectie_label, subcategories.label as nume_categorie, categories.label as nume_sectie, products_barcodes.barcode as cod_bare, coalesce(messages.label, 'BUC') as unitate_masura, coalesce(stocks.id, -1) as unique_stock_id, coalesce(stocks.sell_price, -1) as pret_vanzare from products inner join products_barcodes on (products.id = products_barcodes.id_product and products_barcodes.barcode = ?) inner join subcategories on products.id_subcategory = subcategories.id inner join categories on subcategories.id_category = categories.id left outer join produse_finite on products.id = produse_finite.id_product left outer join stocks on produse_finite.id_stock = stocks.id left outer join units on stocks.id_unit = units.id left outer join keys on units.id_key = keys.id left outer join messages on (keys.id = messages.id_key and id_lang = ?) where products_barcodes.barcode = ? and products.status = 1"); 	
	}

	public ProductBarcodeDao(final DbConnection database) {
		this.database = database;
		
		// database must be assigned before this call, since building the statement uses it.
		buildPreparedStatements();
	}

	public final synchronized List<ProductBarcodeBean> findByBarcode(String barcode, boolean referenceOnly) throws SQLException {
		List<ProductBarcodeBean> rez = new ArrayList<ProductBarcodeBean>();
		
		statement.setString(1, barcode);
		// The language parameter is always 1.
		statement.setInt(2, 1);
		statement.setString(3, barcode);
		
		ResultSet result = statement.executeQuery();
		while (result.next()) {
			ProductBarcodeBean bean = new ProductBarcodeBean();
			
			bean.setBarcode(result.getString("cod_bare"));
			bean.setSectie(result.getString("nume_sectie"));
			bean.setCategorie(result.getString("nume_categorie"));
			bean.setNumeProdus(result.getString("nume_produs"));
			bean.setNumeSectie(result.getString("sectie_label"));
			bean.setNumeCasa(result.getString("short_label"));
			bean.setUnitateMasura(result.getString("unitate_masura"));
			bean.setLanguage("Romana");
			// In reference-only mode pret and idStock stay null and are left out of the JSON;
			// otherwise a product without stock gets pret -1.0 and idStock "-1" from the coalesce
			// defaults.
			if(!referenceOnly) {
				bean.setPret(result.getDouble("pret_vanzare"));
				bean.setIdStock(result.getInt("unique_stock_id") + "");
			}
			
			rez.add(bean);
		}
		result.close();
		
		return rez;
	}
}
