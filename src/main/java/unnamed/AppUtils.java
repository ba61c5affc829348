package unnamed;

public final class AppUtils {

	private AppUtils() {
	}

	/**
	 * @return the value that follows the argument name, or null if it is absent.
	 */
	public static String argValue(String name, String[] args) {
		return argValue(name, args, null);
	}

	/**
	 * @return the value that follows the argument name, or the default if it is absent.
	 */
	public static String argValue(String name, String[] args, String defaultValue) {
		if (args != null) {
			for (int i = 0; i < args.length - 1; i++) {
				if (name.equals(args[i])) {
					return args[i + 1];
				}
			}
		}
		return defaultValue;
	}
}
