package ro.ixsanix.restaurant.modules.serialcardreader;

import java.io.InputStream;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Vector;

import ro.ixsanix.restaurant.logic.RestLogic;
import ro.prinezo.utils.noarch.Logger;

import unnamed.AbstractModule;
import unnamed.AppUtils;
import unnamed.QueryStringEncoder;
import unnamed.SerialCardReaderThread;
import unnamed.ServiceModule;

public class Module extends AbstractModule implements ServiceModule {
	private InputStream inputStream;

	@Override
	public final Collection getPanels() {
		return null;
	}

	@Override
	public final void start(String[] params, Hashtable runtimeParams) {
		String sCardReaderParams = AppUtils.argValue("-serialcardparams", params, "/dev/ttyUSB0=9600=8=1=0").replace("/dev/", "");

		// start and end of text markers framing a card read
		Vector frameMarkers = new Vector<>();
		frameMarkers.add("\u0002");
		frameMarkers.add("\u0003");

		Logger.logDebug(this, "serialcardparams : " + sCardReaderParams);

		System.out.println("serialcardparams : " + sCardReaderParams);
		Vector parts = QueryStringEncoder.split(sCardReaderParams, '=');
		String port = (String) parts.get(0);
		int baudRate = Integer.parseInt((String) parts.get(1));
		int bitsPerWord = Integer.parseInt((String) parts.get(2));
		int stopBit = Integer.parseInt((String) parts.get(3));
		int parity = Integer.parseInt((String) parts.get(4));

		RestLogic.getInstance().addModule(this);
		Thread thread = new SerialCardReaderThread(this, port, baudRate, bitsPerWord, stopBit, parity, frameMarkers);
		thread.setName("serialcardreaderThread");
		thread.start();
	}

	public static InputStream setInputStream(Module module, InputStream inputStream) {
		module.inputStream = inputStream;
		return inputStream;
	}

	public static InputStream getInputStream(Module module) {
		return module.inputStream;
	}
}
