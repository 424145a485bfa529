/*
 * Holds five views of the main layout, set once. Launcher casts bottomNav to BottomNavigationView,
 * and WebViewChromeClient adds fullscreen views to fullscreenContainer and hides bottomNav
 * meanwhile.
 */
package binding;

import android.view.View;

/** Views of activity_main that MainActivity works with. */
public final class MainLayout {
    public final View root;
    public final View bottomNav;
    public final View contentFrame;
    public final View fragmentContainer;
    public final View fullscreenContainer;

    public MainLayout(View root, View bottomNav, View contentFrame, View fragmentContainer, View fullscreenContainer) {
        this.root = root;
        this.bottomNav = bottomNav;
        this.contentFrame = contentFrame;
        this.fragmentContainer = fragmentContainer;
        this.fullscreenContainer = fullscreenContainer;
    }
}
