// Stand-in for AppCompatActivity (minified as g.i): the real AppCompatActivity of AppCompat 1.2.0,
// with the members the app calls under their short names.
package g;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class i extends AppCompatActivity {
    private final List<h> contextListeners = new ArrayList<>();
    private X.P_2 fragments;

    /** The support fragment manager, always the same wrapper for this activity. */
    public final X.P_2 t() {
        if (fragments == null) {
            fragments = new X.P_2(getSupportFragmentManager());
        }
        return fragments;
    }

    /** Adds a listener that runs when the activity is created, before AppCompat sets itself up. */
    public final void i(h listener) {
        contextListeners.add(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        for (h listener : contextListeners) {
            listener.run();
        }
        super.onCreate(savedInstanceState);
    }
}
