package ro.ixsanix.acces;

import java.util.Date;

import ro.ixsanix.utils.Client;

import unnamed.Agent;

/**
 * Told of each entry a gate grants.
 */
public interface AccessAlertInterface {

	void logEntry(Agent agent, String gateName, Date time);

	void logEntry(Client client, String gateName, Date time);
}
