/*
 * Background loop that sends queued exports one at a time, head first, through FileUploader to the
 * config's URL after filling its statusprefix argument.
 */
package unnamed;

import java.io.IOException;
import java.net.MalformedURLException;

import net.andreinc.aleph.AlephFormatter;

import ro.prinezo.utils.noarch.Logger;

final class UploadThread extends Thread {
		private ExportManager owner;
		UploadThread(ExportManager owner) {
			this.owner = owner;
		}
		@Override
		public void run() {
			for(;;) {
				if(owner.uploadQueue.size() > 0) {
					QueueItem item = owner.uploadQueue.get(0);
					Object data = item.payload;
					try {
						String newUrl = AlephFormatter.str(item.cfg.getUploadURL()).
								arg("statusprefix",item.statusPrefix).
								fmt();
							FileUploader.upload(data,newUrl,item.cfg.getDateFormat(),item.cfg.getRequestProperties(),new StringBuffer());
							owner.uploadQueue.remove(0);
					} catch (MalformedURLException e) {
						Logger.logException(this,e);
						owner.uploadQueue.remove(0);
						try { Thread.sleep(10000); } catch (InterruptedException e2) {}
					} catch (IOException e1) {
						try { Thread.sleep(1000); } catch(InterruptedException e2) {}
					}
				}
				try { Thread.sleep(100); } catch (InterruptedException e) { return; }
			}
		}
	}
