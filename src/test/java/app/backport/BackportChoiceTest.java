/*
 * Each case builds a fresh URLClassLoader over the compiled classes, so SdkVersion and
 * BackportHolder are loaded and initialized again in isolation. It sets SdkVersion.sdkInt before
 * BackportHolder initializes, then reads the class name of BackportHolder's static backend. The
 * order matters: the holder makes its choice from the value it sees when it initializes.
 */
package app.backport;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.URL;
import java.net.URLClassLoader;

/** The choice is made once per process, so each case loads the classes anew, off a device. */
public class BackportChoiceTest {
    private static String backendFor(Integer sdkInt, boolean known) throws Exception {
        URL classes = BackportHolder.class.getProtectionDomain().getCodeSource().getLocation();
        // The platform loader as parent cannot see the app's classes, so this loader defines them
        // anew; the try closes it.
        try (URLClassLoader process = new URLClassLoader(new URL[] {classes}, ClassLoader.getPlatformClassLoader())) {
            Class<?> sdk = Class.forName("sdk.SdkVersion", true, process);
            if (known) {
                // When the level is unknown the field keeps what read() gave.
                sdk.getField("sdkInt").set(null, sdkInt);
            }
            Class<?> holder = Class.forName("app.backport.BackportHolder", true, process);
            return holder.getField("backend").get(null).getClass().getName();
        }
    }

    @Test
    public void legacyBelow34PlatformFrom34OrWhenUnknown() throws Exception {
        assertEquals("app.backport.LegacyBackend", backendFor(33, true));
        assertEquals("impl.PlatformBackend", backendFor(34, true));
        // Nothing is set, so the choice sees the level read off a device.
        assertEquals("impl.PlatformBackend", backendFor(null, false));
    }
}
