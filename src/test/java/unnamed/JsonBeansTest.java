/*
 * Checks that AppUtils.gson reads and writes each bean class through an adapter that implements
 * JsonAdapterMarker. roundTrip requires the written JSON to match the input text exactly, so key
 * order, the form of each number (2.0 against 1), empty objects and empty lists all count. Some
 * tests also check values read into enums, nested beans and maps. Others cover defaults read from
 * empty JSON, the enum adapter's handling of unknown names and the record adapter's wire names.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;

import org.junit.jupiter.api.Test;

import ro.ixsanix.acces.devicegateway.AccessLogicV1Configs;
import ro.ixsanix.restaurant.modules.erpsapbyrpss.import2.ErpSapByRpssBatch;
import ro.ixsanix.restaurant.modules.livrariordersimport.OrderList;
import ro.ixsanix.restaurant.modules.productbarcodeserver.ProductBarcodeBean;
import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.ixsanix.utils.address.AddressEditPanelHeader;
import ro.ixsanix.utils.address.AddressFieldType;
import ro.ixsanix.utils.address.StructuredAddress;
import ro.prinezo.android.foodtablet.Enums;
import ro.prinezo.android.foodtablet.dao.Orders;
import ro.prinezo.android.foodtablet.dao.Produs;
import ro.prinezo.android.foodtablet.dao.Sales;
import ro.prinezo.android.foodtablet.dao.Sectie;
import ro.prinezo.licensing.noarch.v2024.LicenseBeacon;
import ro.prinezo.licensing.noarch.v2024.LicenseBeaconResponse;
import ro.prinezo.licensing.noarch.v2024.LicenseRequestType;
import ro.prinezo.utils.noarch.FileOrUrlExportConfig;

/** Each bean family is read and written by AppUtils.gson through the class's own JSON code, under the Java field names. */
class JsonBeansTest {

	/** Reads the JSON (' for ") through the class's own adapter and checks that writing gives it back unchanged. */
	private static <T> T roundTrip(Class<T> type, String json) {
		// A class without its own adapter fails here, before any JSON is read.
		assertInstanceOf(JsonAdapterMarker.class, AppUtils.gson.getAdapter(type));
		// Values in these strings cannot contain an apostrophe, since every one becomes a double
		// quote. The swapped text is also what the output is compared with.
		json = json.replace('\'', '"');
		T bean = AppUtils.gson.fromJson(json, type);
		// The comparison is on plain strings. For example, 'chitanta_platit':0.0 must come back as
		// 0.0 and in the same place, not as 0 or later in the object.
		assertEquals(json, AppUtils.gson.toJson(bean));
		return bean;
	}

	@Test
	void waiterTabletOrder() {
		// The nested id_user, id_client and facturaHeader objects go through their own beans, and
		// status_comanda and TIPORDER are read by constant name.
		Orders o = roundTrip(Orders.class, "{'id':5,'status_comanda':'LaPlata','id_user':{'id':2},"
				+ "'id_client':{'id':9,'nume':'Ion','status':false,'societate':true},'to_push':true,'nota_printed':false,"
				+ "'fiscal':false,'protocol':false,'chitanta_platit':0.0,'TIPORDER':'AVIZ','facturaHeader':{'id':3,'serie':'FX','numar':12}}");
		assertSame(Enums.status_comanda.LaPlata, o.getStatus_comanda());
		assertSame(Enums.TIP_ORDER.AVIZ, o.getTIPORDER());
		assertEquals("Ion", o.getId_client().getNume());
	}

	/** waiter tablet beans not yet saved (no id), or read without a price or a print flag */
	@Test
	void waiterTabletBeansWithoutIdPriceOrPrintFlag() {
		// hashCode and equals of a Produs or Sectie with no id must not fail, so such a bean can
		// go into a set.
		assertTrue(new HashSet<Object>().add(new Produs()));
		assertTrue(new HashSet<Object>().add(new Sectie()));
		// An empty object gives false for the print flag and a null original price, not zero.
		assertFalse(AppUtils.gson.fromJson("{}", Orders.class).isTo_print());
		assertNull(AppUtils.gson.fromJson("{}", Sales.class).getPret_original());
	}

	@Test
	void licensingMessages() {
		// The empty licenseRequest object must be written back as {} and not dropped.
		LicenseBeacon b = roundTrip(LicenseBeacon.class, "{'installId':'0f8fad5b-d9cb-469f-a165-70867728950e','licenseRequest':{},"
				+ "'licenseRequestType':'MUST_EXTEND','systemInfo':{'HDD_ID':'X1'}}");
		assertSame(LicenseRequestType.MUST_EXTEND, b.getLicenseRequestType());
		// encryptedLicense is carried as a JSON array of numbers.
		roundTrip(LicenseBeaconResponse.class, "{'encryptedLicense':[1,2],'sessionId':'0f8fad5b-d9cb-469f-a165-70867728950e','errorsFromServer':'x'}");
	}

	@Test
	void deliveryOrders() {
		// The empty object in associatedInvoices and the empty fiscalReceiptInfos list must both
		// survive the round trip.
		OrderList l = roundTrip(OrderList.class, "{'count':1,'orders':[{'id':7,'items':[{'id':1,'order_id':0,'name':'Pizza',"
				+ "'quantity':2.0,'price':30.0,'invoicedOn':['a']}],'payments':[{'paymentType':'CARD','value':60.0}],"
				+ "'protocol':false,'activeOrder':false,'associatedInvoices':[{}],'fiscalReceiptInfos':[]}]}");
		assertEquals(60.0, l.getOrders().get(0).getPayments().get(0).getValue());
	}

	@Test
	void sapBatch() {
		// Whole numbers such as MAIN_TO_SEC_UM and UNITATE_RATA must be written back without a
		// decimal, and 19.0 and 4.95599 exactly as given, so each field's number type must match
		// its text.
		ErpSapByRpssBatch b = roundTrip(ErpSapByRpssBatch.class, "{'LOC_DEPOZITARE':'1650','PRODUCTS':[{'PRODUCT_CODE':'37',"
				+ "'PRODUCT_NAME':'TEST MARFA 30','MAIN_UNIT':'BUC','PRODUCT_TYPE':'HAWA','CATEGORY_CODE':'L001','COTA_TVA':19.0,"
				+ "'EAN13':[{'BAR_CODE_EAN13':'123','BAR_CODE_UNIT':'BUC','MAIN_TO_SEC_UM':1}],'PRICES':[{'VALOARE_PRET':9.5,"
				+ "'NUMITOR':0.0,'NUMARATOR':0.0,'CURS':4.95599,'RATA':4.0,'MONEDA_PRET':'RON','MONEDA_RATA':'EUR','UM_RATA':'BUC',"
				+ "'UNITATE_RATA':1}]}],'PRODUCT_UNITS':[{'UNIT':'BUC','UNIT_NAME':''}],'PRODUCT_CATS':[{'CATEGORY_CODE':'L001',"
				+ "'CATEGORY_NAME':'Grup'}],'PROUDUCT_TYPES':[{'PRODUCT_TYPE':'HAWA','PRODUCT_TYPE_NAME':'Marfuri'}]}");
		assertEquals("123", b.getPRODUCTS().get(0).getEAN13().get(0).getBAR_CODE_EAN13());
	}

	@Test
	void productBarcode() {
		assertEquals("Apa", roundTrip(ProductBarcodeBean.class, "{'barcode':'594','numeProdus':'Apa','pret':3.5}").getNumeProdus());
	}

	@Test
	void configBeans() {
		// A chunk size of 0 must still be written, not left out.
		roundTrip(StockMomentanExportConfiguration.class, "{'stockMomentanUploadURL':'http://127.0.0.1/x','requestProperties':{'a':'b'},"
				+ "'stockMomentanChunkSize':0,'stockMomentanDecimals':3,'delayedStartMillis':5000,'millisBetweenRequests':90000}");
		roundTrip(FileOrUrlExportConfig.class, "{'uploadURL':'http://127.0.0.1/x','requestProperties':{'a':'b'},"
				+ "'allowedMessagesTypes':['A'],'allowedRecommendedActionTypes':['B']}");
		// The nested map clientsAccessSchedule and the empty map employeesAccessSchedule must both
		// come back in the same form.
		roundTrip(AccessLogicV1Configs.class, "{'scadeValoareContInwards':false,'locations':['1'],'secondsForUniquePay':10,"
				+ "'refuseAccesInBelowThreshold':0.0,'gateName':'P1','productIdsForPromotions':{'x':4},'openRelayInwardsCodes':[1,2],"
				+ "'openRelayOutwardsCodes':[3],'clientsAccessSchedule':{'1':{'L':'8-20'}},'employeesAccessSchedule':{}}");
	}

	@Test
	void addresses() {
		// the field's own code writes "field" after the flags, unlike reflection's declaration order
		roundTrip(AddressEditPanelHeader.class, "{'layoutConstraints':'wrap 2','fields':[{'enumeratedValues':['Cluj'],'layout':'',"
				+ "'label':'Oras','mandatory':false,'visible':true,'focusable':true,'focusCycleRoot':false,'separator':false,"
				+ "'visibleIfNoInitialValue':true,'field':'CITY','updateOtherFields':['GPS_LATITUDE'],'editableClickCount':0}]}");
		// The fields map is keyed by AddressFieldType constant names, and getField(CITY) reads the
		// value stored under "CITY".
		StructuredAddress a = roundTrip(StructuredAddress.class, "{'fields':{'CITY':'Cluj'}}");
		assertEquals("Cluj", a.getField(AddressFieldType.CITY));
	}

	@Test
	void enumAdapterWritesAndReadsTheConstantName() {
		// LicenseRequestType has its own adapter, separate from the bean adapters.
		assertInstanceOf(LicenseRequestTypeAdapter.class, AppUtils.gson.getAdapter(LicenseRequestType.class));
		assertEquals("\"INVALID_LICENSE\"", AppUtils.gson.toJson(LicenseRequestType.INVALID_LICENSE));
		assertSame(LicenseRequestType.NO_LICENSE_CHANGES, AppUtils.gson.fromJson("\"NO_LICENSE_CHANGES\"", LicenseRequestType.class));
		// A string that names no constant is read as null instead of throwing.
		assertNull(AppUtils.gson.fromJson("\"EXPIRED\"", LicenseRequestType.class));
	}

	@Test
	void recordAdapterUsesTheWireNames() {
		// The record's components first and second appear in JSON as idDeparment and idProduct.
		IntegerPair p = roundTrip(IntegerPair.class, "{'idDeparment':3,'idProduct':5}");
		assertEquals(3, p.first);
		assertEquals(5, p.second);
	}
}
