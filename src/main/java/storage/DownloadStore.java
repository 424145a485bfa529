/*
 * Keeps the download list as one JSON array string under KEY. add, remove and getDownloads each
 * read the whole array, and add and remove write it back whole. They are synchronized on the
 * class, so within the process one change cannot overwrite another made between its read and its
 * write. apply updates the in-memory preferences at once, so a read right after a write sees the
 * new list.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import app.browser.DownloadInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** The downloads the app started, saved as a JSON list in the "downloads" preferences. */
public final class DownloadStore {
    private static final String PREFS = "downloads";
    private static final String KEY = "list";

    private DownloadStore() {
    }

    /** The view with the id below the root, or null. */
    public static View findChildView(View root, int id) {
        return T.k_2.i(root, id);
    }

    public static synchronized List<DownloadInfo> getDownloads(Context context) {
        List<DownloadInfo> downloads = new ArrayList<>();
        JSONArray entries = read(context);
        for (int index = 0; index < entries.length(); index++) {
            JSONObject entry = entries.optJSONObject(index);
            downloads.add(new DownloadInfo(entry.optLong("id"), entry.optString("fileName"), entry.optString("url"),
                    entry.isNull("mimeType") ? null : entry.optString("mimeType"), entry.optLong("totalBytes")));
        }
        return downloads;
    }

    public static synchronized void add(Context context, DownloadInfo info) {
        JSONArray entries = read(context);
        try {
            entries.put(new JSONObject()
                    .put("id", info.downloadId)
                    .put("fileName", info.fileName)
                    .put("url", info.url)
                    .put("mimeType", info.mimeType == null ? JSONObject.NULL : info.mimeType)
                    .put("totalBytes", info.totalBytes));
        } catch (JSONException e) {
            // put declares JSONException; it is rethrown unchecked so callers need no handler.
            throw new IllegalArgumentException(e);
        }
        write(context, entries);
    }

    public static synchronized void remove(Context context, long downloadId) {
        JSONArray entries = read(context);
        JSONArray kept = new JSONArray();
        for (int index = 0; index < entries.length(); index++) {
            JSONObject entry = entries.optJSONObject(index);
            // Every entry with the id is dropped, duplicates included; an unknown id writes the
            // list back unchanged.
            if (entry.optLong("id") != downloadId) {
                kept.put(entry);
            }
        }
        write(context, kept);
    }

    private static JSONArray read(Context context) {
        try {
            // A missing key reads as "[]", an empty list.
            return new JSONArray(prefs(context).getString(KEY, "[]"));
        } catch (JSONException e) {
            // Stored text that is not a JSON array counts as empty, and the next add replaces it.
            return new JSONArray();
        }
    }

    private static void write(Context context, JSONArray entries) {
        prefs(context).edit().putString(KEY, entries.toString()).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // The application context gives the same preferences whoever the caller is, and keeps no
        // activity reference.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
