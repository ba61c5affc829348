/*
 * Starts the erpsales module with location and section arguments, builds its first panel by
 * reflection and checks which delivery orders the Livrari tab lists. An order is listed when it is
 * at a given location, is active and has a product from a listed section. With -marcajonly the
 * panel leaves out the client and price columns.
 */
package ro.ixsanix.restaurant.modules.erpsales;

import static unnamed.TestDb.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Hashtable;

import org.junit.jupiter.api.Test;

import ro.ixsanix.restaurant.gui.livrari.LivrariMainPanel;

import unnamed.PanelDescriptor;
import unnamed.RestaurantServices;

class ErpSalesTest {

	/**
	 * Each product gets its own subcategory under the given category (the section); its code
	 * serves as both label and barcode.
	 */
	private static String product(String sectie, String code) throws Exception {
		String sub = sql("insert into subcategories (label, id_category) values ('c', " + sectie + ") returning id");
		return sql("insert into products (label, cod_bare, id_subcategory) values ('" + code + "', '" + code + "', " + sub + ") returning id");
	}

	private static void order(long id, String location, boolean active, String items) throws Exception {
		// The items are written with single quotes, which become double quotes here.
		sql("insert into livrari_orders (id, id_location, active, order_json) values (" + id + ", " + location + ", " + active + ", '{\"id\":" + id
				+ ",\"client_first_name\":\"Ion\",\"remarks\":\"la poarta\",\"items\":[" + items.replace('\'', '"') + "]}') returning id");
	}

	private static LivrariMainPanel panel(Module module, String... args) throws Exception {
		module.start(args, new Hashtable());
		// The module's first panel descriptor names a class; it is built through its no-argument
		// constructor and loaded with doStuff().
		PanelDescriptor d = (PanelDescriptor) module.getPanels().iterator().next();
		LivrariMainPanel panel = (LivrariMainPanel) Class.forName(d.className).getConstructor().newInstance();
		panel.doStuff();
		return panel;
	}

	@Test
	void theLivrariTabListsTheActiveOrdersOfItsLocationsWithTheProductsOfItsSections() throws Exception {
		String sfx = "" + System.nanoTime();
		String here = sql("insert into locations (label) values ('Livrari') returning id");
		String elsewhere = sql("insert into locations (label) values ('Terasa') returning id");
		String kitchen = sql("insert into categories (label) values ('Bucatarie') returning id");
		product(kitchen, "pz" + sfx);
		product(sql("insert into categories (label) values ('Bar') returning id"), "cola" + sfx);
		String pizza = "{'product_code':'pz" + sfx + "','name':'Pizza','quantity':2,'price':30,'instructions':'fara ceapa'}";
		String cola = "{'product_code':'cola" + sfx + "','name':'Cola','quantity':1,'price':8}";
		// millis×100 plus 70 keeps these ids apart from the orders other tests insert; id to id+3
		// cover the cases below.
		long id = System.currentTimeMillis() * 100 + 70;
		order(id, here, true, pizza + "," + cola);
		// id+1 is at the other location, id+2 has only Bar items, and id+3 is inactive: none of
		// them shows in the first panel.
		order(id + 1, elsewhere, true, pizza);
		order(id + 2, here, true, cola);
		order(id + 3, here, false, pizza);

		Module module = new Module();
		LivrariMainPanel panel = panel(module, "-livrarilocations", here, "-livrarisectii", kitchen);
		assertEquals("Livrari", ((PanelDescriptor) module.getPanels().iterator().next()).title);
		assertEquals(1, panel.tm.getRowCount());
		// The items column lists only the kitchen Pizza, while the total, 68.00 = 2×30 + 8, still
		// counts the Cola.
		assertEquals(id + "/Ion/2 x Pizza (fara ceapa)/la poarta/68.00", panel.tm.getValueAt(0, 0) + "/" + panel.tm.getValueAt(0, 3) + "/"
				+ panel.tm.getValueAt(0, 6) + "/" + panel.tm.getValueAt(0, 7) + "/" + panel.tm.getValueAt(0, 8));

		// a station that only prepares the orders: no client and no prices; an ended order is no longer listed
		panel = panel(module, "-livrarilocations", here + "," + elsewhere, "-livrarisectii", kitchen, "-marcajonly", "true");
		// Four columns, without client and prices; both locations give the rows id and id+1.
		assertEquals(4, panel.tm.getColumnCount());
		assertEquals(2, panel.tm.getRowCount());
		assertEquals("2 x Pizza (fara ceapa)/la poarta", panel.tm.getValueAt(1, 2) + "/" + panel.tm.getValueAt(1, 3));
		RestaurantServices.closeOrder(id);
		panel.refreshData();
		// Once id is closed, only id+1 remains after refreshData().
		assertEquals(String.valueOf(id + 1), panel.tm.getValueAt(0, 0));
		assertEquals(1, panel.tm.getRowCount());
		// marcajOnly is static and stays set from the start above, so it is reset for later tests.
		LivrariMainPanel.marcajOnly = false;
	}
}
