/*
 * Groups four nested enums; each constant's ordinal and name come from its declaration, so
 * reordering or renaming changes both.
 */
package ro.prinezo.android.foodtablet;

public class Enums {

	public enum status_comanda {
		Deschis, LaPlata, Inchis, Incasat
	}

	public enum TIP_ORDER {
		VANZARE, APROVIZIONARE, PROFORMA_SAU_OFERTA, COMANDA_FERMA, AVIZ, FACTURA
	}

	public enum tipDiscountPromo {
		Procent, ValFixa, PretFix, UnuPlusUnuGratis, MenuSale, SingleProductSalePOS
	}

	public enum tipPerioadaPromo {
		Permanent, IntreZile, IntreOre
	}
}
