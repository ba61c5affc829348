package unnamed;

import java.util.Vector;

/**
 * A product of a festive event: its normed quantity in each serving and, at the registered and the new price, the
 * values of the normed quantity (the sum over the servings) and of the normal quantity.
 */
public final class FestiveProductRow {
	public String produs;
	public Vector cantitati;
	public double cantNormata, cantNormala, pretInreg, valInregNormata, pretNou, valPretNouNormata, difValNormata,
			valPretInregNormala, valPretNouNormala, difValNormala;

	FestiveProductRow(String produs, Vector cantitati, double cantNormala, double pretInreg, double pretNou) {
		this.produs = produs;
		this.cantitati = cantitati;
		for (int i = 0; i < cantitati.size(); i++) {
			cantNormata += ((ServingQuantity) cantitati.get(i)).cantitate;
		}
		this.cantNormala = cantNormala;
		this.pretInreg = pretInreg;
		this.pretNou = pretNou;
		valInregNormata = cantNormata * pretInreg;
		valPretNouNormata = cantNormata * pretNou;
		difValNormata = valPretNouNormata - valInregNormata;
		valPretInregNormala = cantNormala * pretInreg;
		valPretNouNormala = cantNormala * pretNou;
		difValNormala = valPretNouNormala - valPretInregNormala;
	}
}
