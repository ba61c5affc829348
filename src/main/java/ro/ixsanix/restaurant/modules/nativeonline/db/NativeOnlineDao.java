/*
 * Prepares two queries over active products (status = 1), joined to their subcategory and VAT
 * rows: one filters by product id, the other by barcode. Both are prepared once in the constructor
 * and reused; each call rebinds the parameters. toProduct turns one result row into a Product, and
 * findProducts runs the id query and collects the rows.
 */
package ro.ixsanix.restaurant.modules.nativeonline.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import unnamed.DbConnection;
import unnamed.DaoBuilder;
import unnamed.QueryStringEncoder;
import unnamed.Product;

public class NativeOnlineDao implements DaoBuilder {
    private DbConnection connection;
    private PreparedStatement productsStatement;
    public PreparedStatement productByCodeStatement;

    public NativeOnlineDao(final DbConnection dbConnection) {
        connection = dbConnection;
        buildPreparedStatements();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void buildPreparedStatements() {
        // begin producte
        final StringBuilder productsQuery = new StringBuilder(256);
        productsQuery.append("select ");

        productsQuery.append("products.id as id_product, ");
        productsQuery.append("cod_bare, ");
        productsQuery.append("products.label as product_name, ");
        productsQuery.append("subcategories.cod_departament, ");
        productsQuery.append("subcategories.id as grupa, ");
        productsQuery.append("tva.casa_marcat as cod_tva ");

        productsQuery.append("from products ");
        productsQuery.append("inner join subcategories on products.id_subcategory = subcategories.id ");
        productsQuery.append("inner join tva on subcategories.id_tva = tva.id ");

        productsQuery.append("where products.status = 1");
        // Passing -1 disables the id filter. findProducts(-1) returns every active product, while
        // findProducts(7) returns at most the one whose products.id is 7.
        productsStatement = connection.prepareStatement(  productsQuery.toString() + " and " + "(products.id = ? or ? = -1)");
        // end produse
        productByCodeStatement = connection.prepareStatement(  productsQuery.toString() + " and " + "products.cod_bare = ?");

    }

    public static Product toProduct(final ResultSet rs) throws SQLException {
        // A null product_name throws NullPointerException at toUpperCase.
        final String productName = QueryStringEncoder.fit(18, rs.getString("product_name").toUpperCase(), ' ', false);
        // Apart from the row values, the constructor gets fixed constants, so every product
        // receives the same values in those positions.
        final Product product = new Product(rs.getString("cod_bare"), productName,
                "-1", "3000", rs.getString("cod_departament"), rs.getString("grupa"), rs.getString("cod_tva"), 3000.0);
        // The id is not a constructor argument, so it is set afterwards from id_product.
        product.id = rs.getInt("id_product");
        return product;
    }

    public final Vector findProducts(int grupa) throws SQLException {
        final Vector<Product> products = new Vector<Product>();

        // Both placeholders get the same value, which the "or ? = -1" clause relies on.
        productsStatement.setInt(1, grupa);
        productsStatement.setInt(2, grupa);
        final ResultSet rs = productsStatement.executeQuery();
        while(rs.next()) {
            products.add(toProduct(rs));
        }
        rs.close();
        return products;
    }
}
