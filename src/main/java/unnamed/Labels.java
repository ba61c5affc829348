/*
 * Holds the interface's Romanian texts as public string constants. Texts that end in a space or ":
 * " are prefixes that callers follow with a value.
 */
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
	/**
	 * Used both as the menu item under rapoarte and as the title of the tab that item opens.
	 */
	public static final String actiuniUtilizatori = "Actiuni utilizatori";
	public static final String confirmare = "Confirmare";
	public static final String restaurant = "Restaurant";
	public static final String deLa = "De la";
	public static final String panaLa = "Pana la";
	public static final String cauta = "Cauta";
	public static final String reseteaza = "Reseteaza";
	public static final String previzualizare = "Previzualizare";
	public static final String exportExcel = "Export Excel";
	public static final String stergemInregistrarile = "Stergem inregistrarile selectate";
	public static final String rapoarte = "Rapoarte";
	/**
	 * The menu item under rapoarte that FestiveMenuAction handles.
	 */
	public static final String meseFestive = "Mese festive";
	public static final String alegetiEvenimentul = "Alegeti evenimentul";
	public static final String nuExistaEvenimente = "Nu exista evenimente festive";
	public static final String eveniment = "Eveniment";
	public static final String servire = "Serviri";
	public static final String consum = "Consum";
	public static final String consumEfectiv = "Consum efectiv";
	/**
	 * Ends in a space rather than a colon, so the value follows it directly.
	 */
	public static final String cardCitit = "Card citit ";
	/**
	 * Followed by the port name when NativeOnlineManager opens the port; portNedeschis and
	 * portInchis are used the same way.
	 */
	public static final String portDeschis = "Port deschis: ";
	public static final String portNedeschis = "Portul nu a putut fi deschis: ";
	public static final String portInchis = "Port inchis: ";
	/**
	 * Prefix of a line the port could not write, as NativeOnlineManager.send reports it.
	 */
	public static final String netrimis = "Netrimis: ";
	/**
	 * Followed by an SQLException's message in NativeOnlineManager.
	 */
	public static final String eroare = "Eroare: ";
	/**
	 * Comes after EROARE| in answers to the register and is followed by the unknown code.
	 */
	public static final String produsNecunoscut = "Produs necunoscut: ";
	/**
	 * Comes after EROARE| when a STORNO names a sale that deleteSale rejects.
	 */
	public static final String vanzareNecunoscuta = "Vanzare necunoscuta: ";
	/**
	 * Comes after EROARE| and is followed by the whole received line, for an unknown command or
	 * fields that fail to parse.
	 */
	public static final String comandaGresita = "Comanda gresita: ";
	/**
	 * Names the menu, its single item and the tab that item opens.
	 */
	public static final String clienti = "Clienti";
	public static final String nume = "Nume";
	public static final String telefoane = "Telefoane";
	public static final String email = "Email";
	public static final String dateContact = "Date contact";
	public static final String eroareSalvare = "Datele nu au putut fi salvate";
	public static final String adresaNoua = "Adresa noua";
	public static final String editorAdreseNeconfigurat = "Editorul de adrese nu este configurat";
	public static final String ok = "OK";
	public static final String renunta = "Renunta";
	public static final String cautaGps = "Cauta GPS";
	public static final String adresaNegasita = "Adresa nu a fost gasita";
	public static final String geocodareIndisponibila = "Serverul de localizare nu raspunde";
	public static final String nrComanda = "Nr";
	public static final String sursa = "Sursa";
	public static final String client = "Client";
	public static final String telefon = "Telefon";
	public static final String adresa = "Adresa";
	public static final String produse = "Produse";
	public static final String observatii = "Observatii";
	public static final String total = "Total";
	public static final String reincarca = "Reincarca";
	public static final String importaComenzi = "Importa comenzi";
	public static final String finalizeaza = "Finalizeaza";
	public static final String finalizamComanda = "Finalizam comanda";
	public static final String intrare = "Intrare";
	public static final String iesire = "Iesire";
	public static final String activ = "activ";
	public static final String inactiv = "inactiv";
	public static final String canal = "Canal";
	public static final String stare = "Stare";
	public static final String mesaj = "Mesaj";
	public static final String accesPermis = "Acces permis";
	public static final String accesRefuzat = "Acces refuzat";

	/**
	 * Private, so the class has no instances.
	 */
	private Labels() {
	}
}
