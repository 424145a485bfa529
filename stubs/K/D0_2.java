// Stand-in for WindowInsetsControllerCompat's implementation for API 26 to 29 (minified as
// K.D0_2), handed on to AndroidX as its API 20 form is.
package K;

import android.view.Window;

public final class D0_2 extends C0_2 {
    public D0_2(Window window, C.h facade) {
        super(window, facade);
    }
}
