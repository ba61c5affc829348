package unnamed;

/**
 * The texts of the user interface.
 */
public final class Labels {
	public static final String produs = "Produs";
	public static final String print = "Tipareste";
	public static final String salveaza = "Salveaza";
	public static final String adauga = "Adauga";
	public static final String sterge = "Sterge";
	public static final String inapoi = "Inapoi";
	public static final String actiuni = "Actiuni";
	public static final String utilizator = "Utilizator";
	public static final String data = "Data";
	public static final String operatie = "Operatie";
	public static final String operator = "Operator";
	public static final String tipOperatie = "Tip operatie";
	public static final String actiuniUtilizatori = "Actiuni utilizatori";
	public static final String confirmare = "Confirmare";
	public static final String restaurant = "Restaurant";

	private Labels() {
	}
}
