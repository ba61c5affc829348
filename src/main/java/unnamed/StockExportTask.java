/*
 * On each run, the task reloads the whole stock with StockSource.load, calls DbSession.release,
 * and formats the current date with the configured pattern. It then cuts the items into chunks,
 * which toJson serialises and upload POSTs one at a time. An IOException from any chunk stops the
 * remaining chunks of that run and is only logged. Each run builds its own item vector, so runs
 * share no stock state.
 */
package unnamed;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;
import java.util.Vector;

import ro.ixsanix.restaurant.modules.stockmomentanexport.StockMomentanExportConfiguration;
import ro.ixsanix.stocks.StockItem;
import ro.prinezo.utils.noarch.Logger;

/**
 * Uploads the current stock ("stoc momentan"): POSTs to stockMomentanUploadURL, chunk by chunk, JSON bodies
 * {"date": ..., "chunk": 1, "chunks": N, "stocks": [{"id": ..., "label": ..., "quantity": ...}]}.
 * A chunk size of 0 sends the whole stock in one chunk.
 */
public class StockExportTask extends TimerTask {
	private final StockMomentanExportConfiguration configuration;

	public StockExportTask(StockMomentanExportConfiguration configuration) {
		this.configuration = configuration;
	}

	@Override
	public void run() {
		Vector<StockItem> items = StockSource.load().items;
		DbSession.getInstance().release();
		String date = new SimpleDateFormat(configuration.getStockMomentanDateFormat()).format(new Date());
		// With 25 items and size 10, chunks = (25+9)/10 = 3, holding 10, 10 and 5 items. Size 0
		// makes size 25, which gives one chunk. With no items, chunks is 0 and nothing is sent;
		// that check also avoids dividing by a size of 0.
		int size = configuration.getStockMomentanChunkSize() > 0 ? configuration.getStockMomentanChunkSize() : items.size();
		int chunks = items.size() == 0 ? 0 : (items.size() + size - 1) / size;
		try {
			for (int chunk = 0; chunk < chunks; chunk++) {
				// The chunk number sent is 1-based, while the subList bounds use the 0-based
				// index; the last chunk's end is capped at items.size().
				upload(toJson(date, chunk + 1, chunks, items.subList(chunk * size, Math.min(items.size(), (chunk + 1) * size))));
			}
		} catch (IOException e) {
			Logger.logException(this, e);
		}
	}

	private String toJson(String date, int chunk, int chunks, List<StockItem> items) throws IOException {
		StringWriter text = new StringWriter();
		JsonWriter out = new JsonWriter(text);
		out.beginObject();
		out.name("date").value(date);
		out.name("chunk").value(chunk);
		out.name("chunks").value(chunks);
		out.name("stocks").beginArray();
		for (StockItem item : items) {
			out.beginObject();
			out.name("id").value(item.id);
			out.name("label").value(item.label);
			// Quantities are rounded to the configured number of decimals before sending.
			out.name("quantity").value(RoundingUtils.roundDecimals(item.quantity, configuration.getStockMomentanDecimals()));
			out.endObject();
		}
		out.endArray();
		out.endObject();
		// Closing flushes the writer into the StringWriter; JsonWriter throws if an object or
		// array is still open.
		out.close();
		return text.toString();
	}

	private void upload(String body) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(configuration.getStockMomentanUploadURL()).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
		if (configuration.getRequestProperties() != null) {
			// These headers are set after Content-Type, so a Content-Type entry here replaces the
			// default one.
			for (Map.Entry<String, String> property : configuration.getRequestProperties().entrySet()) {
				connection.setRequestProperty(property.getKey(), property.getValue());
			}
		}
		// Closing the stream ends the request body before the response is read.
		try (OutputStream out = connection.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		// an answer other than 2xx/3xx throws
		connection.getInputStream().close();
	}
}
