package unnamed;

/**
 * The consumption of a product at a festive event: the normed and normal quantities valued at the registered and the
 * new price, and the quantity consumed. The derived price spreads the normed value at the new price over the
 * consumed quantity; difCantEfectiva is that value less the consumed quantity at the registered price.
 */
public final class ProductConsumption {
	public String produs;
	public double cantNormata, cantNormala, pretInreg, valPretInregNormata, pretNou, valPretNouNormata, difNormata,
			valPretInregNormala, valPretNouNormala, difNormala, difCantEfectiva, valPretDerivat;
	private final double cantConsumata;

	ProductConsumption(String produs, double cantNormata, double cantNormala, double pretInreg, double pretNou, double cantConsumata) {
		this.produs = produs;
		this.cantNormata = cantNormata;
		this.cantNormala = cantNormala;
		this.pretInreg = pretInreg;
		this.pretNou = pretNou;
		this.cantConsumata = cantConsumata;
		valPretInregNormata = cantNormata * pretInreg;
		valPretNouNormata = cantNormata * pretNou;
		difNormata = valPretNouNormata - valPretInregNormata;
		valPretInregNormala = cantNormala * pretInreg;
		valPretNouNormala = cantNormala * pretNou;
		difNormala = valPretNouNormala - valPretInregNormala;
		valPretDerivat = cantConsumata * getPretDerivat();
		difCantEfectiva = valPretDerivat - getValPretInregEfectiva();
	}

	public double getCantConsumata() {
		return cantConsumata;
	}

	public double getPretDerivat() {
		return cantConsumata == 0 ? 0 : valPretNouNormata / cantConsumata;
	}

	public double getValPretInregEfectiva() {
		return cantConsumata * pretInreg;
	}
}
