package ro.prinezo.drivers.datecs.gen3.noarch.commands;

/**
 * The printer's response to a Command2018; its CRC was checked when it was read.
 */
public class Response2018 {
	private final boolean crcError;

	public Response2018(boolean crcError) {
		this.crcError = crcError;
	}

	public boolean isCrcError() {
		return crcError;
	}
}
