package ro.ixsanix.restaurant.modules.onlineshopproductsimport;

import com.google.gson.annotations.SerializedName;

/**
 * The type of an imported product, "typeIndication" in the shop's JSON.
 */
public enum ProductTypeIndication {
	/** goods sold as bought: the product is its own stock item */
	@SerializedName("N")
	MARFA
}
