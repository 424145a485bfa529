// Stand-in for SoftwareKeyboardControllerCompat's holder (minified as C.h): the view it acts on.
package C;

import android.view.View;

public final class h {
    public final View view;

    public h(View view) {
        this.view = view;
    }
}
