/*
 * Sends a payload to an upload queue, a local-file queue or both, as set by a JSON config file
 * named in each call. export takes the config from a per-path cache, parses the file with Gson
 * only on a miss, applies the type filters, adds a QueueItem to each enabled queue and reports
 * which destinations were used. UploadThread and LocalFileThread each drain one queue from its
 * head and are started lazily by the first export that needs them.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import ro.prinezo.utils.noarch.FileOrUrlExportConfig;
import ro.prinezo.utils.noarch.FileOrUrlResultType;
import ro.prinezo.utils.noarch.Validators;

public final class ExportManager {
	private static ExportManager instance;
	/**
	 * Shared with LocalFileThread, which handles index 0 and removes it only after the file is
	 * written; export appends at the end.
	 */
	List<QueueItem> localQueue = new Vector<>();
	/**
	 * Shared with UploadThread, which takes index 0 and removes it after a successful upload or a
	 * malformed URL.
	 */
	List<QueueItem> uploadQueue = new Vector<>();
	private Thread uploadThread;
	private Thread localThread;
	/**
	 * Once a path has parsed, export does not read that file again.
	 */
	private Map<String,FileOrUrlExportConfig> configsByPath = new Hashtable<>();

	public static synchronized ExportManager getInstance() {
		if(instance == null) instance = new ExportManager();
		return instance;
	}

	private ExportManager() {
	}

	/**
	 * Synchronized, so two callers cannot both start the same worker thread or load a config at
	 * the same time.
	 */
	public final synchronized FileOrUrlResultType export(String cfgFilePath, Object data,String messageType,String recommendedActionType,String statusPrefix) {
		if(cfgFilePath == null) return FileOrUrlResultType.NOT_CONFIGURED;
		// With an empty prefix, the statusprefix argument fills in as nothing in the URL or file
		// name.
		statusPrefix = statusPrefix != null ? statusPrefix : "";
		FileOrUrlExportConfig cfg = null;
		if(this.configsByPath != null) {
			cfg = this.configsByPath.get(cfgFilePath);
		}
		if(cfg == null) {
			// A missing file, an IOException or a parse giving null caches nothing, so the file is
			// tried again on the next call.
			if(new File(cfgFilePath).exists()) {
				Gson gson = new GsonBuilder().create();
				try (FileReader reader = new FileReader(cfgFilePath)) {
					cfg = gson.fromJson(reader, FileOrUrlExportConfig.class);
					if(cfg != null) configsByPath.put(cfgFilePath,cfg);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// In the filters below, a null allowed list means no filtering, while an empty list
		// rejects every type.
		if(cfg == null) return FileOrUrlResultType.NOT_CONFIGURED;
		// Filtrare dupa tip mesaj
		if(cfg.allowedMessagesTypes != null && !cfg.allowedMessagesTypes.contains(messageType)) return FileOrUrlResultType.FILTERED_OUT_MESSAGE_TYPE;
		// Filtrare dupa tipul actiunii recomandate
		if(cfg.allowedRecommendedActionTypes != null && !cfg.allowedRecommendedActionTypes.contains(recommendedActionType)) return FileOrUrlResultType.FILTERED_OUT_RECOMMENDED_ACTION_TYPE;

		String url = cfg.getUploadURL();
		String localPath = cfg.getLocalFilename();
		boolean uploaded = false;
		boolean local = false;
		if(Validators.correctString(url)) {
			if(uploadThread == null) {
				uploadThread = new UploadThread(this);
				uploadThread.start();
			}
			uploadQueue.add(new QueueItem(data,statusPrefix,cfg));
			uploaded = true;
		}
		if(Validators.correctString(localPath)) {
			if(localThread == null) {
				localThread = new LocalFileThread(this);
				localThread.start();
			}
			localQueue.add(new QueueItem(data,statusPrefix,cfg));
			local = true;
		}
		// When both destinations apply, each queue gets its own QueueItem sharing one payload and
		// config; a blank URL and a blank path give ERROR.
		if(uploaded && local) {
			return FileOrUrlResultType.UPLOADED_AND_LOCALDISK;
		} else if(uploaded) {
			return FileOrUrlResultType.UPLOADED;
		} else if(local) {
			return FileOrUrlResultType.LOCALDISK;
		}
		return FileOrUrlResultType.ERROR;
	}
}
