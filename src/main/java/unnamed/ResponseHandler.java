package unnamed;

import ro.prinezo.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.prinezo.drivers.datecs.gen3.noarch.commands.Response2018;

/**
 * Called with the device's response to each command sent in a DeviceSession.
 */
public abstract class ResponseHandler {
	final DeviceSession session;

	public ResponseHandler(DeviceSession session) {
		this.session = session;
	}

	abstract void writeFlag(Response2018 resp, CommandContext ctx, Command2018 cmd);
}
