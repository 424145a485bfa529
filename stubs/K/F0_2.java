// Stand-in for WindowInsetsControllerCompat's implementation from API 30 (minified as K.F0_2),
// handed on to AndroidX; g is the window the controller belongs to.
package K;

import android.view.Window;
import android.view.WindowInsetsController;

import androidx.core.view.WindowInsetsControllerCompat;

public final class F0_2 extends A.c_2 {
    public final WindowInsetsController controller;
    public final C.h facade;
    public Window g;

    public F0_2(WindowInsetsController controller, C.h facade) {
        this.controller = controller;
        this.facade = facade;
    }

    @Override
    public void B0(boolean light) {
        WindowInsetsControllerCompat.toWindowInsetsControllerCompat(controller).setAppearanceLightStatusBars(light);
    }
}
