// Stand-in for WindowInsetsControllerCompat's implementations (minified as A.c_2) and WindowCompat.
package A;

import android.view.Window;

import androidx.core.view.WindowCompat;

public abstract class c_2 {
    /** Dark (light = true) or light status-bar icons. */
    public abstract void B0(boolean light);

    /** Whether the decor view fits the system windows, or the window is drawn edge to edge. */
    public static void C0(Window window, boolean decorFitsSystemWindows) {
        WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows);
    }
}
