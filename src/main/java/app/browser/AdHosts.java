package app.browser;

import java.util.HashSet;
import java.util.Locale;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

/** Shared state for ad blocking: exempt hosts and hosts loaded from assets/ad_hosts.txt. */
public final class AdHosts {
    public static final AdHosts INSTANCE = new AdHosts();

    /**
     * Hosts exempt from all blocking, parent domains included.
     */
    public static final HashSet<String> whitelist = new HashSet<>(MapsKt.mapCapacity(3));
    static {
        whitelist.add("lanrar.com");
        whitelist.add("lanzoub.com");
        whitelist.add("aizhantj.com");
    }

    /**
     * Filled once by BrowserFragment under INSTANCE's lock and read by AdBlockClient; all entries
     * are lowercased.
     */
    public static final HashSet<String> blockedHosts = new HashSet<>();
    public static volatile boolean adHostsLoaded = false;

    // Matches the host itself or any of its parent domains
    public static boolean isWhitelisted(String host) {
        String lower = host.toLowerCase(Locale.ROOT);
        if (whitelist.contains(lower)) return true;
        for (int idx = StringsKt.indexOf(lower, '.', 0, false); idx != -1; idx = StringsKt.indexOf(lower, '.', idx + 1, false)) {
            String suffix = lower.substring(idx + 1);
            if (whitelist.contains(suffix)) return true;
        }
        return false;
    }

}
