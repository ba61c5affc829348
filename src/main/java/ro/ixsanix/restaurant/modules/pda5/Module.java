/*
 * Builds a PdaServer from command-line arguments: a comma-separated list of sectie ids, a
 * comma-separated list of location ids and a port. Empty lists fall back to everything the
 * registries return for 1. Any error is logged and no server is made.
 */
package ro.ixsanix.restaurant.modules.pda5;

import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.Validators;

import unnamed.AppUtils;
import unnamed.PdaServer;
import unnamed.QueryStringEncoder;
import unnamed.SectieRegistry;
import unnamed.ServiceModule;

public class Module implements ServiceModule {
    
    public Module() {
    }

    @Override
    public final Collection getPanels() {
        return null;
    }

    @Override
    public final void start(String[] args, Hashtable runtime_registry) {
        try {
            String locations_id = AppUtils.argValue("-locations", args, "");
            String sectii_id = AppUtils.argValue("-sectii", args, "");
            
            // format: sectie1,sectie2,...
            
            Vector all_sectii = SectieRegistry.getInstance().getSectii(1);
            // With -sectii set, the vector from getSectii(1) is cleared and refilled in the given
            // order. For example, "a,b" adds getSectie("a") and then getSectie("b").
            if (Validators.correctString(sectii_id)) {
                all_sectii.clear();
                Vector sectii = QueryStringEncoder.split(sectii_id, ',');
                for(Iterator sectie_ids = sectii.iterator(); sectie_ids.hasNext();) {
                    Object key = sectie_ids.next();
                    Object sectie = SectieRegistry.getInstance().getSectie((String) key);
                    all_sectii.add(sectie);
                }
            }
            
            // Defaults to 8091. A non-numeric value throws NumberFormatException, an
            // IllegalArgumentException, so it is logged and no server is built.
            int serverport = Integer.parseInt(AppUtils.argValue("-pda4serverport", args, "8091"));
            
            // Split even when empty; only the else branch uses the result.
            Vector locations = QueryStringEncoder.split(locations_id, ',');
            Vector locationslist = new Vector();
            if (!Validators.correctString(locations_id)) {
                locationslist = RestLogic.getInstance().getLocations(1);
            } else {
                locationslist = RestLogic.getInstance().getLocationsByIds(locations);
            }
        
            // The new server's reference is not kept.
            new PdaServer(all_sectii, locationslist, serverport);
            
        } catch (IllegalArgumentException e) {
            Logger.logException(this, e);
        } catch (Exception e) {
            Logger.logException(this, e);
        }
    }
}
