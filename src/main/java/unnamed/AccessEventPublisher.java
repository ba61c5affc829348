package unnamed;

import java.sql.SQLException;

import ro.ixsanix.utils.messaging.db.MessengerDao;

/**
 * Publishes the gates' events on the message queue (table messaging), in the caller's transaction.
 */
public final class AccessEventPublisher {
	private static final AccessEventPublisher instance = new AccessEventPublisher();

	private AccessEventPublisher() {
	}

	public static AccessEventPublisher getInstance() {
		return instance;
	}

	/**
	 * @param validUntil the time (ms) after which the message is no longer read
	 */
	public void publish(String channel, String text, long validUntil) throws SQLException {
		getDao().insert(channel, text, validUntil);
	}

	/**
	 * @return the message queue's DAO on the calling thread's connection
	 */
	public MessengerDao getDao() {
		DbSession session = DbSession.getInstance();
		DbConnection conn = session.getConnection();
		MessengerDao dao = (MessengerDao) session.findDao(MessengerDao.class, conn);
		if (dao == null) {
			session.createDao(MessengerDao.class.getName(), conn);
			dao = (MessengerDao) session.findDao(MessengerDao.class, conn);
		}
		return dao;
	}
}
