/*
 * Serves the messages waiting in ClientRegistry as plain text: a header line id|nrtel|mesaj, then
 * one pipe-separated line per message. The listed messages are then handed back to the registry
 * through releaseMessages.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.Vector;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import unnamed.ClientRegistry;
import unnamed.SmsMessage;

public class RequestSmsServlet extends HttpServlet {

    protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
        doGet(req, resp);
    }

    public void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
        StringBuffer text = new StringBuffer();
        PrintWriter out;
        try {
            out = new PrintWriter(new OutputStreamWriter(response.getOutputStream()));
        } catch (IllegalStateException e) {
            out = response.getWriter();
        }
        response.setContentType("text");
        ClientRegistry clientRegistry = ClientRegistry.getInstance();
        Vector messages = clientRegistry.getMessages();
        text.append("id|nrtel|mesaj\n");
        if (messages != null) {
            for (Object item : messages) {
                SmsMessage message = (SmsMessage) item;
                text.append(message.id + "|" + message.phoneNumber + "|" + message.message + "\n");
            }
        }
        out.write(text.toString());
        out.flush();
        // The release comes only after the flush, so an IOException while writing skips it. A null
        // vector yields just the header line.
        if (messages != null) {
            ClientRegistry.getInstance().releaseMessages(messages);
        }
    }
}
