package unnamed;

/**
 * A product as the cash register knows it (NativeOnlineDao): its code, its name as the register prints it,
 * the price ("-1": the cashier enters it, up to pretMaxim), the quantity the register may sell, its department,
 * group and VAT code.
 */
public final class Product {
	public int id;
	public String codBare;
	public String name;
	public String pret;
	public String cantitate;
	public String codDepartament;
	public String grupa;
	public String codTva;
	public double pretMaxim;

	public Product(String codBare, String name, String pret, String cantitate, String codDepartament, String grupa, String codTva, double pretMaxim) {
		this.codBare = codBare;
		this.name = name;
		this.pret = pret;
		this.cantitate = cantitate;
		this.codDepartament = codDepartament;
		this.grupa = grupa;
		this.codTva = codTva;
		this.pretMaxim = pretMaxim;
	}
}
