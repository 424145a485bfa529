package app.backport;

/** Backend for devices below API 34. */
public final class LegacyBackend implements BackportBackend {
}
