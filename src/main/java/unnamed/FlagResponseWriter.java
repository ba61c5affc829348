package unnamed;

import ro.prinezo.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.prinezo.drivers.datecs.gen3.noarch.commands.Response2018;

/**
 * Appends "true" to the output unless the response has a CRC error, when the
 * owner is not enabled or the context flag is set.
 */
final class FlagResponseWriter extends ResponseHandler {

	private DeviceSession owner;
	private StringBuffer output;

	FlagResponseWriter(DeviceSession owner, StringBuffer output) {
		super(owner);
		this.owner = owner;
		this.output = output;
	}

	@Override
	final void writeFlag(final Response2018 resp, final CommandContext ctx,
			final Command2018 cmd) {
		ExtendedContext extended = (ExtendedContext)ctx;
		if (resp.isCrcError()) { return; }
		if(!this.owner.enabled || extended.flag) {
			this.output.append("true");
		}
	}
}
