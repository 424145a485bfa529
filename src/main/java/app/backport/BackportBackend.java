package app.backport;

/** The backport backend chosen for the device's API level. */
public interface BackportBackend {
}
