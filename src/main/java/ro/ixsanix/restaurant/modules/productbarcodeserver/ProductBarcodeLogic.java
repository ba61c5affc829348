/*
 * Serves barcode lookups over gson-rmi: the constructor hands address, names and port to the
 * GSONEntity base, and lookupBarcode is the method exposed for remote calls. Each call takes a
 * connection from the DbSession singleton, queries it through a ProductBarcodeDao, then commits
 * and releases the session.
 */
package ro.ixsanix.restaurant.modules.productbarcodeserver;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.annotations.RMI;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.sql.SQLException;
import java.util.List;

import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepMethods;

import unnamed.DbConnection;
import unnamed.DbSession;

public class ProductBarcodeLogic extends GSONEntity implements ProguardKeepMethods {
	/**
	 * Holds the instance built by the latest getFirstInstance call; each call replaces it.
	 */
	private static ProductBarcodeLogic instance;
	private DbSession manager;
	private boolean referenceOnly;

	@Override
	public final Gson buildGson() {
		return new GsonBuilder()
			.registerTypeAdapter(Exception.class, new ExceptionSerializer())
			.registerTypeAdapter(Parameter.class, new ParameterSerializer())
			.setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS")
			.create();
	}

	/**
	 * Asks the session for the DAO tied to the current connection and, while there is none, has
	 * the session create one and asks again.
	 */
	private synchronized ProductBarcodeDao getDao() {
		DbConnection conn = manager.getConnection();
	    
		ProductBarcodeDao ret = null;
	    while (ret == null) {
	    	ret = (ProductBarcodeDao)manager.findDao(ProductBarcodeDao.class, conn);
	    	
	    	if (ret == null) {
	    		manager.createDao(ProductBarcodeDao.class.getName(), conn);
	    	}
	    }
	    
	    return ret;
	}

	@RMI
	public List<ProductBarcodeBean> lookupBarcode(String barcode) {
		try {
			return getDao().findByBarcode(barcode, referenceOnly);
		} catch (SQLException e) {
			// An SQL failure is logged and the caller gets null instead of a list; a barcode with
			// no match gives an empty list.
			Logger.logException(this, e);
			return null;
		} finally {
			// Runs after success and failure alike: commit, whose own errors are only logged, then
			// release the session.
			try {
				manager.commit();
			} catch (SQLException e) {
				Logger.logException(this, e);
			}
			manager.release();
		}
	}

	private ProductBarcodeLogic(String serviceAddress, String clientName, String serverName, Integer port, boolean referenceOnly) throws InvocationTargetException, URISyntaxException {
		super(serviceAddress, clientName, serverName, port);
		
		this.referenceOnly = referenceOnly;
		
		manager = DbSession.getInstance();
	}	

	/**
	 * If the constructor throws, the stack trace is printed and the previously stored instance, or
	 * null, is returned.
	 */
	synchronized public static ProductBarcodeLogic getFirstInstance(String serviceAddress, String clientName, String serverName, Integer port, boolean referenceOnly) {
		try {
			instance = new ProductBarcodeLogic(serviceAddress, clientName, serverName, port, referenceOnly);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
		return instance;
	}
}
