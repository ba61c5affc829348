/*
 * Drives UserLogReport's search, its table model and its Excel export against the user_log table.
 * Before each test, two agents whose names carry a per-instance tag are inserted, with four log
 * entries: three on 1 March 2001 and one on 2 March. The report is then built. After each test
 * those rows are deleted. The search helper picks combo entries and queries a fixed window that
 * covers only 1 March, so the 2 March entry must never appear.
 */
package ro.ixsanix.users.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.util.Vector;

import javax.swing.JComboBox;

import jxl.Sheet;
import jxl.Workbook;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import unnamed.Agent;
import unnamed.AgentRegistry;
import unnamed.DbConnection;
import unnamed.DbSession;
import unnamed.LogEntry;

class UserLogReportTest {
	/**
	 * JUnit makes a new instance for each test, so every test gets its own tag and agent names
	 * that no other rows share.
	 */
	private final String tag = "t" + System.nanoTime();
	private int ana, dan;
	private UserLogReport report;

	@BeforeEach
	void insertLog() throws Exception {
		ana = agent("Ana " + tag);
		dan = agent("Dan " + tag);
		log(ana, "2001-03-01 09:00:00", "Incasat nota 1");
		log(ana, "2001-03-01 10:00:00", "Bon marcaj masa 2");
		log(dan, "2001-03-01 11:00:00", "Incasat nota 3");
		log(dan, "2001-03-02 11:00:00", "Incasat nota 4");
		// The agents and entries are committed before the report is built.
		DbSession.getInstance().commit();
		report = new UserLogReport();
		report.doStuff();
	}

	@AfterEach
	void deleteLog() throws Exception {
		// The log rows go first, then the agents they refer to by id_agent; the deletes are
		// committed.
		exec("delete from user_log where id_agent in (" + ana + ", " + dan + ")");
		exec("delete from agents where id in (" + ana + ", " + dan + ")");
		DbSession.getInstance().commit();
	}

	@Test
	void searchFiltersByDatesOperatorAndOperationTypeWithAllMatchingAny() {
		// "All" in both combos matches every entry, so only the date window filters here, dropping
		// Dan's entry of 2 March.
		assertEquals("[Incasat nota 1, Bon marcaj masa 2, Incasat nota 3]", messages(search(null, "All")));
		assertEquals("[Incasat nota 1, Bon marcaj masa 2]", messages(search(ana, "All")));
		// The operation type is given with its trailing space because select matches combo items
		// with equals.
		assertEquals("[Incasat nota 1, Incasat nota 3]", messages(search(null, "Incasat ")));
		assertEquals("[Incasat nota 3]", messages(search(dan, "Incasat ")));
		assertEquals("[]", messages(search(dan, "Bon marcaj ")));
		// cells of the table: utilizator, data, operatie
		report.tm.setRows(search(ana, "Bon marcaj "));
		// Column 0 holds the user name and column 1 the date as dd.MM.yyyy HH:mm:ss.
		assertEquals("Ana " + tag, report.tm.getValueAt(0, 0));
		assertEquals("01.03.2001 10:00:00", report.tm.getValueAt(0, 1));
	}

	@Test
	void exportWritesCriteriaColumnsAndRowsToExcel(@TempDir File dir) throws Exception {
		// The data is set straight on the report. The export writes the four criteria rows 0–3,
		// leaves row 4 empty, puts the header in row 5 and the rows from 6; the one matching entry
		// makes 7 rows in all.
		report.data = search(ana, "Incasat ");
		File file = new File(dir, "log.xls");
		report.exportToFile(file);
		Sheet sheet = Workbook.getWorkbook(file).getSheet(0);
		assertEquals("Data inceput|01.03.2001 00:00:00", row(sheet, 0, 2));
		assertEquals("Data sfarsit|01.03.2001 23:59:59", row(sheet, 1, 2));
		assertEquals("Operator|Ana " + tag, row(sheet, 2, 2));
		assertEquals("Tip operatie|Incasat ", row(sheet, 3, 2));
		assertEquals("Utilizator|Data|Operatie", row(sheet, 5, 3));
		assertEquals("Ana " + tag + "|01.03.2001 09:00:00|Incasat nota 1", row(sheet, 6, 3));
		assertEquals(7, sheet.getRows());
	}

	@Test
	void deleteRemovesTheEntriesFromTheLog() {
		// Dan's entries inside the window are only "Incasat nota 3", so just that entry is
		// deleted.
		AgentRegistry.getInstance().delete(search(dan, "All"));
		assertEquals("[Incasat nota 1, Bon marcaj masa 2]", messages(search(null, "All")));
	}

	/**
	 * A null agent selects the "All" item by text; otherwise the Agent item with that id is
	 * chosen. The query always covers 1 March 2001 from 00:00:00 to 23:59:59.
	 */
	private Vector search(Integer agent, String operation) {
		select(report.waiters, agent == null ? "All" : null, agent);
		select(report.tipOperatie, operation, null);
		return report.queryRows(report.buildCriteria(Timestamp.valueOf("2001-03-01 00:00:00"), Timestamp.valueOf("2001-03-01 23:59:59")));
	}

	/**
	 * Selects the first item equal to the text, or the Agent whose id matches; if nothing matches,
	 * it throws an AssertionError naming both arguments.
	 */
	private static void select(JComboBox combo, String text, Integer agent) {
		for (int i = 0; i < combo.getItemCount(); i++) {
			Object item = combo.getItemAt(i);
			if (item.equals(text) || item instanceof Agent && agent != null && ((Agent) item).id == agent.intValue()) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError(text + agent);
	}

	/**
	 * Keeps each LogEntry's message in row order; Vector.toString renders them as "[a, b]".
	 */
	private static String messages(Vector rows) {
		Vector result = new Vector();
		for (int i = 0; i < rows.size(); i++) {
			result.add(((LogEntry) rows.get(i)).message);
		}
		return result.toString();
	}

	/**
	 * Joins the contents of the first columns cells of the row with "|"; jxl's getCell takes the
	 * column first.
	 */
	private static String row(Sheet sheet, int row, int columns) {
		StringBuffer sb = new StringBuffer();
		for (int c = 0; c < columns; c++) {
			sb.append(c > 0 ? "|" : "").append(sheet.getCell(c, row).getContents());
		}
		return sb.toString();
	}

	/**
	 * Inserts an agent and returns the new id; nothing is committed here, as insertLog commits
	 * after all the inserts.
	 */
	private static int agent(String name) throws Exception {
		PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("insert into agents (name) values (?) returning id");
		st.setString(1, name);
		ResultSet rs = st.executeQuery();
		rs.next();
		return rs.getInt(1);
	}

	/**
	 * The date text must be in Timestamp.valueOf form, yyyy-mm-dd hh:mm:ss.
	 */
	private static void log(int agent, String date, String operatie) throws Exception {
		PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement("insert into user_log (id_agent, data, operatie) values (?, ?, ?)");
		st.setInt(1, agent);
		st.setTimestamp(2, Timestamp.valueOf(date));
		st.setString(3, operatie);
		st.executeUpdate();
	}

	/**
	 * Runs an update without committing; the caller commits.
	 */
	private static void exec(String sql) throws Exception {
		DbConnection c = DbSession.getInstance().getConnection();
		c.prepareStatement(sql).executeUpdate();
	}
}
