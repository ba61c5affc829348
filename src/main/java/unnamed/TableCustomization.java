package unnamed;

import javax.swing.JTable;

/**
 * Renderers, widths and other settings a list screen applies to its table.
 */
public interface TableCustomization {

	void customize(JTable table);
}
