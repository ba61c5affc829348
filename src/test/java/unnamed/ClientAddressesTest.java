/*
 * Tests the address editor, its geocoding button and the address list of a client form by driving
 * Swing components from test code. A local nominatim server is started once and AddressDao is
 * pointed at its /search URL; the editor layout comes from AddressDao.editorConfig. Helpers find
 * components in a tree, fire key listeners after setting text, and work modal dialogs. To handle a
 * dialog, the opening action runs on the event thread from a helper thread, the test waits for a
 * new dialog to show, and the handler then works it on the event thread. ClientRegistryTest's
 * insert and exec supply the database rows for the client form.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.function.Consumer;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import ro.ixsanix.clienti.gui.ClientEditPanel;
import ro.ixsanix.utils.Client;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.AddressesPanelMultiLineReadOnly;
import ro.ixsanix.utils.address.StructuredAddress;
import standins.NominatimStandIn;

/** The address editor laid out from home/address_edit_config.json, its geocoding button, and a client form's addresses. */
class ClientAddressesTest {
	/**
	 * The server is shared by every test here and stopped after all of them.
	 */
	static NominatimStandIn nominatim;

	@BeforeAll
	static void configure() throws Exception {
		nominatim = new NominatimStandIn(0);
		// the tests run from home/; tests before may have pointed the home folder elsewhere
		XmlLauncher.homeDir = ".";
		AddressDao.configure(new String[] {"-nominatimurl", "http://127.0.0.1:" + nominatim.getPort() + "/search"});
	}

	@AfterAll
	static void stop() {
		nominatim.stop();
	}

	/**
	 * Depth-first: each child is tested before its own children are searched, so the first match
	 * in component order wins; returns null if nothing matches.
	 */
	static <T extends Component> T find(Container root, Class<T> type, Predicate<T> test) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c) && test.test(type.cast(c))) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type, test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/**
	 * Only buttons that are showing count, so a hidden button with the same text elsewhere is
	 * skipped.
	 */
	static AbstractButton button(Container root, String text) {
		return find(root, AbstractButton.class, b -> text.equals(b.getText()) && b.isShowing());
	}

	/**
	 * setText alone does not reach key listeners. A synthetic KEY_RELEASED is therefore handed
	 * straight to each listener, so code that reacts to key release sees the new text.
	 */
	static void type(AddressEditPanel panel, AddressFieldType field, String text) {
		JTextField tf = panel.fieldsMap.get(field);
		tf.setText(text);
		for (KeyListener l : tf.getKeyListeners()) {
			l.keyReleased(new KeyEvent(tf, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		}
	}

	/** Runs the action on the event thread; it opens a modal dialog, which the handler works (on the event thread too). */
	static void withDialog(Runnable action, Consumer<JDialog> handler) throws Exception {
		// Windows already showing are noted, so one left open earlier is not taken for the dialog
		// this action opens.
		List<Window> before = new ArrayList<Window>();
		for (Window w : Window.getWindows()) {
			if (w.isShowing()) {
				before.add(w);
			}
		}
		// A modal dialog blocks the call that opens it until it closes, so invokeAndWait runs on a
		// helper thread while this thread goes on to find the dialog.
		Thread t = new Thread(() -> {
			try {
				SwingUtilities.invokeAndWait(action);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		t.start();
		JDialog dialog = null;
		// Polls at most 200 × 50 ms, about 10 s, for a JDialog that is showing and was not in the
		// earlier list.
		for (int i = 0; i < 200 && dialog == null; i++) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && !before.contains(w)) {
					dialog = (JDialog) w;
				}
			}
		}
		assertNotNull(dialog, "no dialog opened");
		final JDialog d = dialog;
		// The modal dialog keeps the event thread dispatching, so the handler can run there while
		// the action is still blocked.
		SwingUtilities.invokeAndWait(() -> handler.accept(d));
		// Once the handler has closed the dialog, the action returns; the helper thread must end
		// within 10 s or the assertion fails.
		t.join(10000);
		assertFalse(t.isAlive());
	}

	/**
	 * Setting the value of the dialog's JOptionPane closes the dialog with that answer.
	 */
	static void answer(JDialog d, Object value) {
		find(d.getContentPane(), JOptionPane.class, p -> true).setValue(value);
	}

	static AddressEditPanel newEditor(StructuredAddress address) {
		return new AddressEditPanel(address, StructuredAddress.defaultFormatter, AddressDao.editorConfig);
	}

	/**
	 * Typing street and house number is not enough; adding the city turns the mandatory-fields
	 * event to true, and a house number of only a space turns it back to false. Latitude becomes
	 * editable after two clicks, while the full address field never does.
	 */
	@Test
	void editorMandatoryFieldsAndFullAddress() throws Exception {
		StructuredAddress address = new StructuredAddress();
		Vector<Object> events = new Vector<Object>();
		SwingUtilities.invokeAndWait(() -> {
			AddressEditPanel panel = newEditor(address);
			// Each event's data is the current state of the mandatory fields as a Boolean,
			// collected for event id 1.
			panel.mandatoryFieldsEventGenerator.addObjectListener((id, data) -> events.add(data), 1);
			type(panel, AddressFieldType.STREET_NAME, "Memorandumului");
			type(panel, AddressFieldType.HOUSE_NO, "28");
			assertEquals(Boolean.FALSE, events.lastElement());
			type(panel, AddressFieldType.CITY, "Cluj-Napoca");
			assertEquals(Boolean.TRUE, events.lastElement());
			type(panel, AddressFieldType.HOUSE_NO, " ");
			assertEquals(Boolean.FALSE, events.lastElement());
			// latitude: editable after two clicks; the full address never
			assertFalse(panel.fieldsMap.get(AddressFieldType.GPS_LATITUDE).isEnabled());
			for (int i = 0; i < 2; i++) {
				panel.fieldsMap.get(AddressFieldType.GPS_LATITUDE).dispatchEvent(
						new MouseEvent(panel.fieldsMap.get(AddressFieldType.GPS_LATITUDE), MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false));
			}
			assertTrue(panel.fieldsMap.get(AddressFieldType.GPS_LATITUDE).isEnabled());
			assertFalse(panel.fieldsMap.get(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS).isEnabled());
		});
		// The empty invokeAndWait returns only after the events queued by the block above have
		// run, so the address is read once they are done. The double space before the comma comes
		// from the house number left as a single space.
		SwingUtilities.invokeAndWait(() -> {
		});
		// the street type combo put its first choice into the address
		assertEquals("Strada Memorandumului  , Cluj-Napoca", address.getField(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS));
		assertEquals(address.getField(AddressFieldType.HUMAN_READABLE_FULL_ADDRESS), address.toString());
	}

	@Test
	void geocodingButton() throws Exception {
		StructuredAddress address = new StructuredAddress();
		address.setField(AddressFieldType.STREET_NAME, "Memorandumului");
		address.setField(AddressFieldType.HOUSE_NO, "28");
		address.setField(AddressFieldType.CITY, "Cluj-Napoca");
		AddressEditPanel[] panel = new AddressEditPanel[1];
		// The panel is put in a visible frame because button only finds buttons that are showing.
		SwingUtilities.invokeAndWait(() -> {
			panel[0] = newEditor(address);
			JFrame f = new JFrame();
			f.add(panel[0]);
			f.pack();
			f.setVisible(true);
			button(panel[0], Labels.cautaGps).doClick();
		});
		// The coordinates, place name and category are taken from the local server's answer for
		// this address.
		assertEquals("46.7698", panel[0].fieldsMap.get(AddressFieldType.GPS_LATITUDE).getText());
		assertEquals("23.5871", address.getField(AddressFieldType.GPS_LONGITUDE));
		assertEquals("28, Strada Memorandumului, Centru, Cluj-Napoca, Cluj, 400114, Romania", address.getField(AddressFieldType.GPS_PLACENAME));
		assertEquals("building", address.getField(AddressFieldType.GPS_PLACECATEGORY));

		// a street the server does not know: an error, the GPS fields stay
		address.setField(AddressFieldType.STREET_NAME, "Nicaieri");
		// For the unknown street the error dialog is confirmed with OK, and the latitude from the
		// earlier lookup stays in place.
		withDialog(() -> button(panel[0], Labels.cautaGps).doClick(), d -> answer(d, JOptionPane.OK_OPTION));
		assertEquals("46.7698", address.getField(AddressFieldType.GPS_LATITUDE));
		SwingUtilities.invokeAndWait(() -> SwingUtilities.getWindowAncestor(panel[0]).dispose());
	}

	@Test
	void clientFormAddsEditsDeletesAndSavesAddresses() throws Exception {
		// The client starts with two plain-text addresses, labelled A and B.
		int id = ClientRegistryTest.insert("insert into clients (firstname, lastname) values ('Ion', 'CAT')");
		ClientRegistryTest.exec("insert into client_addresses (id_client, label, plain_text) values (" + id + ", 'A', 'Str. Veche 1'), ("
				+ id + ", 'B', 'Str. Stearsa 2')");
		Client client = ClientRegistry.getInstance().getClientById(id);
		JFrame frame = new JFrame();
		ClientEditPanel form = new ClientEditPanel(client, record -> {
		});
		// The form is built and shown on the event thread, and it must be showing for button to
		// find its buttons.
		SwingUtilities.invokeAndWait(() -> {
			frame.add(form);
			form.doStuff();
			frame.setSize(900, 700);
			frame.setVisible(true);
		});
		AddressesPanelMultiLineReadOnly addresses = find(form, AddressesPanelMultiLineReadOnly.class, p -> true);
		// OK stays disabled until street, house number and city are all filled. The first edit is
		// cancelled and must leave the address unchanged; the second edit replaces it with a
		// structured address.
		try {
			// new address: OK only once the mandatory fields are filled
			withDialog(() -> button(form, Labels.adresaNoua).doClick(), d -> {
				AddressEditPanel editor = find(d.getContentPane(), AddressEditPanel.class, p -> true);
				type(editor, AddressFieldType.STREET_NAME, "Noua");
				type(editor, AddressFieldType.HOUSE_NO, "3");
				assertFalse(button(d, Labels.ok).isEnabled());
				type(editor, AddressFieldType.CITY, "Iasi");
				button(d, Labels.ok).doClick();
			});
			// edit the first: given up, then done
			withDialog(() -> popupItem(addresses, 0, "MODIFICA"), d -> {
				type(find(d.getContentPane(), AddressEditPanel.class, p -> true), AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT, "X");
				button(d, Labels.renunta).doClick();
			});
			// After Renunta the first address still shows its old text and is not marked changed.
			assertEquals("Str. Veche 1", addresses.allVisible.get(0).toString());
			assertFalse(addresses.allVisible.get(0).changed);
			withDialog(() -> popupItem(addresses, 0, "MODIFICA"), d -> {
				AddressEditPanel editor = find(d.getContentPane(), AddressEditPanel.class, p -> true);
				type(editor, AddressFieldType.STREET_NAME, "Schimbata");
				type(editor, AddressFieldType.HOUSE_NO, "1");
				type(editor, AddressFieldType.CITY, "Cluj-Napoca");
				button(d, Labels.ok).doClick();
			});
			// delete the second, after confirmation
			withDialog(() -> popupItem(addresses, 1, "STERGE"), d -> answer(d, JOptionPane.YES_OPTION));
			// B is deleted after confirmation. It drops out of the visible list but is still held
			// for the save, under the deleted filter.
			assertEquals(2, addresses.allVisible.size());
			assertEquals(2, addresses.filterAddresses(new ChangedFilter()).size());
			assertEquals("B", addresses.filterAddresses(new DeletedFilter()).get(0).getLabel());

			SwingUtilities.invokeAndWait(() -> button(form, Labels.salveaza).doClick());
			// After saving, B is gone. The edited address prints its structured form while its
			// plain-text field keeps the old text, and the new address follows it.
			Vector<AddressItem> stored = AddressDao.findByClient(client);
			assertEquals(2, stored.size());
			assertEquals("Strada Schimbata 1, Cluj-Napoca", stored.get(0).toString());
			assertEquals("Str. Veche 1", stored.get(0).getAddress().getField(AddressFieldType.UNSTRUCTURED_ADDRESS_PLAIN_TEXT));
			assertEquals("Strada Noua 3, Iasi", stored.get(1).toString());
			// Saving clears the changed marks.
			assertEquals(0, addresses.filterAddresses(new ChangedFilter()).size());
		} finally {
			// The frame is disposed and the client deleted even when an assertion fails.
			SwingUtilities.invokeAndWait(frame::dispose);
			ClientRegistry.getInstance().deleteClient(id);
		}
	}

	/** Presses the mouse on the address row and clicks the item of the popup menu it opens. */
	static void popupItem(AddressesPanelMultiLineReadOnly panel, int row, String item) {
		JTable table = AddressesPanelMultiLineReadOnly.getTable(panel);
		// The press lands 5 pixels inside the row's first cell, then every showing window is
		// searched for the popup item with the given text; if none is found, an
		// IllegalStateException names the item.
		Rectangle r = table.getCellRect(row, 0, true);
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_PRESSED, 0, 0, r.x + 5, r.y + 5, 1, false));
		for (Window w : Window.getWindows()) {
			AbstractButton b = w.isShowing() ? button(w, item) : null;
			if (b != null) {
				b.doClick();
				return;
			}
		}
		throw new IllegalStateException(item);
	}
}
