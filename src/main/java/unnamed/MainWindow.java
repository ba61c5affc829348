package unnamed;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;

import ro.ixsanix.users.gui.UserLogReport;
import ro.ixsanix.clienti.gui.ClientListPanel;
import ro.prinezo.utils.noarch.Logger;

/**
 * The program's window: a tab for each module panel; the menu opens the screens no module registers.
 */
public final class MainWindow extends JFrame {
	public static MainWindow instance;

	final JTabbedPane tabs = new JTabbedPane();

	public MainWindow(String title) {
		super(title);
		instance = this;
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setJMenuBar(new JMenuBar());
		JMenu reports = new JMenu(Labels.rapoarte);
		reports.add(new JMenuItem(Labels.actiuniUtilizatori)).addActionListener(e -> showPanel(Labels.actiuniUtilizatori, new UserLogReport()));
		reports.add(new JMenuItem(Labels.meseFestive)).addActionListener(new FestiveMenuAction());
		getJMenuBar().add(reports);
		JMenu clients = new JMenu(Labels.clienti);
		clients.add(new JMenuItem(Labels.clienti)).addActionListener(e -> showPanel(Labels.clienti, new ClientListPanel()));
		getJMenuBar().add(clients);
		getContentPane().add(tabs, BorderLayout.CENTER);
		setSize(1024, 768);
	}

	/**
	 * Creates the panels of the modules by reflection, as tabs; a panel that fails is logged and left out.
	 */
	public void addPanels(Vector<PanelDescriptor> descriptors) {
		for (Iterator<PanelDescriptor> i = descriptors.iterator(); i.hasNext();) {
			PanelDescriptor d = i.next();
			try {
				showPanel(d.title, (Component) Class.forName(d.className).getConstructor().newInstance());
			} catch (Exception e) {
				Logger.logException(this, e);
			} catch (LinkageError e) {
				Logger.logException(this, e);
			}
		}
	}

	/**
	 * Shows the panel in a new tab and sets it going.
	 */
	public void showPanel(String title, Component panel) {
		if (panel instanceof BasePanel) {
			((BasePanel) panel).doStuff();
		} else if (panel instanceof PanelInitializer) {
			((PanelInitializer) panel).doStuff();
		}
		tabs.addTab(title, panel);
		tabs.setSelectedComponent(panel);
	}
}
