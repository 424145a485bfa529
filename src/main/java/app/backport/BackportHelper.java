package app.backport;

/** Shared helper of the backport choice; it holds no state. */
public final class BackportHelper {
}
