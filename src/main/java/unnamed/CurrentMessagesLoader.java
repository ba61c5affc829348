/*
 * A SAX handler that collects sms elements into SmsMessage objects while parsing, then writes them
 * all to the database only when the document ends. startElement opens a new message at each sms
 * tag and clears the text buffer, characters fills the buffer, and endElement copies it into the
 * field named by the closing tag.
 */
package unnamed;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the messages the SMS gateway posts and queues them (table sms_messages) for ClientRegistry.getMessages:
 * <pre>
 * &lt;messages&gt;
 *   &lt;sms&gt;&lt;id&gt;1&lt;/id&gt;&lt;phoneNumber&gt;0722000000&lt;/phoneNumber&gt;&lt;message&gt;text&lt;/message&gt;&lt;/sms&gt;
 * &lt;/messages&gt;
 * </pre>
 * A message whose id is queued already is not queued again.
 */
public class CurrentMessagesLoader extends DefaultHandler {
	private final Vector<SmsMessage> messages = new Vector<SmsMessage>();
	private SmsMessage current;
	private final StringBuilder text = new StringBuilder();

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if ("sms".equals(qName)) {
			current = new SmsMessage();
		}
		// Cleared at every opening tag, so the buffer holds only the text since the last one.
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may deliver one element's text in several chunks, so each chunk is appended.
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		// Tags outside an sms element are ignored.
		if (current == null) {
			return;
		}
		if ("id".equals(qName)) {
			try {
				current.id = Integer.parseInt(text.toString().trim());
			} catch (NumberFormatException e) {
				throw new SAXException("id " + text, e);
			}
		} else if ("phoneNumber".equals(qName)) {
			current.phoneNumber = text.toString().trim();
		} else if ("message".equals(qName)) {
			// The message text is kept untrimmed, unlike the id and the phone number.
			current.message = text.toString();
		} else if ("sms".equals(qName)) {
			messages.add(current);
			current = null;
		}
	}

	@Override
	public void endDocument() throws SAXException {
		DbSession session = DbSession.getInstance();
		try {
			PreparedStatement st = session.getConnection().prepareStatement(
					"insert into sms_messages (id, phone_number, message) values (?, ?, ?) on conflict (id) do nothing");
			for (SmsMessage m : messages) {
				st.setInt(1, m.id);
				st.setString(2, m.phoneNumber);
				st.setString(3, m.message);
				st.executeUpdate();
			}
			st.close();
			// One commit after the loop stores all messages of the document together.
			session.commit();
		} catch (SQLException e) {
			throw new SAXException(e);
		} finally {
			session.release();
		}
	}
}
