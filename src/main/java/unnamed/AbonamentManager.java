package unnamed;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

/**
 * The clients' subscriptions (table subscriptions, by card) and their types (table contract_types); checks a
 * client in at a gate.
 */
public final class AbonamentManager {
	private static final AbonamentManager instance = new AbonamentManager();

	private AbonamentManager() {
	}

	public static AbonamentManager getInstance() {
		return instance;
	}

	/**
	 * @return the subscriptions of the card, oldest first; one past its end date or without entries left has status 4
	 */
	public Vector<ContractSubscription> getSubscriptionsByCard(String card) {
		Vector<ContractSubscription> subscriptions = new Vector<ContractSubscription>();
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
					"select s.id, s.id_client, s.id_contract_type, s.name, s.valid_to, s.entries_left,"
					+ " case when s.valid_to < now() or s.entries_left <= 0 then 4 else s.status end as status,"
					+ " coalesce(c.company_name, trim(coalesce(c.lastname, '') || ' ' || coalesce(c.firstname, ''))) as client_name"
					+ " from subscriptions s join clients c on c.id = s.id_client where s.card = ? order by s.id");
			st.setString(1, card);
			ResultSet rs = st.executeQuery();
			while (rs.next()) {
				ContractSubscription s = new ContractSubscription();
				s.id = rs.getInt("id");
				s.clientId = rs.getInt("id_client");
				s.contractTypeId = rs.getInt("id_contract_type");
				s.name = rs.getString("name");
				s.validTo = rs.getTimestamp("valid_to");
				s.entriesLeft = (Integer) rs.getObject("entries_left");
				s.status = rs.getInt("status");
				s.statusText = s.status == 4 ? Labels.inactiv : Labels.activ;
				s.clientName = rs.getString("client_name");
				subscriptions.add(s);
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return subscriptions;
	}

	/**
	 * @return the type, or null
	 */
	public ContractType getContractType(int id) {
		ContractType type = null;
		try {
			PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
					"select id, name from contract_types where id = ?");
			st.setInt(1, id);
			ResultSet rs = st.executeQuery();
			if (rs.next()) {
				type = new ContractType();
				type.id = rs.getInt("id");
				type.name = rs.getString("name");
			}
			st.close();
		} catch (SQLException e) {
			Logger.logException(this, e);
		}
		return type;
	}

	/**
	 * Records the client's entry in the caller's transaction and, if deduct, takes one entry off the subscription. A
	 * swipe less than thresholdSeconds after the last check-in is the same entry: nothing is recorded or taken off.
	 * @return what the subscription is still valid for, e.g. "pana la 2025-12-31, 9 intrari"
	 */
	public String checkIn(ContractSubscription s, Client client, Timestamp lastCheckin, int thresholdSeconds, String card,
			boolean deduct) throws SQLException {
		if (TimeUtils.now() - lastCheckin.getTime() >= thresholdSeconds * 1000L) {
			AccessLogStore.getInstance().logClientEntry(s.clientId);
			if (deduct && s.entriesLeft != null) {
				PreparedStatement st = DbSession.getInstance().getConnection().prepareStatement(
						"update subscriptions set entries_left = entries_left - 1 where id = ?");
				st.setInt(1, s.id);
				st.executeUpdate();
				st.close();
				s.entriesLeft = Integer.valueOf(s.entriesLeft.intValue() - 1);
			}
		}
		String validity = s.validTo != null ? "pana la " + Formatters.DATE_FORMAT.format(s.validTo) : "";
		if (s.entriesLeft != null) {
			validity += (validity.length() > 0 ? ", " : "") + s.entriesLeft + " intrari";
		}
		return validity.length() > 0 ? validity : "nelimitat";
	}
}
