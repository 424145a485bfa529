package app.backport;

public abstract class BackportHolder {
    public static final BackportHelper helper = new BackportHelper();
    public static final BackportBackend backend;

    static {
        // Below API 34 (or when the SDK level is known and lower) the legacy backend is used
        Integer sdkInt = sdk.SdkVersion.sdkInt;
        // An unknown (null) SDK level falls through to the platform backend, not the legacy one.
        backend = (sdkInt != null && sdkInt.intValue() < 34) ? new LegacyBackend() : new impl.PlatformBackend();
    }
}
