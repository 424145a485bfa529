// Stand-in for WindowInsetsControllerCompat's implementation below API 26 (minified as K.C0_2),
// handed on to AndroidX.
package K;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

public class C0_2 extends A.c_2 {
    public final Window window;
    public final C.h facade;

    public C0_2(Window window, C.h facade) {
        this.window = window;
        this.facade = facade;
    }

    @Override
    public void B0(boolean light) {
        new WindowInsetsControllerCompat(window, facade.view).setAppearanceLightStatusBars(light);
    }
}
