package app.browser;

/** Outcome of an update check: UpdateAvailable, NoUpdate or ErrorResult. */
public interface UpdateResult {
}
