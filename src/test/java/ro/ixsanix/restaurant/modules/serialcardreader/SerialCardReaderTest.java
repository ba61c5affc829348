package ro.ixsanix.restaurant.modules.serialcardreader;

import static unnamed.TestDb.sql;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import ro.ixsanix.restaurant.logic.RestLogic;
import serialdevices.CardReaderStandIn;
import serialdevices.PseudoTerminalPair;


class SerialCardReaderTest {

	private static Module start(String port) {
		Module module = new Module();
		module.start(new String[] {"-serialcardparams", port + "=9600=8=1=0"}, new Hashtable());
		return module;
	}

	@Test
	void aSwipedCardIsLoggedForTheStaffMemberWhoOwnsIt(@TempDir Path dir) throws Exception {
		String card = "c" + System.nanoTime();
		String agent = sql("insert into agents (name, card) values ('Ana', '" + card + "') returning id");
		PseudoTerminalPair pair = new PseudoTerminalPair(dir.resolve("ttyCARD").toString());
		try {
			start(pair.path);
			new CardReaderStandIn(pair.devicePath).swipe(card);
			String count = "select count(*) from user_log where id_agent = " + agent + " and operatie = 'Card citit " + card + "'";
			for (int i = 0; i < 100 && "0".equals(sql(count)); i++) {
				Thread.sleep(50);
			}
			assertEquals("1", sql(count));
		} finally {
			pair.close();
		}
	}

	@Test
	void aMissingPortIsOpenedLaterAndOnlyWholeNonEmptyFramesAreCards(@TempDir Path dir) throws Exception {
		String port = dir.resolve("ttyCARD").toString();
		Module module = start(port);
		Vector<Object> cards = new Vector<Object>();
		module.addObjectListener((eventId, data) -> cards.add(data), RestLogic.CARD_READ);
		Thread.sleep(500);
		PseudoTerminalPair pair = new PseudoTerminalPair(port);
		try (OutputStream device = new FileOutputStream(pair.devicePath)) {
			// noise and an end without a start, an empty frame, a frame not closed before the next, a whole frame
			device.write("zz\u0003\u0002\u0003\u000211\u000222\u0003\u00023".getBytes());
			device.flush();
			Thread.sleep(300);
			device.write("3\u0003".getBytes());
			device.flush();
			for (int i = 0; i < 200 && cards.size() < 2; i++) {
				Thread.sleep(50);
			}
			assertEquals("[22, 33]", cards.toString());
		} finally {
			pair.close();
		}
	}
}
