/*
 * Handles the festive menu item: it loads the events from FestiveService, asks the user for one,
 * then hands three table panels to MainWindow.showPanel, each titled with the event's name.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JOptionPane;

import ro.ixsanix.restaurant.gui.festive.FestiveTabel1;
import ro.ixsanix.restaurant.gui.festive.FestiveTabel2;
import ro.ixsanix.restaurant.gui.festive.FestiveTabel3;

/**
 * The menu's "Mese festive": the user chooses an event, its three festive tables open as tabs.
 */
final class FestiveMenuAction implements ActionListener {

	@Override
	public void actionPerformed(ActionEvent event) {
		MainWindow window = MainWindow.instance;
		Vector events = FestiveService.getInstance().getEvents();
		// With no events there is nothing to choose, so an error is shown instead of an empty
		// chooser.
		if (events.isEmpty()) {
			Dialogs.showError(window, Labels.nuExistaEvenimente, Labels.meseFestive);
			return;
		}
		// The chooser lists FestiveEvent objects by their toString and preselects the first, the
		// latest one in getEvents order.
		FestiveEvent e = (FestiveEvent) JOptionPane.showInputDialog(window, Labels.alegetiEvenimentul, Labels.meseFestive,
				JOptionPane.QUESTION_MESSAGE, null, events.toArray(), events.get(0));
		// Null means the dialog was cancelled or closed.
		if (e == null) {
			return;
		}
		// Only the first table receives the event's servings; the other two get just the event id.
		window.showPanel(e.name + " - " + Labels.servire, new FestiveTabel1(FestiveService.getInstance().getServings(e.id), e.id));
		window.showPanel(e.name + " - " + Labels.consum, new FestiveTabel2(e.id));
		window.showPanel(e.name + " - " + Labels.consumEfectiv, new FestiveTabel3(e.id));
	}
}
