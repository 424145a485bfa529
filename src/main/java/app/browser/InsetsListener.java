/*
 * On each insets pass it reads the system-bar insets through WindowInsetsCompat and sets them as
 * the view's padding, so the content sits between the status and navigation bars.
 */
package app.browser;

import android.view.View;
import android.view.WindowInsets;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;

import cn.brilero.app.MainActivity;

/** Keeps the content clear of the system bars of the edge-to-edge window. */
public final class InsetsListener implements View.OnApplyWindowInsetsListener {
    public final MainActivity activity;

    public InsetsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        Insets bars = WindowInsetsCompat.toWindowInsetsCompat(insets, view).getInsets(WindowInsetsCompat.Type.systemBars());
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
        // The insets are returned unconsumed, so the view's children receive them too.
        return insets;
    }
}
