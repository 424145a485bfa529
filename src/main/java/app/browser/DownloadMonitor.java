/*
 * Polls the system DownloadManager once a second for one download ID and reflects its state in a
 * notification on "download_channel". The notification uses the download ID as its ID, so each
 * update replaces the previous one. While the download runs, the notification shows the
 * percentage. On success it shows a finished text, plus an open action when the file can be shared
 * through FileProvider; on failure it shows a failed text. Success and failure also post a
 * MainThreadRunnable to the main looper. run blocks its thread until the loop ends, then removes
 * the ID from DownloadRegistry.activeDownloads.
 */
package app.browser;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import cn.brilero.app.R;

import tasks.MainThreadRunnable;

import java.io.File;
import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class DownloadMonitor implements Runnable {
    public final Context context;
    public final String title;
    public final long downloadId;

    /**
     * The activity is kept as the context and cast back to g.i when posting the
     * MainThreadRunnable, so it must really be a g.i.
     */
    public DownloadMonitor(g.i activity, String title, long downloadId) {
        this.context = activity;
        this.title = title;
        this.downloadId = downloadId;
    }

    @Override
    public final void run() {
        try {
            Context context = this.context;
            Intrinsics.checkNotNullParameter(context, "$context");
            String title = this.title;
            Intrinsics.checkNotNullParameter(title, "$title");
            DownloadManager downloadManager = ContextCompat.getSystemService(context, DownloadManager.class);
            Intrinsics.checkNotNull(downloadManager);
            NotificationManager notificationManager = ContextCompat.getSystemService(context, NotificationManager.class);
            Intrinsics.checkNotNull(notificationManager);
            z.i builder = new z.i();
            builder.b = new ArrayList<>();
            builder.c = new ArrayList<>();
            builder.d = new ArrayList<>();
            builder.h = true;
            Notification notification = new Notification();
            builder.o = notification;
            builder.a = context;
            builder.m = "download_channel";
            notification.when = System.currentTimeMillis();
            notification.audioStreamType = Notification.STREAM_DEFAULT;
            builder.p = new ArrayList<>();
            builder.n = true;
            notification.icon = R.mipmap.ic_launcher;
            builder.e = z.i.b(title);
            // alert only once
            builder.o.flags |= Notification.FLAG_ONLY_ALERT_ONCE;
            boolean done = false;
            // The loop ends when the row is gone, or on success or failure.
            while (!done) {
                Cursor query = downloadManager.query(new DownloadManager.Query().setFilterById(this.downloadId));
                // A null or empty cursor means the manager no longer has this ID, for example
                // after the download was removed, so polling stops without a final notification.
                if (query == null || !query.moveToFirst()) {
                    if (query != null) query.close();
                    done = true;
                } else {
                    int status = query.getInt(query.getColumnIndexOrThrow("status"));
                    long totalSize = query.getLong(query.getColumnIndexOrThrow("total_size"));
                    long bytesSoFar = query.getLong(query.getColumnIndexOrThrow("bytes_so_far"));
                    // Any other status, such as pending or paused, keeps polling
                    if (status == DownloadManager.STATUS_RUNNING) {
                        // The percentage is computed in long before narrowing to int: 3000000 of
                        // 12000000 bytes gives 300000000 / 12000000 = 25. An unknown total of 0 or
                        // less gives 0.
                        int percent = totalSize > 0 ? (int) ((100 * bytesSoFar) / totalSize) : 0;
                        builder.f = z.i.b(percent + "%");
                        builder.i = 100;
                        builder.j = percent;
                        builder.k = totalSize <= 0;
                        // The long ID is narrowed to int to key the notification, so IDs beyond
                        // int range wrap around.
                        notificationManager.notify((int) this.downloadId, builder.a());
                    } else if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        String localUri = query.getString(query.getColumnIndexOrThrow("local_uri"));
                        String mediaType = query.getString(query.getColumnIndexOrThrow("media_type"));
                        PendingIntent pendingIntent = null;
                        // Only a non-blank local_uri can yield an open action. Any exception while
                        // building it, such as a path outside the FileProvider roots, is
                        // swallowed, and the notification is posted without the action.
                        if (localUri != null && !StringsKt.isBlank(localUri)) {
                            try {
                                String path = Uri.parse(localUri).getPath();
                                if (path != null) {
                                    Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
                                    Intent intent = new Intent("android.intent.action.VIEW");
                                    if (mediaType == null || StringsKt.isBlank(mediaType)) {
                                        mediaType = "*/*";
                                    }
                                    intent.setDataAndType(uri, mediaType);
                                    intent.addFlags(268435457);
                                    // Using the download ID as the request code gives each
                                    // download its own PendingIntent instead of all downloads
                                    // sharing one.
                                    pendingIntent = PendingIntent.getActivity(context, (int) this.downloadId, intent, 201326592);
                                }
                            } catch (Exception unused) {
                            }
                        }
                        builder.f = z.i.b(context.getString(R.string.download_finished));
                        builder.i = 0;
                        builder.j = 0;
                        builder.k = false;
                        // dismiss when tapped
                        builder.o.flags |= Notification.FLAG_AUTO_CANCEL;
                        if (pendingIntent != null) {
                            builder.g = pendingIntent;
                            builder.b.add(new z.h(context.getString(R.string.action_open), pendingIntent));
                        }
                        notificationManager.notify((int) this.downloadId, builder.a());
                        Handler handler = new Handler(Looper.getMainLooper());
                        // Kind 3 is handed to the main looper rather than run on this polling
                        // thread.
                        handler.post(new MainThreadRunnable((g.i) context, 3));
                        done = true;
                    } else if (status == DownloadManager.STATUS_FAILED) {
                        builder.f = z.i.b(context.getString(R.string.download_failed));
                        builder.i = 0;
                        builder.j = 0;
                        builder.k = false;
                        notificationManager.notify((int) this.downloadId, builder.a());
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(new MainThreadRunnable((g.i) context, 4));
                        done = true;
                    }
                    // Reached on every path where moveToFirst succeeded, so each such cursor is
                    // closed before sleeping.
                    query.close();
                }
                // The sleep still runs after done is set, so the loop exits about one second after
                // the final notification.
                Thread.sleep(1000);
            }
            // Reached only when the loop ends without throwing; if anything throws, the entry
            // stays in the map.
            DownloadRegistry.activeDownloads.remove(Long.valueOf(this.downloadId));
        } catch (Throwable th) {
            // An InterruptedException from the sleep passes through unchanged, even though run
            // cannot declare it.
            throw rethrow(th);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
