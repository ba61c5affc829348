/*
 * Accepts a message list as XML in the xml request parameter, over GET or POST, and saves it to
 * currentMessages.xml in the temporary directory. It then loads that file through
 * CurrentMessagesLoader and answers OK, or an error text with the parser's stack trace.
 */
package ro.ixsanix.restaurant.modules.servletsms;

import java.io.File;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.SAXException;

import ro.prinezo.utils.noarch.FileUtils;

import unnamed.AppUtils;
import unnamed.CurrentMessagesLoader;

public class ReceiveSmsServlet extends HttpServlet {

    @Override
    protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws IOException {
        doGet(req, resp);
    }

    /**
     * Synchronized because every request writes and then reads the same temporary file, so
     * overlapping calls could otherwise load each other's XML.
     */
    public synchronized void doGet(final HttpServletRequest request, final HttpServletResponse response) throws IOException {
        PrintWriter out;
        try {
            out = new PrintWriter(new OutputStreamWriter(response.getOutputStream()));
        } catch (IllegalStateException e) {
            out = response.getWriter();
            e.printStackTrace();
        }

        String xmlParam = request.getParameter("xml");
        // Without an xml parameter nothing is stored and the response body stays empty.
        if (xmlParam != null) {
            String currentMessagesXmlFile = FileUtils.getTempDir() + File.separator + "currentMessages.xml";
            FileUtils.writeTextToFile(currentMessagesXmlFile, xmlParam);
            try {
                AppUtils.loadXml(new CurrentMessagesLoader(), currentMessagesXmlFile);
                out.write("OK");
            } catch (SAXException e) {
                e.printStackTrace();
                out.write("Error " + e.getMessage());
                e.printStackTrace(out);
            }
        }
        out.flush();
    }
}
