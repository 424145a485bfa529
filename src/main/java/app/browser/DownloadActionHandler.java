/*
 * performAction rebuilds the file's path from the public Downloads directory and the stored name,
 * the same place BrowserDownloadListener saves to. OPEN hands the file to fragment.openFile. Any
 * other action deletes the file, drops the download from DownloadManager and DownloadStore, then
 * refreshes the list.
 */
package app.browser;

import android.app.DownloadManager;
import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import storage.DownloadStore;

import java.io.File;

import kotlin.text.StringsKt;

/** Opens or deletes one download of the list. */
public final class DownloadActionHandler {
    public final DownloadFragment fragment;

    public DownloadActionHandler(DownloadFragment fragment) {
        this.fragment = fragment;
    }

    public void performAction(DownloadInfo info, DownloadAction action) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), info.fileName);
        if (action == DownloadAction.OPEN) {
            String type = info.mimeType == null || StringsKt.isBlank(info.mimeType) ? "*/*" : info.mimeType;
            fragment.openFile(file, type, false);
            return;
        }
        Context context = fragment.G();
        // The steps after this run whether or not the file was still there.
        file.delete();
        DownloadManager downloadManager = ContextCompat.getSystemService(context, DownloadManager.class);
        downloadManager.remove(info.downloadId);
        DownloadStore.remove(context, info.downloadId);
        fragment.refreshList();
    }
}
