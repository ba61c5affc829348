/*
 * Polls the sap folder under the home folder on a daemon timer: each tick first imports the JSON
 * batches waiting in import, in file-name order, then exports the delivery orders not yet sent. A
 * batch is parsed, stored into products, barcodes and sap_products, committed, and moved to
 * processed; a caught read, parse or SQL failure skips the commit and moves it to error. The
 * export reads the VAT quotas known from sap_products, turns each unexported order into a file in
 * export and marks it sent, committing once per order. The SQL goes through the DbSession's
 * connection via prepare and update.
 */
package unnamed;

import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportOrderTotal;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.export.ErpSapByRpssExportSaleItem;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssCategory;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssEanCode;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssProduct;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssProductType;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssUnit;
import ro.ixsanix.restaurant.modules.livrariordersimport.Item;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.stocks.StockLogic;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Logger;

/**
 * The link with SAP: files in the folder sap of the home folder, looked at every minute.
 * SAP puts its batches (ErpSapByRpssBatch, JSON) in sap/import: each is stored into the products (product type =
 * section, category = product category, EAN codes = barcodes, first price = sell price), then moved to
 * sap/import/processed, or to sap/import/error if it cannot be read or stored.
 * Each delivery order goes to SAP once, as sap/export/order_[id].json: {"orderId", "orderUUID", "items": its lines
 * (ErpSapByRpssExportSaleItem), "total": its totals per VAT quota (ErpSapByRpssExportOrderTotal)}.
 */
public final class ErpSapByRpssService extends TimerTask {
	/**
	 * Delay between runs; the first run starts at once, since init schedules with delay 0.
	 */
	private static final long PERIOD = TimeUtils.ONE_MINUTE;

	private final File importDir;
	private final File exportDir;

	/**
	 * Creating processed and error also creates import as their parent, so run finds the folder
	 * from the first tick.
	 */
	public ErpSapByRpssService(File dir) {
		importDir = new File(dir, "import");
		exportDir = new File(dir, "export");
		new File(importDir, "processed").mkdirs();
		new File(importDir, "error").mkdirs();
		exportDir.mkdirs();
	}

	public static void init() {
		// A daemon Timer runs each tick on its single thread, so runs never overlap and the timer
		// does not keep the program alive on exit.
		new Timer(true).schedule(new ErpSapByRpssService(new File(XmlLauncher.homeDir, "sap")), 0, PERIOD);
	}

	@Override
	public void run() {
		File[] files = importDir.listFiles((dir, name) -> name.endsWith(".json"));
		// Sorting by name fixes the import order, so when two batches carry the same product code,
		// the data of the later name stays.
		Arrays.sort(files);
		for (int i = 0; i < files.length; i++) {
			importBatch(files[i]);
		}
		// Exports run after the imports of the same tick.
		exportOrders();
	}

	private void importBatch(File file) {
		DbSession session = DbSession.getInstance();
		// Starts as error so that a caught failure before the commit sends the batch there; it
		// becomes processed only after the commit.
		String folder = "error";
		try {
			try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
				ErpSapByRpssBatch batch = AppUtils.gson.fromJson(reader, ErpSapByRpssBatch.class);
				// Gson gives null for an empty file; treating that as a parse failure sends the
				// file to error.
				if (batch == null) {
					throw new JsonParseException("Lot SAP gol: " + file.getName());
				}
				store(batch);
			}
			// The commit comes after the reader is closed and before the listeners are told, so
			// they see the stored products.
			session.commit();
			folder = "processed";
			Logger.logDebug(this, "Lot SAP importat: " + file.getName());
			RestLogic.getInstance().notifyObjectListeners(RestLogic.PRODUCTS_CHANGED, null);
			StockLogic.getInstance().notifyObjectListeners(StockLogic.STOCKS_UPDATED, null);
		} catch (IOException e) {
			Logger.logException(this, e);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} catch (JsonParseException e) {
			Logger.logException(this, e);
		} finally {
			// Released on every path, including after a failure without a commit.
			session.release();
		}
		try {
			// REPLACE_EXISTING lets a batch overwrite an earlier one with the same name; without
			// it the move would fail, and the file would stay in import and be read again each
			// minute.
			Files.move(file.toPath(), new File(new File(importDir, folder), file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			Logger.logException(this, e);
		}
	}

	/**
	 * Adds or updates each product of the batch (found by its SAP code, products.cod_bare), in the section of its
	 * type and the category of its category, adding those that are missing.
	 */
	private void store(ErpSapByRpssBatch batch) throws SQLException {
		// Maps type code to type name; a product whose type is not listed gets the bare code as
		// its section name, e.g. type Z1 with no entry gives section Z1.
		Map<String, String> types = new HashMap<String, String>();
		// A null list is read as empty; the null check is repeated before each index.
		for (int i = 0; batch.getPROUDUCT_TYPES() != null && i < batch.getPROUDUCT_TYPES().size(); i++) {
			ErpSapByRpssProductType type = batch.getPROUDUCT_TYPES().get(i);
			types.put(type.getPRODUCT_TYPE(), type.getPRODUCT_TYPE_NAME());
		}
		Map<String, String> categories = new HashMap<String, String>();
		for (int i = 0; batch.getPRODUCT_CATS() != null && i < batch.getPRODUCT_CATS().size(); i++) {
			ErpSapByRpssCategory category = batch.getPRODUCT_CATS().get(i);
			categories.put(category.getCATEGORY_CODE(), category.getCATEGORY_NAME());
		}
		for (int i = 0; batch.getPRODUCTS() != null && i < batch.getPRODUCTS().size(); i++) {
			ErpSapByRpssProduct product = batch.getPRODUCTS().get(i);
			String sectie = types.getOrDefault(product.getPRODUCT_TYPE(), product.getPRODUCT_TYPE());
			String categorie = categories.getOrDefault(product.getCATEGORY_CODE(), product.getCATEGORY_CODE());
			// Only the first price counts; a product with no prices gets a null price.
			Double price = product.getPRICES() == null || product.getPRICES().isEmpty() ? null : Double.valueOf(product.getPRICES().get(0).getVALOARE_PRET());

			StockLogic stocks = StockLogic.getInstance();
			int idCategorie = stocks.findCategory(sectie, true, categorie, true);
			int idProduct = stocks.updateProduct(product.getPRODUCT_CODE(), product.getPRODUCT_NAME(), idCategorie, price);
			// A non-negative id means updateProduct found the product by its code; its barcodes
			// are cleared so the batch's EAN list replaces them instead of adding to them.
			if (idProduct >= 0) {
				update("delete from products_barcodes where id_product = ?", idProduct);
			} else {
				// Otherwise the product is added, and its new id receives the barcodes.
				idProduct = stocks.addProduct(product.getPRODUCT_CODE(), product.getPRODUCT_NAME(), idCategorie, price, true);
			}
			for (int j = 0; product.getEAN13() != null && j < product.getEAN13().size(); j++) {
				ErpSapByRpssEanCode ean = product.getEAN13().get(j);
				update("insert into products_barcodes (id_product, barcode) values (?, ?)", idProduct, ean.getBAR_CODE_EAN13());
			}
			// The upsert keyed on cod_bare keeps one row per product code with the latest unit and
			// VAT quota, which toSap reads back.
			update("insert into sap_products (cod_bare, main_unit, cota_tva) values (?, ?, ?) on conflict (cod_bare)"
					+ " do update set main_unit = excluded.main_unit, cota_tva = excluded.cota_tva", product.getPRODUCT_CODE(), product.getMAIN_UNIT(), product.getCOTA_TVA());
		}
	}

	private void exportOrders() {
		DbSession session = DbSession.getInstance();
		try {
			List<Integer> quotas = new ArrayList<Integer>();
			// Distinct quotas in ascending order, rounded to whole numbers (19.0 gives 19, 9.4
			// gives 9); they seed the totals of each order.
			PreparedStatement st = prepare("select distinct cota_tva from sap_products where cota_tva is not null order by 1");
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				quotas.add(Integer.valueOf((int) Math.round(rs.getDouble(1))));
			}
			st.close();
			// Unexported orders, lowest id first.
			st = prepare("select order_json from livrari_orders where not sap_exported order by id");
			rs = st.executeQuery();
			while (rs.next()) {
				Order order = AppUtils.gson.fromJson(rs.getString(1), Order.class);
				// The file is written before the order is marked; if marking fails, the order
				// stays unexported and is written again on the next run.
				FileUtils.writeTextToFile(new File(exportDir, "order_" + order.getId() + ".json").getPath(), AppUtils.gson.toJson(toSap(order, quotas)));
				update("update livrari_orders set sap_exported = true where id = ?", order.getId());
				// Committing after each order keeps every mark already made even if a later order
				// fails.
				session.commit();
			}
			st.close();
		} catch (IOException e) {
			Logger.logException(this, e);
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
	}

	/**
	 * The order's lines and totals for SAP; a line's VAT quota is its item's, else that of its product in SAP, else 0.
	 */
	private static Map<String, Object> toSap(Order order, List<Integer> quotas) throws SQLException {
		List<ErpSapByRpssExportSaleItem> lines = new ArrayList<ErpSapByRpssExportSaleItem>();
		ErpSapByRpssExportOrderTotal total = new ErpSapByRpssExportOrderTotal();
		// The totals are seeded with the quotas read in exportOrders before any line is added.
		total.initializeOrderTotalsPerVatWithZeroes(quotas);
		for (int i = 0; order.getItems() != null && i < order.getItems().size(); i++) {
			Item item = order.getItems().get(i);
			ErpSapByRpssExportSaleItem line = new ErpSapByRpssExportSaleItem();
			// Line numbers start at 1.
			line.setIndex(i + 1);
			line.setSapMaterialCode(item.getProduct_code());
			line.setProductName(item.getName());
			line.setQty(item.getQuantity());
			// A missing price counts as 0, and a missing original price falls back to the price,
			// which gives no discount. For example, original 12.5, price 10 and quantity 3 give
			// values 37.5 and 30 and a discount of 7.5.
			double price = item.getPrice() != null ? item.getPrice().doubleValue() : 0;
			double original = item.getOriginal_price() != null ? item.getOriginal_price().doubleValue() : price;
			line.setOriginalPricePerUnitWithVAT(original);
			line.setOriginalValueWithVAT(RoundingUtils.roundDecimals(original * item.getQuantity(), 2));
			line.setDiscountedPricePerUnitWithVAT(price);
			line.setDiscountedValueWithVAT(RoundingUtils.roundDecimals(price * item.getQuantity(), 2));
			line.setDiscountWithVAT(RoundingUtils.roundDecimals(line.getOriginalValueWithVAT() - line.getDiscountedValueWithVAT(), 2));
			// The item's own VAT wins; only when it is null is the rounded quota from sap_products
			// used, and with neither the quota is 0.
			Integer vat = item.getVatPercent();
			PreparedStatement st = prepare("select main_unit, cota_tva from sap_products where cod_bare = ?", item.getProduct_code());
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				// The unit comes only from sap_products, so a product code that is not there gets
				// no unit.
				line.setSapUnitCode(new ErpSapByRpssUnit(rs.getString(1)));
				if (vat == null && rs.getObject(2) != null) {
					vat = Integer.valueOf((int) Math.round(rs.getDouble(2)));
				}
			}
			st.close();
			int quota = vat != null ? vat.intValue() : 0;
			line.setVatQuota(String.valueOf(quota));
			// The total of each quota sums the discounted line values.
			total.addValue(quota, line.getDiscountedValueWithVAT());
			lines.add(line);
		}
		// LinkedHashMap keeps the key order orderId, orderUUID, items, total in the written JSON.
		Map<String, Object> sap = new LinkedHashMap<String, Object>();
		sap.put("orderId", Long.valueOf(order.getId()));
		sap.put("orderUUID", order.getOrderUUID());
		sap.put("items", lines);
		sap.put("total", total);
		return sap;
	}

	/**
	 * Both helpers use the connection of the current DbSession, so their statements join the
	 * transaction that importBatch and exportOrders commit.
	 */
	private static PreparedStatement prepare(String sql, Object... params) throws SQLException {
		return DbSession.getInstance().getConnection().prepareStatement(sql, params);
	}

	private static void update(String sql, Object... params) throws SQLException {
		DbSession.getInstance().getConnection().update(sql, params);
	}
}
