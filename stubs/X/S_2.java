// Stand-in for a ViewModelProvider factory (minified as X.S_2): it makes the requested view model
// through its no-argument constructor.
package X;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class S_2 implements ViewModelProvider.Factory {
    public final int kind;

    public S_2(int kind) {
        this.kind = kind;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        try {
            return modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
