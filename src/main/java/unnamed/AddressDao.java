package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Vector;

import com.google.gson.JsonParseException;

import ro.ixsanix.utils.Client;
import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.ixsanix.utils.geolocation.openstreetmap.NominatimSearchButton;
import ro.ixsanix.xmllauncher.XmlLauncher;
import ro.prinezo.utils.noarch.Logger;

/**
 * The addresses of the clients (table client_addresses: a structured address as JSON, or a plain text) and the
 * address editor dialog, laid out from the JSON config named by -addresseditconfigfile in the home folder.
 */
public final class AddressDao {
	/**
	 * Stays null when the config file is missing, unreadable, empty or not valid JSON. editAddress
	 * then shows an error instead of the editor.
	 */
	static AddressEditPanelHeader editorConfig;

	private AddressDao() {
	}

	/**
	 * At start: the address format (-addressformat), the editor's layout and the geocoding server (-nominatimurl).
	 */
	public static void configure(String[] args) {
		// This default format applies when -addressformat is not given.
		StructuredAddress.defaultFormatter = AppUtils.argValue("-addressformat", args, "#{STREETTYPE} #{STREETNAME} #{HOUSENO}, #{CITY}");
		NominatimSearchButton.url = AppUtils.argValue("-nominatimurl", args);
		// A relative name is resolved against XmlLauncher.homeDir, not the working directory.
		File file = new File(XmlLauncher.homeDir, AppUtils.argValue("-addresseditconfigfile", args, "address_edit_config.json"));
		// Read as UTF-8 whatever the platform charset is.
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			// Gson returns null for an empty file, which leaves the editor unconfigured.
			editorConfig = AppUtils.gson.fromJson(reader, AddressEditPanelHeader.class);
		} catch (IOException e) {
			// Failures are only logged: startup continues without the editor layout.
			Logger.logException(AddressDao.class, e);
		} catch (JsonParseException e) {
			Logger.logException(AddressDao.class, e);
		}
	}

	public static Vector<AddressItem> findByClient(Client client) {
		Vector<AddressItem> items = new Vector<AddressItem>();
		DbSession session = DbSession.getInstance();
		try {
			PreparedStatement st = session.getConnection().prepareStatement(
					"select id, label, plain_text, address from client_addresses where id_client = ? order by id");
			st.setInt(1, client.getId());
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				String json = rs.getString("address");
				// A non-null address JSON wins; plain_text is used only when address is null.
				AddressItem item = json != null
						? new AddressItem(AppUtils.gson.fromJson(json, StructuredAddress.class), rs.getString("label"))
						: new AddressItem(rs.getString("plain_text"), rs.getString("label"));
				item.id = rs.getInt("id");
				items.add(item);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(AddressDao.class, e);
		} finally {
			// Read-only work, so the rollback in release() loses nothing. After an error, the rows
			// read so far are returned.
			session.release();
		}
		return items;
	}

	/**
	 * Stores the client's added and changed addresses and deletes the deleted ones (as the address panel's
	 * ChangedFilter and DeletedFilter select them).
	 * @return false if the database refused them: nothing is stored
	 */
	public static boolean save(Client client, List<AddressEntry> changed, List<AddressEntry> deleted) {
		DbSession session = DbSession.getInstance();
		try {
			DbConnection connection = session.getConnection();
			for (AddressEntry entry : changed) {
				AddressItem item = (AddressItem) entry;
				// Entries that are both changed and deleted are skipped here; the delete loop
				// handles them.
				if (item.deleted) {
					continue;
				}
				PreparedStatement st;
				// Parameter 4 is the client for an insert and the row id for an update.
				if (item.added) {
					st = connection.prepareStatement("insert into client_addresses (label, plain_text, address, id_client) values (?, ?, ?, ?)");
					st.setInt(4, client.getId());
				} else {
					st = connection.prepareStatement("update client_addresses set label = ?, plain_text = ?, address = ? where id = ?");
					st.setInt(4, item.id);
				}
				st.setString(1, item.getLabel());
				st.setString(2, item.getPlainText());
				// A structured address is stored as JSON; without one the column is set to SQL
				// null.
				st.setString(3, item.getAddress() != null ? AppUtils.gson.toJson(item.getAddress()) : null);
				st.executeUpdate();
				st.close();
			}
			for (AddressEntry entry : deleted) {
				AddressItem item = (AddressItem) entry;
				// An added entry was never stored, so there is no row to delete.
				if (!item.added) {
					PreparedStatement st = connection.prepareStatement("delete from client_addresses where id = ?");
					st.setInt(1, item.id);
					st.executeUpdate();
					st.close();
				}
			}
			// One commit covers all inserts, updates and deletes. After an SQLException, release()
			// rolls back every one of them.
			session.commit();
			return true;
		} catch (SQLException e) {
			Logger.logException(AddressDao.class, e);
			return false;
		} finally {
			session.release();
		}
	}

	/**
	 * Opens the address editor on a new address.
	 * @return the address, or null if the user gave up
	 */
	public static AddressEntry promptNewAddress() {
		StructuredAddress address = new StructuredAddress();
		if (!editAddress(Labels.adresaNoua, address)) {
			return null;
		}
		return new AddressEntry(address, address.toString());
	}

	/**
	 * Opens the address editor on the address (edited in place), titled with the label.
	 * @return true if the user accepted the address
	 */
	public static boolean editAddress(String label, StructuredAddress address) {
		if (editorConfig == null) {
			Dialogs.showError(MainWindow.instance, Labels.editorAdreseNeconfigurat, label);
			return false;
		}
		AddressDialog dialog = new AddressDialog(label, address, editorConfig);
		dialog.setVisible(true);
		return dialog.accepted;
	}
}
