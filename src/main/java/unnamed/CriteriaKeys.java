package unnamed;

/**
 * The keys of a report's criteria; they are also the texts its printout and export show for them.
 */
public final class CriteriaKeys {
	public static final String START_DATE = "Data inceput";
	public static final String END_DATE = "Data sfarsit";
	public static final String WAITER = "Operator";
	public static final String OPERATION_TYPE = "Tip operatie";

	private CriteriaKeys() {
	}
}
