// Stand-in for SavedStateRegistry (minified as g0.e_2), handed on to AndroidX's registry.
package g0;

import androidx.savedstate.SavedStateRegistry;

public final class e_2 {
    public final SavedStateRegistry registry;

    public e_2(SavedStateRegistry registry) {
        this.registry = registry;
    }

    /** Registers a provider of saved state under a key. */
    public void b(String key, SavedStateRegistry.SavedStateProvider provider) {
        registry.registerSavedStateProvider(key, provider);
    }
}
