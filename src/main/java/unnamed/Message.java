package unnamed;

/**
 * A message of the queue (table messaging), read by MessengerDao.
 */
public class Message {
	public int id;
	public String channel;
	public String text;
}
