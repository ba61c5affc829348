package ro.prinezo.android.foodtablet;

public enum Enums$tipPerioadaPromo {
	Permanent, IntreZile, IntreOre
}
