/*
 * The two actions a download entry's click listener can request.
 */
package app.browser;

public enum DownloadAction {
    OPEN,
    DELETE
}
