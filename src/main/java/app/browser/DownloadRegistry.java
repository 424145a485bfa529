/*
 * Holds one concurrent map shared across threads for active downloads; DownloadMonitor removes an
 * entry by its Long download ID when polling ends.
 */
package app.browser;

import java.util.concurrent.ConcurrentHashMap;

public abstract class DownloadRegistry {
    public static final ConcurrentHashMap activeDownloads = new ConcurrentHashMap();
}
