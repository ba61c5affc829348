/*
 * A singleton that handles report text. generate lays out the ReportInterface's title, criteria
 * and cells as fixed-width text. preview shows that text in a dialog whose print button passes the
 * same string to print. print sends the bytes to the default print service, or hands them to
 * PrinterStandIn when there is none. sortedKeys also orders the criteria for ReportExporter.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Vector;

import javax.print.DocFlavor;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import printer.PrinterStandIn;
import ro.prinezo.utils.noarch.Logger;

/**
 * Reports as text: written in columns, printed on the default printer (the stand-in where there is none), previewed.
 */
public final class ReportService {
	private static final ReportService instance = new ReportService();

	private ReportService() {
	}

	public static ReportService getInstance() {
		return instance;
	}

	/**
	 * @return the report's text: title, criteria, then the rows under the column names, each column as wide as its widest cell
	 */
	public String generate(Vector data, ReportInterface report) {
		String[] columns = report.getColumnNames();
		// Row 0 holds the column names so the widths cover the headers too; data row r comes from
		// data.get(r - 1).
		String[][] cells = new String[data.size() + 1][];
		cells[0] = columns;
		int[] widths = new int[columns.length];
		for (int r = 0; r < cells.length; r++) {
			if (r > 0) {
				cells[r] = new String[columns.length];
				for (int c = 0; c < columns.length; c++) {
					Object value = report.getValueAt(data.get(r - 1), c);
					cells[r][c] = value == null ? "" : value.toString();
				}
			}
			for (int c = 0; c < columns.length; c++) {
				// For example, header "Pret" and cells "12.5" and "100" give the column a width of
				// 4.
				widths[c] = Math.max(widths[c], cells[r][c].length());
			}
		}
		StringBuffer sb = new StringBuffer(report.getTitle()).append('\n');
		Hashtable criteria = report.getCriteria();
		Vector keys = sortedKeys(criteria);
		for (int i = 0; i < keys.size(); i++) {
			sb.append(keys.get(i)).append(": ").append(criteria.get(keys.get(i))).append('\n');
		}
		sb.append('\n');
		for (int r = 0; r < cells.length; r++) {
			StringBuffer line = new StringBuffer();
			for (int c = 0; c < columns.length; c++) {
				line.append(cells[r][c]);
				// Each cell is padded to its width plus 2, which leaves at least two spaces
				// between columns; with width 4, "100" gets 3 spaces.
				for (int i = cells[r][c].length(); i < widths[c] + 2; i++) {
					line.append(' ');
				}
			}
			// trim drops the last column's padding, but it also drops any leading spaces of the
			// first cell.
			sb.append(line.toString().trim()).append('\n');
			if (r == 0) {
				// The dashes number the untrimmed header length minus 2. With widths 4 and 6 that
				// is (4+2)+(6+2)-2 = 12, the length of the header without its final padding.
				for (int i = 0; i < line.length() - 2; i++) {
					sb.append('-');
				}
				sb.append('\n');
			}
		}
		return sb.toString();
	}

	/**
	 * @return the keys of the criteria, in alphabetical order
	 */
	public static Vector sortedKeys(Hashtable criteria) {
		// A Hashtable has no order, so sorting makes the output stable; Collections.sort needs
		// mutually comparable keys and throws ClassCastException on mixed key types.
		Vector keys = new Vector(criteria.keySet());
		Collections.sort(keys);
		return keys;
	}

	public void print(String text) {
		PrintService service = PrintServiceLookup.lookupDefaultPrintService();
		// lookupDefaultPrintService gives null when no default printer is set.
		if (service == null) {
			PrinterStandIn.print(text);
			return;
		}
		try {
			// AUTOSENSE leaves it to the service to detect the format of the UTF-8 bytes; a
			// PrintException is only logged, so callers are not told of a failure.
			service.createPrintJob().print(new SimpleDoc(text.getBytes(StandardCharsets.UTF_8), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
		} catch (PrintException e) {
			Logger.logException(this, e);
		}
	}

	/**
	 * Shows the report's text in a window, from which it can be printed.
	 */
	public void preview(Component parent, ReportInterface report, Vector data) {
		// The text is generated once, when the dialog opens; the print button prints this snapshot
		// even if the data changes later.
		final String text = generate(data, report);
		final JDialog dialog = new JDialog(SwingUtilities.getWindowAncestor(parent), report.getTitle(), Dialog.ModalityType.MODELESS);
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		// A monospaced font is needed for the space padding from generate to line the columns up.
		area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
		dialog.getContentPane().add(new JScrollPane(area), BorderLayout.CENTER);
		JPanel buttons = new JPanel();
		JButton print = new JButton(Labels.print);
		print.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				print(text);
			}
		});
		buttons.add(print);
		JButton close = new JButton(Labels.inapoi);
		close.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				dialog.dispose();
			}
		});
		buttons.add(close);
		dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
		dialog.setSize(800, 600);
		dialog.setLocationRelativeTo(parent);
		dialog.setVisible(true);
	}
}
