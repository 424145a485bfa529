/*
 * Tests the download path under Robolectric: a WebView download start, the DownloadMonitor
 * notifications, and the DownloadFragment list with its open, delete and close buttons.
 * DownloadManager is replaced by a shadow whose query rows also carry media_type. Each test builds
 * a fresh MainActivity, roots external storage at the parent of the public Downloads folder, and
 * empties FileProvider's cache so content URIs resolve against this run's folders. The helpers
 * enqueue requests and then overwrite their status, total and progress on the shadow request.
 * monitor() registers an id in DownloadRegistry.activeDownloads and runs a DownloadMonitor on its
 * own thread, and the tests poll with short sleeps or join until notifications, toasts and
 * registry entries settle.
 */
package app.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentManager;

import cn.brilero.app.MainActivity;
import cn.brilero.app.R;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import storage.DownloadStore;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadsTest.HostDownloadManager.class)
public class DownloadsTest {
    /** Robolectric's DownloadManager, whose rows also carry the media_type column that the host's have. */
    @Implements(DownloadManager.class)
    public static class HostDownloadManager extends ShadowDownloadManager {
        /**
         * Copies each superclass row into a MatrixCursor and takes media_type from the MIME type
         * set on the matching request. The superclass cursor is closed after copying, and the
         * caller owns the returned cursor.
         */
        @Implementation
        @Override
        protected Cursor query(DownloadManager.Query query) {
            Cursor rows = super.query(query);
            // The column order must match the addRow array below, because MatrixCursor pairs
            // values with columns by position.
            String[] columns = {"_id", "status", "total_size", "bytes_so_far", "local_uri", "media_type"};
            MatrixCursor withType = new MatrixCursor(columns);
            while (rows.moveToNext()) {
                long id = rows.getLong(rows.getColumnIndex("_id"));
                DownloadManager.Request request = getRequest(id);
                if (request == null) {
                    continue; // removed since the rows were read
                }
                withType.addRow(new Object[] {id, rows.getInt(rows.getColumnIndex("status")),
                        rows.getLong(rows.getColumnIndex("total_size")), rows.getLong(rows.getColumnIndex("bytes_so_far")),
                        rows.getString(rows.getColumnIndex("local_uri")), shadowOf(request).getMimeType()});
            }
            rows.close();
            return withType;
        }
    }

    private MainActivity activity;
    private DownloadManager downloads;
    private NotificationManager notifications;
    private File folder;

    @Before
    public void start() {
        // Same recent update-check stamp as in the other activity tests, written synchronously
        // before the activity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)
                .edit().putLong("last_update_check", System.currentTimeMillis()).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        downloads = activity.getSystemService(DownloadManager.class);
        notifications = activity.getSystemService(NotificationManager.class);
        folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        folder.mkdirs();
        // On a device the public Downloads folder lies in external storage, as FileProvider's
        // external-path expects; Robolectric keeps them apart and each test has new folders.
        ShadowEnvironment.setExternalStorageDirectory(folder.getParentFile().toPath());
        // FileProvider keeps a static cache of path strategies. An empty map makes it read its
        // paths again against this test's new folders rather than an earlier test's.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    /**
     * Enqueues a zip request saved under the given name in public Downloads, then sets its state
     * by hand, because the shadow manager transfers nothing.
     */
    private long enqueue(String name, int status, long total, long soFar) {
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("https://files.example/" + name))
                .setMimeType("application/zip")
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name));
        setStatus(id, status, total, soFar);
        return id;
    }

    private void setStatus(long id, int status, long total, long soFar) {
        // Changes go onto the shadow request, which the query override above reads back on every
        // query, so the monitor sees them on its next poll.
        ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(id));
        request.setStatus(status);
        request.setTotalSize(total);
        request.setBytesSoFar(soFar);
    }

    /**
     * The id is registered in activeDownloads before the thread starts, and tests later check that
     * the monitor removed it.
     */
    private Thread monitor(String name, long id) {
        Thread thread = new Thread(new DownloadMonitor(activity, name, id));
        DownloadRegistry.activeDownloads.put(id, name);
        thread.start();
        return thread;
    }

    private static CharSequence text(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TEXT);
    }

    @Test
    public void aWebViewDownloadIsRecordedAndMonitoredUntilItsRowVanishes() throws Exception {
        BrowserFragment home = (BrowserFragment) activity.getSupportFragmentManager().findFragmentByTag("tab_home");
        WebView webView = home.requireView().findViewById(R.id.web_view);
        // Simulates a WebView download with a quoted filename in Content-Disposition. The test
        // expects one stored DownloadInfo named tool.zip, a registered id, and a destination of
        // tool.zip in the public Downloads folder.
        shadowOf(webView).getDownloadListener().onDownloadStart("https://files.example/get?id=7", "agent",
                "attachment; filename=\"tool.zip\"", "application/zip", 2048);

        List<DownloadInfo> stored = DownloadStore.getDownloads(activity);
        assertEquals(1, stored.size());
        long id = stored.get(0).downloadId;
        assertEquals("tool.zip", stored.get(0).fileName);
        assertTrue(DownloadRegistry.activeDownloads.containsKey(id));
        assertEquals(new File(folder, "tool.zip"), new File(shadowOf(shadowOf(downloads).getRequest(id)).getDestination().getPath()));

        // Removing the request makes its row vanish from queries. The loop polls up to 50 times at
        // 100 ms, about 5 s, until the monitor drops the id, and the notification keyed by the id
        // cast to int must then be gone.
        downloads.remove(id);
        for (int wait = 0; wait < 50 && DownloadRegistry.activeDownloads.containsKey(id); wait++) {
            Thread.sleep(100);
        }
        assertFalse(DownloadRegistry.activeDownloads.containsKey(id));
        assertNull(shadowOf(notifications).getNotification((int) id));
    }

    @Test
    public void progressThenFinishedWithAnOpenAction() throws Exception {
        // 512 of 2048 bytes is a quarter, so the progress notification must read 25% with progress
        // value 25.
        long id = enqueue("tool.zip", DownloadManager.STATUS_RUNNING, 2048, 512);
        Thread thread = monitor("tool.zip", id);
        Notification progress = null;
        // Polls for the first notification for up to about 5 s, because the monitor posts from its
        // own thread.
        for (int wait = 0; wait < 50 && progress == null; wait++) {
            Thread.sleep(100);
            progress = shadowOf(notifications).getNotification((int) id);
        }
        assertEquals("download_channel", progress.getChannelId());
        assertEquals("25%", text(progress).toString());
        assertEquals(25, progress.extras.getInt(Notification.EXTRA_PROGRESS));

        // Success lets the monitor loop end; join caps the wait at 5 s before the final
        // notification is read.
        setStatus(id, DownloadManager.STATUS_SUCCESSFUL, 2048, 2048);
        thread.join(5000);
        Notification done = shadowOf(notifications).getNotification((int) id);
        assertEquals(activity.getString(R.string.download_finished), text(done).toString());
        assertEquals(activity.getString(R.string.action_open), done.actions[0].title.toString());
        // The Open action's saved intent views the file through the FileProvider downloads path,
        // typed with the request's MIME type.
        Intent open = shadowOf(done.actions[0].actionIntent).getSavedIntent();
        assertEquals("content://cn.brilero.app.fileprovider/downloads/tool.zip", open.getDataString());
        assertEquals("application/zip", open.getType());
        // The toast is posted to the main thread, so the looper is idled before its text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.download_finished), ShadowToast.getTextOfLatestToast());
        assertFalse(DownloadRegistry.activeDownloads.containsKey(id));
    }

    @Test
    public void unknownTotalIsIndeterminateAndFailureIsTold() throws Exception {
        // A total of -1 means the size is unknown, so the notification must be indeterminate
        // instead of showing a percentage.
        long id = enqueue("big.zip", DownloadManager.STATUS_RUNNING, -1, 100);
        Thread thread = monitor("big.zip", id);
        Notification progress = null;
        for (int wait = 0; wait < 50 && progress == null; wait++) {
            Thread.sleep(100);
            progress = shadowOf(notifications).getNotification((int) id);
        }
        assertTrue(progress.extras.getBoolean(Notification.EXTRA_PROGRESS_INDETERMINATE));

        // A failed status ends the monitor with the download_failed text, both in the notification
        // and, after idling, in a toast.
        setStatus(id, DownloadManager.STATUS_FAILED, -1, 100);
        thread.join(5000);
        assertEquals(activity.getString(R.string.download_failed), text(shadowOf(notifications).getNotification((int) id)).toString());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.download_failed), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Selects the Mine tab and clicks its download row; after idling, the list fragment is found
     * by its tag download_manager.
     */
    private DownloadFragment openList() {
        ((BottomNavigationView) activity.findViewById(R.id.bottomNav)).setSelectedItemId(R.id.nav_mine);
        activity.getSupportFragmentManager().findFragmentByTag("tab_mine").requireView()
                .findViewById(R.id.download_row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return (DownloadFragment) activity.getSupportFragmentManager().findFragmentByTag("download_manager");
    }

    private static String rowText(ViewGroup list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void theListShowsEachDownloadWithItsSizeAndCloses() throws Exception {
        // Row two has a 1536-byte file on disk and shows 1 KB although its stored size is 9, so
        // the real file length wins when the file exists; the other rows have no file and show
        // their stored sizes.
        Files.write(new File(folder, "small.txt").toPath(), new byte[1536]);
        DownloadStore.add(activity, new DownloadInfo(1, "tiny.txt", "https://files.example/1", "text/plain", 512));
        DownloadStore.add(activity, new DownloadInfo(2, "small.txt", "https://files.example/2", "text/plain", 9));
        DownloadStore.add(activity, new DownloadInfo(3, "mid.zip", "https://files.example/3", null, 1572864));
        DownloadStore.add(activity, new DownloadInfo(4, "huge.iso", "https://files.example/4", null, 3221225472L));

        DownloadFragment list = openList();
        // The list is placed in fragment_container and pushed on the back stack as
        // download_manager, which lets the close button pop it.
        assertEquals(R.id.fragment_container, ((View) list.requireView().getParent()).getId());
        FragmentManager manager = activity.getSupportFragmentManager();
        assertEquals("download_manager", manager.getBackStackEntryAt(0).getName());
        ViewGroup rows = list.requireView().findViewById(R.id.list_container);
        assertEquals(4, rows.getChildCount());
        assertEquals("tiny.txt", rowText(rows, 0, R.id.file_name));
        // 512 stays in bytes, 1536 shows as 1 KB with the fraction dropped, 1572864 (1.5 × 1024²)
        // as 1.5 MB and 3221225472 (3 × 1024³) as 3.0 GB, so MB and GB keep one decimal.
        assertEquals("512 B", rowText(rows, 0, R.id.file_size));
        assertEquals("1 KB", rowText(rows, 1, R.id.file_size));
        assertEquals("1.5 MB", rowText(rows, 2, R.id.file_size));
        assertEquals("3.0 GB", rowText(rows, 3, R.id.file_size));
        assertEquals(View.GONE, list.requireView().findViewById(R.id.empty_text).getVisibility());

        // Close pops the back stack, and once the looper is idled the fragment is no longer found
        // by its tag.
        list.requireView().findViewById(R.id.close_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.findFragmentByTag("download_manager"));
    }

    @Test
    public void openViewsTheFileAndDeleteRemovesItEverywhere() throws Exception {
        File file = new File(folder, "notes.txt");
        Files.write(file.toPath(), new byte[10]);
        long id = enqueue("notes.txt", DownloadManager.STATUS_SUCCESSFUL, 10, 10);
        DownloadStore.add(activity, new DownloadInfo(id, "notes.txt", "https://files.example/notes.txt", "text/plain", 10));
        DownloadFragment list = openList();
        View row = ((ViewGroup) list.requireView().findViewById(R.id.list_container)).getChildAt(0);

        // With activity checking on and no viewer registered, Open fails with the file_cannot_open
        // toast. With checking off the start goes through with a content URI, the MIME type and
        // read permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        row.findViewById(R.id.open_btn).performClick();
        assertEquals(activity.getString(R.string.file_cannot_open), ShadowToast.getTextOfLatestToast());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        row.findViewById(R.id.open_btn).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("content://cn.brilero.app.fileprovider/downloads/notes.txt", view.getDataString());
        assertEquals("text/plain", view.getType());
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // Delete removes the file from disk, the request from DownloadManager and the entry from
        // DownloadStore, then redraws an empty list with the empty text shown.
        row.findViewById(R.id.delete_btn).performClick();
        assertFalse(file.exists());
        assertNull(shadowOf(downloads).getRequest(id));
        assertTrue(DownloadStore.getDownloads(activity).isEmpty());
        assertEquals(0, ((ViewGroup) list.requireView().findViewById(R.id.list_container)).getChildCount());
        assertEquals(View.VISIBLE, list.requireView().findViewById(R.id.empty_text).getVisibility());
    }
}
