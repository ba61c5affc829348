package unnamed;

/**
 * A text message in the SMS queue: the table sms_messages.
 */
public final class SmsMessage {
	/**
	 * Defaults to 0, and the strings to null, until set.
	 */
	public int id;
	public String phoneNumber;
	public String message;
}
