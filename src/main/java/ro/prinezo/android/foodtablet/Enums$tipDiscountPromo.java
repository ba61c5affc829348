package ro.prinezo.android.foodtablet;

public enum Enums$tipDiscountPromo {
	Procent, ValFixa, PretFix, UnuPlusUnuGratis, MenuSale, SingleProductSalePOS
}
