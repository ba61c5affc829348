/*
 * Handles cards at this reader by recording exits and always allowing them. An agent card is
 * logged as an agent exit; otherwise the client of the card's first subscription is logged as a
 * client exit. A card with no subscriptions is allowed with nothing logged.
 */
package ro.ixsanix.acces.soyal.rules;

import ro.ixsanix.utils.Utils;

import java.util.Date;
import java.util.Vector;

import ro.ixsanix.acces.AccesInterface;
import ro.prinezo.utils.noarch.Formatters;

import unnamed.AbonamentManager;
import unnamed.ContractSubscription;
import unnamed.Agent;
import unnamed.AgentRegistry;
import unnamed.AccessLogStore;

public class OutReader extends AccesInterface {

	
	public OutReader() {
		
	}

	/**
	 * Contract names are ignored here; exits are never filtered by contract type.
	 */
	@Override
	public void setTipAbonamente(Vector<String> contractNames) {
		
	}
	
	@Override
	public boolean getResponse(short[] cardData) {
		
		String card = Utils.getCardNumberOnline(cardData);
		System.out.println(Formatters.TIME_FORMAT_SECS.format(new Date()) + " OutReader: receptionat card:" +card);
		

		Agent agent = null;

		if((agent = AgentRegistry.getInstance().findByCard(card)) != null
				)
		{
			AccessLogStore.getInstance().logAgentExit(agent.id);
			return true;

		} 
		else
		{
			//check if client card exists in abonamente
			
			Vector<ContractSubscription> subscriptions = AbonamentManager.getInstance()
			.getSubscriptionsByCard(card);
		
			if(subscriptions.size() <= 0)
				return true;
			
			// Only the first subscription's client is logged, even when the card has several
			// subscriptions.
			ContractSubscription firstSubscription = subscriptions.elementAt(0);
			
			int clientIdInt = firstSubscription.clientId;
			
			AccessLogStore.getInstance().logClientExit(clientIdInt);
			
			return true;
		}
		
	}
	
}
