package unnamed;

/**
 * A subscription type (table contract_types).
 */
public class ContractType {
	public int id;
	public String name;
}
