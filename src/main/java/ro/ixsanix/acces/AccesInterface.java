package ro.ixsanix.acces;

import java.util.Vector;

/**
 * The rule of a gate's card reader: decides whether the gate opens for the card read.
 */
public abstract class AccesInterface {

	public AccesInterface() {
	}

	/**
	 * @param cardData the card field of the reader's online event (bytes as unsigned values)
	 * @return true to open the gate
	 */
	public abstract boolean getResponse(short[] cardData);

	/**
	 * The names of the subscription types (ContractType.name) the reader lets in.
	 */
	public abstract void setTipAbonamente(Vector<String> names);
}
