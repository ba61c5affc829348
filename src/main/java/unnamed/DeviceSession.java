package unnamed;

/**
 * The session with a fiscal device.
 */
public class DeviceSession {
	boolean enabled;
}
