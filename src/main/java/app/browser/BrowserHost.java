package app.browser;

/** The activity that hosts the browser tabs. */
public interface BrowserHost {
}
