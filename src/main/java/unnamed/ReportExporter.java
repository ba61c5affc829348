/*
 * Builds one jxl sheet and fills it cell by cell with text Labels, ordering the criteria with
 * ReportService.sortedKeys and taking each data cell from the ExportRowProvider. Write and close
 * run only after every cell has been added.
 */
package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

/**
 * Writes a report to an Excel file: the criteria (text, value) first, an empty row, the column names, then the rows.
 */
public final class ReportExporter {

	private ReportExporter() {
	}

	public static void export(File file, Vector data, ExportRowProvider provider, Hashtable printCriteria) throws WriteException, IOException {
		WritableWorkbook workbook = Workbook.createWorkbook(file);
		WritableSheet sheet = workbook.createSheet("Raport", 0);
		Vector keys = ReportService.sortedKeys(printCriteria);
		int row = 0;
		// row is declared outside the loop so that afterwards it equals the number of criteria,
		// e.g. 3 criteria fill rows 0 to 2 and leave row at 3.
		for (; row < keys.size(); row++) {
			sheet.addCell(new Label(0, row, keys.get(row).toString()));
			sheet.addCell(new Label(1, row, printCriteria.get(keys.get(row)).toString()));
		}
		// Skipping one index leaves the blank row: with 3 criteria the column names go to row 4
		// and the data to rows 5, 6, and so on.
		row++;
		String[] columns = provider.getColumnNames();
		for (int c = 0; c < columns.length; c++) {
			sheet.addCell(new Label(c, row, columns[c]));
		}
		for (int r = 0; r < data.size(); r++) {
			// The increment comes before writing, so the first data row sits right under the
			// column names.
			row++;
			for (int c = 0; c < columns.length; c++) {
				Object value = provider.getValueAt(data.get(r), c);
				sheet.addCell(new Label(c, row, value == null ? "" : value.toString()));
			}
		}
		workbook.write();
		workbook.close();
	}
}
