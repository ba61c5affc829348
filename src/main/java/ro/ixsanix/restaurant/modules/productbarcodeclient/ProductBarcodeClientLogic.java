/*
 * Calls the barcode server through GSONEntity's remote call. lookupBarcode sends the barcode as
 * the argument of the remote method lookupBarcode and turns the reply into a list of
 * ProductBarcodeBean. One shared instance is kept: getFirstInstance builds it and getInstance
 * returns it, which is null until a build succeeds.
 */
package ro.ixsanix.restaurant.modules.productbarcodeclient;

import com.google.code.gsonrmi.Parameter;
import com.google.code.gsonrmi.serializer.ExceptionSerializer;
import com.google.code.gsonrmi.serializer.ParameterSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.util.List;

import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.prinezo.android.foodtablet.gsonserver.GSONEntity;
import ro.prinezo.utils.noarch.Logger;
import ro.prinezo.utils.noarch.ProguardKeepMethods;

/**
 * The client side of the barcode lookup: asks the barcode server (productbarcodeserver) for the products of a barcode.
 */
public class ProductBarcodeClientLogic extends GSONEntity implements ProguardKeepMethods {
	private static ProductBarcodeClientLogic instance;

	@Override
	public final Gson buildGson() {
		// Exceptions and call parameters get their own serializers, and dates use the pattern
		// yyyy_MM_dd_HH_mm_ss_SSS.
		return new GsonBuilder()
			.registerTypeAdapter(Exception.class, new ExceptionSerializer())
			.registerTypeAdapter(Parameter.class, new ParameterSerializer())
			.setDateFormat("yyyy_MM_dd_HH_mm_ss_SSS")
			.create();
	}

	public List<ProductBarcodeBean> lookupBarcode(String barcode) throws IOException, InvocationTargetException {
		// The parameterized type makes Gson build ProductBarcodeBean objects for the list
		// elements; the cast to the list is unchecked.
		return (List<ProductBarcodeBean>) call("lookupBarcode", TypeToken.getParameterized(List.class, ProductBarcodeBean.class).getType(), barcode);
	}

	private ProductBarcodeClientLogic(String serviceAddress, String clientName, String serverName, Integer port) throws InvocationTargetException, URISyntaxException {
		super(serviceAddress, clientName, serverName, port);
	}

	/**
	 * Each call builds a new instance that replaces the shared one. If the constructor throws, the
	 * error is logged and the earlier instance, or null, is returned.
	 */
	synchronized public static ProductBarcodeClientLogic getFirstInstance(String serviceAddress, String clientName, String serverName, Integer port) {
		try {
			instance = new ProductBarcodeClientLogic(serviceAddress, clientName, serverName, port);
		} catch (InvocationTargetException e) {
			Logger.logException(ProductBarcodeClientLogic.class.getName(), e);
		} catch (URISyntaxException e) {
			Logger.logException(ProductBarcodeClientLogic.class.getName(), e);
		}
		return instance;
	}

	/**
	 * Not synchronized; returns null until getFirstInstance has succeeded.
	 */
	public static ProductBarcodeClientLogic getInstance() {
		return instance;
	}
}
