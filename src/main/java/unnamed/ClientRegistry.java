/*
 * Reads clients from table clients, building a company or a person object per row, lists their
 * groups and deletes them. It also serves the SMS queue in sms_messages: getMessages() lists
 * unreleased rows and releaseMessages() marks them released. The SMS methods and deleteClient()
 * release the session when done; the client and group readers do not. SQL errors are logged and
 * not thrown.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.ixsanix.clienti.ClientPersFizica;
import ro.ixsanix.clienti.ClientPersJuridica;
import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Logger;

/**
 * The clients (table clients: persons and companies) and their groups; also hands out the SMS queue (table sms_messages) to the SMS gateway.
 */
public class ClientRegistry {
	private static final ClientRegistry instance = new ClientRegistry();

	private ClientRegistry() {
	}

	public static ClientRegistry getInstance() {
		return instance;
	}

	/**
	 * @return the queued messages not yet handed out
	 */
	public Vector<SmsMessage> getMessages() {
		Vector<SmsMessage> messages = new Vector<SmsMessage>();
		DbSession session = DbSession.getInstance();
		try {
			PreparedStatement st = session.getConnection().prepareStatement(
					"select id, phone_number, message from sms_messages where released = false order by id");
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				SmsMessage m = new SmsMessage();
				m.id = rs.getInt("id");
				m.phoneNumber = rs.getString("phone_number");
				m.message = rs.getString("message");
				messages.add(m);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			// The session is released on failure too.
			session.release();
		}
		return messages;
	}

	/**
	 * Marks the messages as handed out: they are not listed again.
	 */
	public void releaseMessages(Vector messages) {
		DbSession session = DbSession.getInstance();
		try {
			// Messages not in this list stay unreleased and are listed again.
			PreparedStatement st = session.getConnection().prepareStatement("update sms_messages set released = true where id = ?");
			// Each element must be an SmsMessage; another type throws ClassCastException before
			// the commit.
			for (Object o : messages) {
				st.setInt(1, ((SmsMessage) o).id);
				st.executeUpdate();
			}
			st.close();
			// All marks are committed together once every update has run.
			session.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
	}

	/**
	 * @return the person or company with this id, or null
	 */
	public Client getClientById(int id) {
		// Only the first row found is returned.
		Vector<Client> found = query("select * from clients where id = ?", Integer.valueOf(id));
		return found.size() > 0 ? found.get(0) : null;
	}

	/**
	 * @return all clients, by name
	 */
	public Vector<Client> getClients() {
		// Companies sort by company name and persons by last name, then first name.
		return query("select * from clients order by coalesce(company_name, lastname), firstname", null);
	}

	/**
	 * @return the groups (Group) the client belongs to
	 */
	public Vector getGroups(int clientId) {
		Vector<Group> groups = new Vector<Group>();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
					"select g.id, g.name from client_groups g join client_group_members m on m.id_group = g.id where m.id_client = ? order by g.name");
			st.setInt(1, clientId);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Group g = new Group();
				g.id = rs.getInt("id");
				g.name = rs.getString("name");
				groups.add(g);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return groups;
	}

	/**
	 * Deletes the client with its addresses and group memberships.
	 */
	public void deleteClient(int id) {
		DbSession session = DbSession.getInstance();
		try {
			// Addresses and memberships are deleted before the client row they point to; the three
			// deletes are committed together.
			for (String sql : new String[] {"delete from client_addresses where id_client = ?",
					"delete from client_group_members where id_client = ?", "delete from clients where id = ?"}) {
				PreparedStatement st = session.getConnection().prepareStatement(sql);
				st.setInt(1, id);
				st.executeUpdate();
				st.close();
			}
			session.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
	}

	private Vector<Client> query(String sql, Object param) {
		Vector<Client> clients = new Vector<Client>();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(sql);
			// null means the SQL has no placeholder to bind.
			if (param != null) {
				st.setObject(1, param);
			}
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				Client c;
				// persoana_juridica decides the kind: true builds a company, false a person.
				if (rs.getBoolean("persoana_juridica")) {
					c = new ClientPersJuridica(rs.getInt("id"), rs.getInt("id_pers_juridica"), rs.getString("company_name"),
							rs.getString("cui"), rs.getString("j"), rs.getString("adrese"), rs.getString("city"),
							rs.getString("bank"), rs.getString("bank_iban"), rs.getInt("id_country"),
							rs.getString("punct_de_lucru"), rs.getString("telefon_fix"), rs.getString("fax"),
							rs.getString("telefon_mobil"), rs.getString("email"), rs.getString("pagina_web"),
							rs.getString("persoana_contact"), rs.getDouble("garantie"), rs.getInt("id_agent"),
							rs.getString("observatii"), rs.getInt("nr_zile_scadenta"), rs.getDouble("credit"),
							rs.getString("cod_furnizor"), rs.getString("cod_client"), rs.getString("analitic_furnizor"),
							rs.getString("analitic_client"), rs.getString("alias"), rs.getTimestamp("last_updated"),
							rs.getInt("id_judet"));
				} else {
					// Some arguments are passed as null or 0 instead of read from the row; city,
					// telefon_mobil, id_country and id_judet are set after construction.
					c = new ClientPersFizica(rs.getInt("id"), rs.getInt("id_pers_fizica"), rs.getInt("id_buletin"),
							rs.getInt("id_passport"), rs.getString("firstname"), rs.getString("lastname"), null, null, 0,
							rs.getInt("id_pers_juridica"), rs.getString("adrese"), rs.getString("telefon_fix"),
							rs.getString("email"), rs.getString("fax"), rs.getString("observatii"),
							rs.getString("locul_nasterii"), rs.getString("cetatenie"), rs.getString("nationalitate"),
							rs.getDate("data_nasterii"), rs.getTimestamp("last_updated"));
					c.setCity(rs.getString("city"));
					c.setTelefonMobil(rs.getString("telefon_mobil"));
					c.setIdCountry(rs.getInt("id_country"));
					c.setIdJudet(rs.getInt("id_judet"));
				}
				clients.add(c);
			}
			st.close();
		} catch (SQLException e) {
			// On failure the clients read so far are returned.
			Logger.logException(this, e);
		}
		return clients;
	}
}
