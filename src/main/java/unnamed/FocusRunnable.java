/*
 * Wraps a component in a Runnable that asks Swing to give it keyboard focus within its window.
 */
package unnamed;

import javax.swing.JComponent;

final class FocusRunnable implements Runnable {
	private final JComponent component;

	FocusRunnable(JComponent component) {
		this.component = component;
	}

	@Override
	public void run() {
		component.requestFocusInWindow();
	}
}
