package ro.ixsanix.restaurant.gui.livrari;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.Timer;

import ro.ixsanix.restaurant.modules.livrariordersimport.Item;
import ro.ixsanix.restaurant.modules.livrariordersimport.Order;
import ro.ixsanix.utils.gui.table.AbstractListPanel;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.DbSession;
import unnamed.Dialogs;
import unnamed.Labels;
import unnamed.ObjectTableModel;
import unnamed.RestaurantServices;
import unnamed.RowValueProvider;

/**
 * The delivery orders (Livrari): the active orders of the configured locations, each with its products of the
 * configured sections. The erpsales module sets the static fields; the livrariordersimport module turns the import on.
 */
public class LivrariMainPanel extends AbstractListPanel implements RowValueProvider {
	/** ids of the locations whose orders are listed; empty: all */
	public static Vector<String> locations = new Vector<String>();
	/** ids of the sections whose products are shown; empty: all */
	public static Vector<String> sections = new Vector<String>();
	/** this station may not end orders */
	public static boolean notController;
	/** this station only prepares the orders (marcaj): no client data and no prices */
	public static boolean marcajOnly;
	/** the list reloads itself every 30 seconds */
	public static boolean autoRefresh;
	/** the platform's orders are imported: a button imports them now */
	public static boolean ordersImportEnabled;

	// the codes of the products of the sections; null: all products
	private Set<String> sectionProducts;

	@Override
	public ObjectTableModel createTableModel() {
		String[] columns = marcajOnly ? new String[] { Labels.nrComanda, Labels.data, Labels.produse, Labels.observatii }
				: new String[] { Labels.nrComanda, Labels.data, Labels.sursa, Labels.client, Labels.telefon, Labels.adresa, Labels.produse, Labels.observatii, Labels.total };
		return new ObjectTableModel(columns, AppUtils.createColumnSettings(columns.length), this);
	}

	@Override
	public JPanel createBottomPanel() {
		JPanel p = new JPanel();
		JButton reload = new JButton(Labels.reincarca);
		reload.addActionListener(e -> refreshData());
		p.add(reload);
		if (ordersImportEnabled) {
			JButton importOrders = new JButton(Labels.importaComenzi);
			importOrders.addActionListener(e -> {
				RestaurantServices.importOrders();
				refreshData();
			});
			p.add(importOrders);
		}
		if (!notController) {
			JButton close = new JButton(Labels.finalizeaza);
			close.addActionListener(e -> closeSelectedOrder());
			p.add(close);
		}
		return p;
	}

	private void closeSelectedOrder() {
		int row = table.getSelectedRow();
		if (row < 0) {
			return;
		}
		Order order = (Order) tm.getRow(table.convertRowIndexToModel(row));
		if (Dialogs.confirm(this, Labels.finalizamComanda + " " + order.getId() + "?", Labels.confirmare)) {
			RestaurantServices.closeOrder(order.getId());
			refreshData();
		}
	}

	@Override
	public Vector getRows() {
		sectionProducts = sections.isEmpty() ? null : findSectionProducts();
		Vector rows = new Vector();
		for (Iterator it = RestaurantServices.getOrders(locations).iterator(); it.hasNext();) {
			Order order = (Order) it.next();
			if (sectionProducts == null || productsOf(order).length() > 0) {
				rows.add(order);
			}
		}
		return rows;
	}

	private Set<String> findSectionProducts() {
		Set<String> codes = new HashSet<String>();
		DbSession session = DbSession.getInstance();
		try {
			PreparedStatement st = session.getConnection().prepareStatement(
					"select p.cod_bare from products p join subcategories s on s.id = p.id_subcategory where s.id_category = ?");
			for (Iterator<String> it = sections.iterator(); it.hasNext();) {
				st.setInt(1, Integer.parseInt(it.next()));
				ResultSet rs = st.executeQuery();
				while (rs.next()) {
					codes.add(rs.getString(1));
				}
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
		return codes;
	}

	// "2 x Pizza (fara ceapa), 1 x Cola": the items of the sections
	private String productsOf(Order order) {
		StringBuilder sb = new StringBuilder();
		List<Item> items = order.getItems();
		for (int i = 0; items != null && i < items.size(); i++) {
			Item item = items.get(i);
			if (sectionProducts != null && !sectionProducts.contains(item.getProduct_code())) {
				continue;
			}
			sb.append(sb.length() > 0 ? ", " : "").append(AppUtils.formatQuantity(item.getQuantity())).append(" x ").append(item.getName());
			if (Validators.correctString(item.getInstructions())) {
				sb.append(" (").append(item.getInstructions()).append(")");
			}
		}
		return sb.toString();
	}

	@Override
	public Object getValueAt(Object row, int column) {
		Order order = (Order) row;
		if (marcajOnly && column >= 2) {
			column += 4;
		}
		switch (column) {
			case 0:
				return String.valueOf(order.getId());
			case 1:
				return Formatters.DATE_AND_TIME_FORMAT.format(order.getDateadded());
			case 2:
				return order.getSource();
			case 3:
				return order.getClient_first_name();
			case 4:
				return order.getClient_phone();
			case 5:
				return order.getClient_address();
			case 6:
				return productsOf(order);
			case 7:
				return order.getRemarks();
			default:
				double total = 0;
				for (int i = 0; order.getItems() != null && i < order.getItems().size(); i++) {
					Item item = order.getItems().get(i);
					total += item.getQuantity() * (item.getPrice() != null ? item.getPrice().doubleValue() : 0);
				}
				return AppUtils.formatAmount(total);
		}
	}

	@Override
	public void doStuff() {
		buildTable(false);
		if (autoRefresh) {
			new Timer(30000, e -> refreshData()).start();
		}
	}
}
