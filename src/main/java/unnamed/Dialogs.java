/*
 * Static wrappers over JOptionPane; confirm returns true only for Yes, so closing the dialog
 * counts as No.
 */
package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class Dialogs {

	private Dialogs() {
	}

	public static void showError(Component parent, String message, String title) {
		JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE);
	}

	public static boolean confirm(Component parent, String message, String title) {
		return JOptionPane.showConfirmDialog(parent, message, title, JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
	}
}
