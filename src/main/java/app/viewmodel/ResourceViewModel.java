/*
 * On clearing, passes each stored element of the array-backed store to c0_2.f. It then nulls those
 * same slots and resets the count to zero, so the store is empty afterwards.
 */
package app.viewmodel;

import X.S_2;
import X.c0_2;

import androidx.lifecycle.ViewModel;

import o.l_2;

public final class ResourceViewModel extends ViewModel {
    public static final S_2 FACTORY = new S_2(1);
    public final l_2 closeables = new l_2();

    @Override
    public final void onCleared() {
        l_2 arrayStore = this.closeables;
        // The count is read once, so both loops cover exactly the first size slots.
        int size = arrayStore.c;
        for (int index = 0; index < size; index++) {
            Object value = arrayStore.b[index];
            c0_2.f(value);
        }
        Object[] values = arrayStore.b;
        for (int index = 0; index < size; index++) {
            values[index] = null;
        }
        arrayStore.c = 0;
    }
}
