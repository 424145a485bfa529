/*
 * One Runnable serves three steps chosen by kind; target and arg are cast to the types each kind
 * needs, so a wrong pairing throws ClassCastException, and any other kind does nothing. Kind 5
 * runs checkForUpdate, which blocks on the network, then hands its result to the ResultHandler.
 * Kinds 3 and 4 create dialogs and set text, so they belong on the main thread. checkForUpdate
 * turns every outcome into an UpdateResult; each failure becomes an ErrorResult rather than an
 * exception.
 */
package callbacks;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.pm.PackageInfoCompat;

import app.browser.AboutFragment;
import app.browser.ErrorResult;
import app.browser.NoUpdate;
import app.browser.ResultHandler;
import app.browser.UpdateAvailable;
import app.browser.UpdateDialogFragment;
import app.browser.UpdateInfo;
import app.browser.UpdateInfoArg;
import app.browser.UpdateResult;
import cn.brilero.app.MainActivity;
import cn.brilero.app.R;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The update check's steps, by kind: 5 checks (target the ResultHandler, arg a Context), 3 offers
 * an update on MainActivity (arg the UpdateAvailable), 4 shows a result on AboutFragment.
 */
public final class ActivityRunnable implements Runnable {
    /**
     * Used only when app_prefs holds no "update_url"; the tests point that key at a local server.
     */
    public static final String DEFAULT_UPDATE_URL = "https://portal.example/update.json";

    public final Object target;
    public final int kind;
    public final Object arg;

    public ActivityRunnable(Object target, int kind, Object arg) {
        this.target = target;
        this.kind = kind;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                showUpdateDialog((MainActivity) target, ((UpdateAvailable) arg).info);
                break;
            case 4:
                showStatus((AboutFragment) target, (UpdateResult) arg);
                break;
            case 5:
                ((ResultHandler) target).invoke(checkForUpdate((Context) arg));
                break;
        }
    }

    /** Fetches the update document and compares its versionCode with the installed one. */
    public static UpdateResult checkForUpdate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        String address = prefs.getString("update_url", DEFAULT_UPDATE_URL);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
            // 10 seconds each for connecting and reading; a timeout throws and ends in the catch
            // below as an ErrorResult.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            try {
                int status = connection.getResponseCode();
                // For example a 404 returns ErrorResult("HTTP 404") without reading the body.
                if (status != HttpURLConnection.HTTP_OK) {
                    return new ErrorResult("HTTP " + status);
                }
                JSONObject document;
                try (InputStream body = connection.getInputStream()) {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    // The whole body is read into memory before parsing.
                    body.transferTo(bytes);
                    document = new JSONObject(bytes.toString(StandardCharsets.UTF_8.name()));
                }
                // versionCode, versionName and downloadUrl are required: getInt and getString
                // throw when they are missing, which ends as an ErrorResult. changelog defaults to
                // "".
                UpdateInfo info = new UpdateInfo(document.getInt("versionCode"), document.getString("versionName"),
                        document.getString("downloadUrl"), document.optString("changelog", ""));
                // getLongVersionCode joins versionCodeMajor and versionCode into one long, so the
                // comparison holds for either.
                long installed = PackageInfoCompat.getLongVersionCode(
                        context.getPackageManager().getPackageInfo(context.getPackageName(), 0));
                // Strictly greater: a served 2 against an installed 1 offers the update; an equal
                // or lower code gives the shared NoUpdate.instance.
                return info.versionCode > installed ? new UpdateAvailable(info) : NoUpdate.instance;
            } finally {
                // Runs on every path out of the inner try, including the early HTTP error return.
                connection.disconnect();
            }
        } catch (Exception e) {
            // A bad URL, I/O error, JSON error or failed package lookup all end here; an exception
            // with no message is described by its toString.
            return new ErrorResult(e.getMessage() != null ? e.getMessage() : e.toString());
        }
    }

    private static void showUpdateDialog(MainActivity activity, UpdateInfo info) {
        UpdateDialogFragment dialog = new UpdateDialogFragment();
        Bundle args = new Bundle();
        // The dialog reads its data back from the "arg_info" Parcelable in its arguments, so it
        // can be rebuilt from them.
        args.putParcelable("arg_info", new UpdateInfoArg(info.versionCode, info.versionName, info.downloadUrl, info.changelog));
        dialog.setArguments(args);
        // The tag "update_dialog" is how the tests look the dialog up.
        dialog.show(activity.getSupportFragmentManager(), "update_dialog");
    }

    private static void showStatus(AboutFragment fragment, UpdateResult result) {
        // A result that arrives while the fragment has no binding is dropped.
        if (fragment.binding == null) {
            return;
        }
        TextView status = (TextView) fragment.binding.updateStatus;
        if (result instanceof UpdateAvailable) {
            UpdateInfo info = ((UpdateAvailable) result).info;
            status.setText(fragment.getString(R.string.update_available, info.versionName));
            // From the About tab an available update both sets the status and opens the same
            // dialog as kind 3.
            showUpdateDialog((MainActivity) fragment.F(), info);
        } else if (result instanceof ErrorResult) {
            status.setText(fragment.getString(R.string.update_failed, ((ErrorResult) result).message));
        } else {
            // Every other result, NoUpdate included, reads as up to date.
            status.setText(R.string.update_latest);
        }
    }
}
