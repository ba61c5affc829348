package unnamed;

import java.sql.Timestamp;

/**
 * A client's subscription (table subscriptions), as AbonamentManager reads it.
 */
public class ContractSubscription {
	public int id;
	public int clientId;
	public int contractTypeId;
	public String name;
	public String clientName;
	/**
	 * 1, 2, 3: valid; 4: refused (suspended, expired or no entries left)
	 */
	public int status;
	public String statusText;
	/**
	 * null: no end date
	 */
	public Timestamp validTo;
	/**
	 * null: no limit of entries
	 */
	public Integer entriesLeft;
}
