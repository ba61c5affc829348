package ro.prinezo.utils.noarch;

public final class Validators {

	private Validators() {
	}

	/**
	 * @return true if the string is not null and not blank.
	 */
	public static boolean correctString(String s) {
		return s != null && s.trim().length() > 0;
	}
}
