/*
 * Checks which combinations of owner enabled, context flag and response CRC error make
 * FlagResponseWriter.writeFlag append "true" to its output buffer. Two cases write "true" and two
 * write nothing.
 */
package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import ro.prinezo.drivers.datecs.gen3.noarch.commands.Command2018;
import ro.prinezo.drivers.datecs.gen3.noarch.commands.Response2018;

class FlagResponseWriterTest {

	/**
	 * Builds one owner, context and buffer per call and returns only what writeFlag appended, so
	 * an empty string means nothing was written.
	 */
	private static String written(boolean enabled, boolean flag, boolean crcError) {
		DeviceSession owner = new DeviceSession();
		owner.enabled = enabled;
		ExtendedContext ctx = new ExtendedContext();
		ctx.flag = flag;
		StringBuffer output = new StringBuffer();
		ResponseHandler handler = new FlagResponseWriter(owner, output);
		handler.writeFlag(new Response2018(crcError), ctx, new Command2018());
		return output.toString();
	}

	@Test
	void trueIsWrittenForAGoodResponseWhenTheOwnerIsNotEnabledOrTheContextIsFlagged() {
		assertEquals("true", written(false, false, false));
		assertEquals("true", written(true, true, false));
		// An enabled owner with an unflagged context writes nothing.
		assertEquals("", written(true, false, false));
		// A CRC error writes nothing even when the owner is not enabled.
		assertEquals("", written(false, true, true));
	}
}
