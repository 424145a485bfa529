package app.browser;

import java.util.HashSet;
import java.util.Locale;

/** Shared state for ad blocking: exempt hosts and hosts loaded from assets/ad_hosts.txt. */
public final class AdHosts {
    public static final AdHosts INSTANCE = new AdHosts();

    /**
     * Hosts exempt from all blocking, parent domains included.
     */
    public static final HashSet<String> whitelist = new HashSet<>(T0.r_2.H(3));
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
        for (int idx = g1.i.I(lower, 0, 6); idx != -1; idx = g1.i.I(lower, idx + 1, 4)) {
            String suffix = lower.substring(idx + 1);
            if (whitelist.contains(suffix)) return true;
        }
        return false;
    }

}
