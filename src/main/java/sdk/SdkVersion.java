package sdk;

import android.os.Build;

/** The device's API level, null where android.os.Build cannot be read (off a device). */
public final class SdkVersion {
    public static Integer sdkInt = read();

    private SdkVersion() {
    }

    private static Integer read() {
        try {
            return Build.VERSION.SDK_INT;
        } catch (Throwable unknown) {
            return null;
        }
    }
}
