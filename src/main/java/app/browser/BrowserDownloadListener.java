/*
 * The WebView calls onDownloadStart for a link it cannot show. The method picks a file name,
 * enqueues a DownloadManager request that saves into the public Downloads directory, and maps the
 * returned id to the name in DownloadRegistry. It then saves a DownloadInfo through DownloadStore
 * and starts a thread that runs a DownloadMonitor for that id.
 */
package app.browser;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import androidx.core.content.ContextCompat;

import storage.DownloadStore;

/** Hands a WebView download to DownloadManager, records it and starts its monitor. */
public final class BrowserDownloadListener implements DownloadListener {
    public final BrowserFragment fragment;

    public BrowserDownloadListener(BrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {
        g.i activity = (g.i) fragment.F();
        // guessFileName builds the name from Content-Disposition, the URL and the MIME type; the
        // same name is the title, the file in Downloads and the stored record, which is how
        // DownloadActionHandler finds the file again.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setMimeType(mimeType)
                .addRequestHeader("User-Agent", userAgent)
                .setTitle(fileName)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager = ContextCompat.getSystemService(activity, DownloadManager.class);
        // The returned id keys the registry, the stored entry and the monitor thread's name, for
        // example "download-42".
        long id = downloadManager.enqueue(request);
        DownloadRegistry.activeDownloads.put(id, fileName);
        DownloadStore.add(activity, new DownloadInfo(id, fileName, url, mimeType, contentLength));
        new Thread(new DownloadMonitor(activity, fileName, id), "download-" + id).start();
    }
}
