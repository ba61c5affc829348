/*
 * Stores text messages in the messaging table, each with a channel name and a validity timestamp.
 * The constructor prepares all statements once on the given connection, and each method rebinds
 * parameters on a shared statement, so calls on one instance must not overlap. insert also
 * publishes the text on the EventBus when the channel name maps to an ExportType. Channel lookups
 * match by prefix and return only messages that are still valid.
 */
package ro.ixsanix.utils.messaging.db;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import unnamed.DbConnection;
import unnamed.DaoBuilder;
import unnamed.EventBus;
import unnamed.ExportType;
import unnamed.Message;

public class MessengerDao implements DaoBuilder {

    private PreparedStatement insertStatement;
    public PreparedStatement deleteAllStatement;
    private PreparedStatement selectStatement;
    private PreparedStatement deleteByChannelStatement;
    private PreparedStatement deleteByIdStatement;
    private DbConnection database;

    public MessengerDao(DbConnection database) {
        this.database = database;
        buildPreparedStatements();
    }

    @Override
    public void buildPreparedStatements() {
        deleteAllStatement = database.prepareStatement("delete from messaging");
        // Channels match by prefix through like, and any % or _ inside the given channel name also
        // acts as a wildcard; for example, channel "a" also deletes the rows of channel "ab".
        deleteByChannelStatement = database.prepareStatement("delete from messaging where channel like ? ");
        deleteByIdStatement = database.prepareStatement("delete from messaging where id = ? ");
        insertStatement = database.prepareStatement("insert into messaging ( channel, text, datevalid ) values ( ?, ?, ? )");
        // Only rows whose datevalid is later than the bound time are returned, and selectByChannel
        // binds the current time.
        selectStatement = database.prepareStatement("select * from messaging where channel like ? and datevalid > ? ");
    }

    public final void insert(String channelName, String text, long dateValid) throws SQLException {
        insertStatement.setString(1, channelName);
        insertStatement.setString(2, text);
        // dateValid is milliseconds since the epoch, as Timestamp expects.
        insertStatement.setTimestamp(3, new Timestamp(dateValid));

        insertStatement.execute();
        // The event goes out only after execute returns; a failed insert throws first, so nothing
        // is published.
        final ExportType exportType = ExportType.fromName(channelName);
        if (exportType != null) EventBus.getInstance().notifyObjectListeners(exportType.eventType, text);
    }

    public final Vector<Message> selectByChannel(String channel) throws SQLException {

        Vector<Message> messages = new Vector<Message>();

        selectStatement.setString(1, channel + "%");
        selectStatement.setTimestamp(2, new Timestamp(System.currentTimeMillis()));

        ResultSet rs = selectStatement.executeQuery();

        while (rs.next()) {
            Message message = new Message();
            message.channel = rs.getString("channel");
            // Only channel, id and text are copied; datevalid is not read into the Message.
            message.id = rs.getInt("id");
            message.text = rs.getString("text");
            messages.add(message);
        }

        rs.close();

        return messages;
    }

    public final void deleteByChannel(String channel) throws SQLException {
        deleteByChannelStatement.setString(1, channel + "%");
        deleteByChannelStatement.execute();
    }

    public final void deleteById(int id) throws SQLException {
        deleteByIdStatement.setInt(1, id);
        deleteByIdStatement.execute();
    }

}
