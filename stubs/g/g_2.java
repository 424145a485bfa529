// Stand-in for AppCompatActivity's "androidx:appcompat" saved-state provider (minified as g.g_2).
// AppCompat 1.2.0, the version used here, already saves its delegate's state in
// AppCompatActivity.onSaveInstanceState; saving it here as well would do it twice, so this
// provider adds nothing of its own to the saved state.
package g;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class g_2 implements SavedStateRegistry.SavedStateProvider {
    public final i activity;

    public g_2(i activity) {
        this.activity = activity;
    }

    @Override
    public Bundle saveState() {
        return new Bundle();
    }
}
