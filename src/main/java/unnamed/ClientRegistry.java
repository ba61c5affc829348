package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import ro.prinezo.utils.noarch.Logger;

/**
 * The clients; also hands out the SMS queue (table sms_messages) to the SMS gateway.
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
			PreparedStatement st = session.getConnection().prepareStatement("update sms_messages set released = true where id = ?");
			for (Object o : messages) {
				st.setInt(1, ((SmsMessage) o).id);
				st.executeUpdate();
			}
			st.close();
			session.commit();
		} catch (SQLException e) {
			Logger.logException(this, e);
		} finally {
			session.release();
		}
	}
}
