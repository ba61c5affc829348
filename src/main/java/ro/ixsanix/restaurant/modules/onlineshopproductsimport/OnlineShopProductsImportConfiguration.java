/*
 * Holds the settings for the online-shop product import. These cover rounding, source URL, date
 * pattern, request interval and start delay, the key name for the last imported reference, and the
 * fallbacks and switches for adding categories, sectii and products. Every field starts with a
 * default, so a new instance can be used as is. Each setter stores its argument with no checks.
 * The class is Serializable, so a whole configuration can be written and read back with Java
 * serialization.
 */
package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import java.io.Serializable;

import ro.prinezo.utils.noarch.ProguardKeepMethods;
import ro.prinezo.utils.noarch.ProguardKeepNames;

public class OnlineShopProductsImportConfiguration
implements
		    Serializable, ProguardKeepMethods, ProguardKeepNames
{

	/**
	 * Number of decimal places kept when rounding; defaults to 2.
	 */
	public int roundDecimals = 2;
	/**
	 * Empty by default, and no setter rejects an empty or null value.
	 */
	public String importUrl = "";
	/**
	 * Letter pattern for year, month and day, then 24-hour time (HH) with seconds.
	 */
	public String dateFormat = "yyyy-MM-dd HH:mm:ss";
	/**
	 * Package-private, so only code in this package reads it directly; other code goes through the
	 * getter and setter. A long, unlike delayedStartMillis.
	 */
	long millisBetweenRequests = 90000L; // every 90 seconds

	/**
	 * Holds a key name, not the reference itself; the default key is the literal string shown.
	 */
	public String productImportLastImportedReferenceKEY = "productImportLastImportedReference";

	/**
	 * The three add switches all default to true.
	 */
	public boolean addCategoryAutomatically = true;
	public boolean addSectieAutomatically = true;
	public boolean addProductAutomatically = true;
	/**
	 * Default grandparent and parent category names used as fallbacks.
	 */
	public String fallbackGrandparentCategory = "sectie_import";
	public String fallbackParentCategory = "categ_import";
	public ProductTypeIndication fallbackTypeIndication = ProductTypeIndication.MARFA;

	/**
	 * 5000 ms is 5 seconds; an int that is package-private like millisBetweenRequests.
	 */
	int delayedStartMillis = 5000;

	public int getRoundDecimals()
	{
		return roundDecimals;
	}

	public void setRoundDecimals(int roundDecimals)
	{
		this.roundDecimals = roundDecimals;
	}

	public String getImportUrl()
	{
		return importUrl;
	}

	public void setImportUrl(String importUrl)
	{
		this.importUrl = importUrl;
	}

	public String getDateFormat()
	{
		return dateFormat;
	}

	public void setDateFormat(String dateFormat)
	{
		this.dateFormat = dateFormat;
	}

	public long getMillisBetweenRequests()
	{
		return millisBetweenRequests;
	}

	public void setMillisBetweenRequests(long millisBetweenRequests)
	{
		this.millisBetweenRequests = millisBetweenRequests;
	}

	public boolean isAddCategoryAutomatically()
	{
		return addCategoryAutomatically;
	}

	public void setAddCategoryAutomatically(boolean addCategoryAutomatically)
	{
		this.addCategoryAutomatically = addCategoryAutomatically;
	}

	public boolean isAddSectieAutomatically()
	{
		return addSectieAutomatically;
	}

	public void setAddSectieAutomatically(boolean addSectieAutomatically)
	{
		this.addSectieAutomatically = addSectieAutomatically;
	}

	public boolean isAddProductAutomatically()
	{
		return addProductAutomatically;
	}

	public void setAddProductAutomatically(boolean addProductAutomatically)
	{
		this.addProductAutomatically = addProductAutomatically;
	}

	public String getFallbackGrandparentCategory()
	{
		return fallbackGrandparentCategory;
	}

	public void setFallbackGrandparentCategory(String fallbackGrandparentCategory)
	{
		this.fallbackGrandparentCategory = fallbackGrandparentCategory;
	}

	public String getFallbackParentCategory()
	{
		return fallbackParentCategory;
	}

	public void setFallbackParentCategory(String fallbackParentCategory)
	{
		this.fallbackParentCategory = fallbackParentCategory;
	}

	public ProductTypeIndication getFallbackTypeIndication()
	{
		return fallbackTypeIndication;
	}

	public void setFallbackTypeIndication(ProductTypeIndication fallbackTypeIndication)
	{
		this.fallbackTypeIndication = fallbackTypeIndication;
	}

	public int getDelayedStartMillis()
	{
		return delayedStartMillis;
	}

	public void setDelayedStartMillis(int delayedStartMillis)
	{
		this.delayedStartMillis = delayedStartMillis;
	}

	public String getProductImportLastImportedReferenceKEY()
	{
		return productImportLastImportedReferenceKEY;
	}

	public void setProductImportLastImportedReferenceKEY(String productImportLastImportedReferenceKEY)
	{
		this.productImportLastImportedReferenceKEY = productImportLastImportedReferenceKEY;
	}
	
}
