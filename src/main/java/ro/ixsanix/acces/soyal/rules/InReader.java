/*
 * Decides whether a card read at this reader gets access and records the outcome. getResponse
 * first looks the card up among agents; on a match it logs the entry and grants access. Otherwise
 * it scans the card's subscriptions for a contract type whose name matches a configured name,
 * ignoring case, and whose status is 1, 2 or 3. It then checks the client in through
 * AbonamentManager and publishes an access event carrying the state. Each database path commits on
 * success, rolls back and refuses on SQLException, and releases the shared DbSession in finally.
 */
package ro.ixsanix.acces.soyal.rules;

import ro.ixsanix.utils.Utils;

import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.ixsanix.acces.AccessAlertInterface;
import ro.ixsanix.utils.Client;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AbonamentManager;
import unnamed.ContractSubscription;
import unnamed.ContractType;
import unnamed.ClientRegistry;
import unnamed.Agent;
import unnamed.AgentRegistry;
import unnamed.TimeUtils;
import unnamed.DbSession;
import unnamed.SettingsProvider;
import unnamed.AccessEventPublisher;
import unnamed.QueryStringEncoder;
import unnamed.AccessLogStore;

public class InReader extends AccesInterface {
	private String gateName;
	/**
	 * Passed unchanged as the last argument of each AbonamentManager.checkIn call.
	 */
	private boolean deductOnEntry;

	/**
	 * Takes the shared session from DbSession.getInstance; gateName is used only when reporting
	 * entries to the alert interface.
	 */
	public InReader(String gateName,boolean deductOnEntry) {
		this.dbSession = DbSession.getInstance();
		this.gateName = gateName;
		this.deductOnEntry = deductOnEntry;
	}

	/**
	 * Starts empty, so until setTipAbonamente supplies names every card without an agent match is
	 * refused.
	 */
	private Vector<String> contractNames = new Vector<String>();
	/**
	 * Optional; each use checks for null, so with none set, entries are simply not reported.
	 */
	private AccessAlertInterface alertInterface;

	public AccessAlertInterface getAlertInterface() {
		return alertInterface;
	}

	public void setAlertInterface(AccessAlertInterface alertInterface) {
		this.alertInterface = alertInterface;
	}

	@Override
	public void setTipAbonamente(Vector<String> contractNames) {

		this.contractNames = contractNames;
	}

	private DbSession dbSession;
	
	public boolean getResponse(String card, Date time) {

		Logger.logDebug(this,"receptionat card:" +card);
		

		Agent agent = null;

		// Agents are checked before any contract configuration, so an agent card is admitted even
		// when contractNames is empty.
		if((agent = AgentRegistry.getInstance().findByCard(card)) != null
				)
		{
			Logger.logDebug(this,"Gasit utilizator: "
					+ agent.name);
			
			String ev = "";
			
			try {
				AccessLogStore.getInstance().logAgentEntry(agent.id, ev);
				dbSession.commit();
				if(alertInterface != null)
					alertInterface.logEntry(agent, gateName,time);
			} catch (SQLException e) {
				Logger.logException(this, e);
				try {
					dbSession.rollback();
				} catch (SQLException e1) {
					Logger.logException(this, e1);
				}
				return false;
			} finally {
				dbSession.release();
			}
			
			
			
			return true;

		} else if (contractNames == null || contractNames.size() == 0) {
			Logger.logWarning(
					this,
					" Nici un tip de abonament configurat pentru clienti !! Nu dau acces !!");

			return false;
		}

		else {
			
			String ds = Formatters.DATE_AND_TIME_FORMAT.format(new Date());
			
			// Now plus ONE_MINUTE × 60 × 24, passed as the last argument to each publish in this
			// call.
			long valabilTo = TimeUtils.now()
					+ (TimeUtils.ONE_MINUTE * 60L * 24L);
			
			Vector<ContractSubscription> subscriptions = AbonamentManager.getInstance()
					.getSubscriptionsByCard(card);
			
			// No subscriptions: state 4 is published with the card number, and access is refused
			// even when the publish and commit succeed.
			if(subscriptions.size()<= 0)
			{
				try {
					publishAccessEvent(4, ds
							+ " Card necunoscut " + card, valabilTo,null);
					dbSession.commit();
				} catch (SQLException e) {
					Logger.logException(this, e);
					try {
						dbSession.rollback();
					} catch (SQLException e1) {
						Logger.logException(this, e1);
					}
					return false;
				}finally
				{
					dbSession.release();
				}
				return false;
			}
			// The first subscription's client id is kept for the failure message published when no
			// subscription qualifies.
			int clientIdConvert = subscriptions.get(0).clientId;

			ContractSubscription currentContract = null;

			// Subscriptions are scanned in the order returned. The first whose type name matches
			// any configured name and whose status is 1, 2 or 3 wins, and both loops stop. A
			// matching name with another status only logs a denial, and the scan goes on with the
			// remaining names and subscriptions.
			for (ContractSubscription ab : subscriptions) {

				Logger.logDebug(this, "Analizez " + ab.name
						+ " status : " + ab.status);

				boolean accessGranted = false;
				// check in abonamente
				int tipAbonament = ab.contractTypeId;

				ContractType at = AbonamentManager.getInstance().getContractType(
						tipAbonament);
				
				Logger.logDebug(this,"Tip contract : " + at.name);
				

				for (String cn : contractNames) {

					if (at.name.equalsIgnoreCase(cn)) {
						Logger.logDebug(this,"Matching : contractname=" + cn 
								+ " , tip contract=" + at.name);
						

						if ((ab.status == 1|| ab.status == 2|| ab.status == 3)) {
							Logger.logDebug(this,"ACCES GRANTED");
							accessGranted = true;
							currentContract = ab;
							break;

						} else {
							Logger.logDebug(this,"ACCES DENIED");
							accessGranted = false;
						}
					}else
					{
						Logger.logDebug(this,"Not matching : contractname=" + cn 
								+ " , tip contract=" + at.name);
						
					}
				}
				if(accessGranted == true)
				{
					
					break;
				}

			}

			// No subscription qualified: state 4 is published with the client and card, and access
			// is refused.
			if(currentContract == null)
			{
				try {
					
					Client client = ClientRegistry.getInstance()
							.getClientById(clientIdConvert);
					
					
					publishAccessEvent(4, ds
							+ " Nici un ab valid pt : " + client.toString() + " card : "
							+ card, valabilTo,client);
					dbSession.commit();
				} catch (SQLException e) {
					Logger.logException(this, e);
					try {
						dbSession.rollback();
					} catch (SQLException e1) {
						Logger.logException(this, e1);
					}
					return false;
				}finally
				{
					dbSession.release();
				}
				return false;
			}
					
			Logger.logDebug(this,"Gasit client: "
					+ currentContract.clientName + " status: " + currentContract.statusText);
			
			int clientId = currentContract.clientId;
			try {
				Client client = ClientRegistry.getInstance()
				.getClientById(clientId);
			
				// With no earlier check-in, the start of the current day is passed to checkIn as
				// the last check-in.
				Timestamp lastCheckin = AccessLogStore.getInstance().getLastCheckin(clientId);
				if(lastCheckin == null){
					Logger.logWarning(this,"lastCheckin is null . Setting to start of days");
					lastCheckin= TimeUtils.startOfDay();
				}
					
				Logger.logDebug(this,"Gasit client by id: "
					+ client.toString());
				boolean result = true;
				// Read from the setting abonamenteCheckInSeconds on every card and passed to
				// checkIn.
				int thresholdSeconds = SettingsProvider.getInstance().getInt("abonamenteCheckInSeconds");
				// Statuses 1 to 3 check in and publish that status with the validity text checkIn
				// returns; status 4 publishes without validity text and refuses.
				switch(currentContract.status)
				{
					case 1:
					{
						 result = true;
						String validity = AbonamentManager.getInstance().checkIn(currentContract,client,lastCheckin,thresholdSeconds,card,this.deductOnEntry);
						publishAccessEventWithValidity(1, ds,client,validity,valabilTo);
						
						break;
					}
					case 2:
					{
						result = true;
						String validity = AbonamentManager.getInstance().checkIn(currentContract,client,lastCheckin,thresholdSeconds,card,this.deductOnEntry);
						publishAccessEventWithValidity(2, ds,client,validity,valabilTo);
						
						break;
					}
					case 3:
					{
						result = true;
						String validity = AbonamentManager.getInstance().checkIn(currentContract,client,lastCheckin,thresholdSeconds,card,this.deductOnEntry);
						publishAccessEventWithValidity(3, ds,client,validity,valabilTo);
						
						break;
					}
					case 4:
					{
						result = false;
						publishAccessEventWithValidity(4, ds,client,null,valabilTo);
						break;
					}
				}
				
				// The entry is reported before the commit, so the report stands even if the commit
				// then fails.
				if(alertInterface != null)
					alertInterface.logEntry(client, gateName,time);
				
				// The check-in and the published event share this commit; on SQLException both are
				// rolled back and access is refused.
				dbSession.commit();
				return result;
			} catch (SQLException e) {
				Logger.logException(this, e);
				try {
					dbSession.rollback();
				} catch (SQLException e1) {
					Logger.logException(this, e1);
				}
				return false;
			}finally
			{
				dbSession.release();
			}
		
		}
	
	}

	/**
	 * Puts u (the client id, only when a client is given), s (the state) and t (the text) into a
	 * map. It encodes the map with QueryStringEncoder and publishes the result on
	 * ACCESS_CONTROL_CHANNEL with valabilTo.
	 */
	private static void publishAccessEvent(int state, String text,
			long valabilTo,Client userOrNull) throws SQLException {
		Hashtable<String, String> map = new Hashtable<String,String>();
		if(userOrNull != null)
			map.put("u", ""+userOrNull.getId());
		map.put("s",String.valueOf(state));
		map.put("t",text);
		String ev = QueryStringEncoder.encode(map);
		AccessEventPublisher.getInstance().publish("ACCESS_CONTROL_CHANNEL", ev, valabilTo);
	}
	
	/**
	 * The text is ds, a space and the client text, with " (valabil <validity>)" appended when
	 * validity is non-null; for example, validity X gives "<ds> <client> (valabil X)".
	 */
	private static void publishAccessEventWithValidity(int state, String ds,
			Client client, String validity, long validTo) throws SQLException {
		String text = ds + " " + client.toString();
		if (validity != null) {
			text += " (valabil " + validity + ")";
		}

		publishAccessEvent(state, text, validTo,client);	

	}


	/**
	 * Converts the raw card data to a card number with Utils.getCardNumberOnline and evaluates it
	 * at the current time.
	 */
	@Override
	public boolean getResponse(short[] cardData) {
		Date now= new Date();
		return getResponse(Utils.getCardNumberOnline(cardData),now);
	
	}




}
