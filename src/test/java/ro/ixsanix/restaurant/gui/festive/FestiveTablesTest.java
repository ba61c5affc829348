/*
 * Checks three festive-event tables against one event built in the database. The event has two
 * servings, two products (each with normal quantity, registered price, new price and consumed
 * quantity), and the quantity of each product per serving. Each test builds a table for the event,
 * loads it with doStuff and compares its rows as cells joined by |. Teardown deletes the event row
 * and commits.
 */
package ro.ixsanix.restaurant.gui.festive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.sql.ResultSet;

import javax.swing.table.TableModel;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.DbSession;
import unnamed.FestiveService;

class FestiveTablesTest {
	private int event;

	@BeforeEach
	void insertEvent() throws Exception {
		event = insert("insert into festive_events (name, data) values ('Nunta', '2001-06-01') returning id");
		int aperitiv = insert("insert into festive_servings (id_event, name) values (" + event + ", 'Aperitiv') returning id");
		int fel = insert("insert into festive_servings (id_event, name) values (" + event + ", 'Fel principal') returning id");
		// Friptura: only in the main course; Salata: in both, nothing consumed yet
		int friptura = insert("insert into festive_products (id_event, produs, cant_normala, pret_inreg, pret_nou, cant_consumata)"
				+ " values (" + event + ", 'Friptura', 12, 30, 25, 8) returning id");
		int salata = insert("insert into festive_products (id_event, produs, cant_normala, pret_inreg, pret_nou, cant_consumata)"
				+ " values (" + event + ", 'Salata', 6, 10, 12, 0) returning id");
		// Three (product, serving, quantity) rows; "returning 0" gives insert() a result to read.
		insert("insert into festive_quantities values (" + friptura + ", " + fel + ", 10), (" + salata + ", " + aperitiv + ", 5), ("
				+ salata + ", " + fel + ", 2.5) returning 0");
		DbSession.getInstance().commit();
	}

	@AfterEach
	void deleteEvent() throws Exception {
		DbSession.getInstance().getConnection().prepareStatement("delete from festive_events where id = " + event).executeUpdate();
		DbSession.getInstance().commit();
	}

	@Test
	void servingsTableShowsQuantityPerServingAndNormedAndNormalValues() {
		FestiveTabel1 t = new FestiveTabel1(FestiveService.getInstance().getServings(event), event);
		t.doStuff();
		TableModel tm = FestiveTabel1.getTableModel(t);
		assertEquals("Produs|Aperitiv|Fel principal|C Normata|C Normala|Pret inreg|Val inreg normata|Pret nou|Val pret nou normata"
				+ "|Dif val normata|Val pret inreg normala|Val pret nou normala|Diff val normala", names(tm));
		// Friptura: normed 10 = 0+10; 300 = 10×30, 250 = 10×25, -50 = 250−300; normal 360 = 12×30,
		// 300 = 12×25, -60 = 300−360.
		assertEquals("Friptura|0|10|10|12|30.00|300.00|25.00|250.00|-50.00|360.00|300.00|-60.00", row(tm, 0));
		// Salata: normed 7.5 = 5+2.5; 75 = 7.5×10, 90 = 7.5×12, 15 = 90−75; normal 60 = 6×10, 72 =
		// 6×12, 12 = 72−60.
		assertEquals("Salata|5|2.5|7.5|6|10.00|75.00|12.00|90.00|15.00|60.00|72.00|12.00", row(tm, 1));
	}

	@Test
	void consumptionTableShowsDerivedPriceAndTotals() {
		FestiveTabel2 t = new FestiveTabel2(event);
		t.doStuff();
		TableModel tm = FestiveTabel2.getTableModel(t);
		// After the eleven columns shared with the first table: consumed 8, derived price 31.25 =
		// 250/8, 250 = 8×31.25, registered price 30, 240 = 8×30, difference 10.
		assertEquals("Friptura|10|12|30.00|300.00|25.00|250.00|-50.00|360.00|300.00|-60.00|8|31.25|250.00|30.00|240.00|10.00", row(tm, 0));
		// With nothing consumed, the derived price shows 0.00 and both consumed values show 0.
		assertEquals("Salata|7.5|6|10.00|75.00|12.00|90.00|15.00|60.00|72.00|12.00|0|0.00|0.00|10.00|0.00|0.00", row(tm, 1));
		// Column sums: 375 = 300+75, 340 = 250+90, 420 = 360+60, 372 = 300+72, -48 = -60+12; 250,
		// 240 and 10 come from Friptura alone.
		assertEquals("375.0 340.0 420.0 372.0 -48.0 250.0 240.0 10.0", FestiveTabel2.getTotal6(t) + " " + FestiveTabel2.getTotal8(t) + " "
				+ FestiveTabel2.getTotal10(t) + " " + FestiveTabel2.getTotal11(t) + " " + FestiveTabel2.getTotal12(t) + " "
				+ FestiveTabel2.getTotal15(t) + " " + FestiveTabel2.getTotal17(t) + " " + FestiveTabel2.getTotal18(t));
	}

	@Test
	void effectiveConsumptionTableShowsTotalLabels() {
		FestiveTabel3 t = new FestiveTabel3(event);
		t.doStuff();
		assertEquals("Friptura|10|12|30.00|25.00|8|30.00|240.00|31.25|250.00|10.00", row(FestiveTabel3.getTableModel(t), 0));
		// The labels show the same three sums with two decimals: 240, 250 and their difference,
		// 10.
		assertEquals("240.00 250.00 10.00", FestiveTabel3.getValEfectivaInregLabel(t).getText() + " "
				+ FestiveTabel3.getValEfectivaDerivatLabel(t).getText() + " " + FestiveTabel3.getDiffValoareLabel(t).getText());
	}

	private static String names(TableModel tm) {
		StringBuffer sb = new StringBuffer();
		for (int c = 0; c < tm.getColumnCount(); c++) {
			sb.append(c > 0 ? "|" : "").append(tm.getColumnName(c));
		}
		return sb.toString();
	}

	/**
	 * Joins the cells of one row with |, the form every expected row uses.
	 */
	private static String row(TableModel tm, int row) {
		StringBuffer sb = new StringBuffer();
		for (int c = 0; c < tm.getColumnCount(); c++) {
			sb.append(c > 0 ? "|" : "").append(tm.getValueAt(row, c));
		}
		return sb.toString();
	}

	/**
	 * Reads column 1 of the first result row; every caller ends its insert with returning.
	 */
	private static int insert(String sql) throws Exception {
		ResultSet rs = DbSession.getInstance().getConnection().prepareStatement(sql).executeQuery();
		rs.next();
		return rs.getInt(1);
	}
}
