/*
 * Background loop that writes queued exports to local files one at a time, head first. It
 * serializes the head item's payload to JSON with the config's date format, fills the config's
 * file-name pattern, creates missing parent directories and writes the text, and removes the item
 * only after the write succeeds.
 */
package unnamed;

import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import net.andreinc.aleph.AlephFormatter;

import ro.prinezo.utils.noarch.FileUtils;
import ro.prinezo.utils.noarch.Formatters;
import ro.prinezo.utils.noarch.Logger;

final class LocalFileThread extends Thread {
		private ExportManager owner;
		LocalFileThread(ExportManager owner) {
			this.owner = owner;
		}

		@Override
		public void run() {
			for(;;) {
				if(owner.localQueue.size() > 0) {
					QueueItem item = owner.localQueue.get(0);
					Object payload = item.payload;
					String archContent = new GsonBuilder().setDateFormat(item.cfg.getDateFormat()).create().toJson(payload);
					try {
						// The date argument uses the current time, so a retried item may be
						// written under a different name than on its first attempt.
						String newPath = AlephFormatter.str(item.cfg.getLocalFilename()).
								arg("date",Formatters.DATE_TIME_SECONDS_MILLIS_FORMAT.format(new Date())).
								arg("statusprefix",item.statusPrefix).
								fmt();
						File f = new File(newPath);
						File parentFile = f.getParentFile();
						if(parentFile != null && !parentFile.exists()) parentFile.mkdirs();
						FileUtils.writeTextToFile(newPath,archContent);
						owner.localQueue.remove(0);
					} catch (IOException e) {
						// The item stays at the head, so a failing write is retried every 100 ms
						// and later items wait behind it.
						Logger.logException(this,e);
					}
				}
				// An interrupt during this pause ends the thread.
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		}
	}
