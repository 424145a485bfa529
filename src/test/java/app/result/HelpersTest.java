/*
 * Tests small helpers directly: ActivityResult through a Parcel and its toString, CopiedExtras
 * copying, the AppExecutors singleton, BackgroundThreadFactory threads, ResourceViewModel closing
 * what it holds when its store clears, and the backend held by BackportHolder. Robolectric is
 * needed only for Parcel, Intent and ViewModelStore.
 */
package app.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.backport.BackportHolder;
import app.concurrent.AppExecutors;
import app.concurrent.BackgroundThreadFactory;
import app.extras.CopiedExtras;
import app.viewmodel.ResourceViewModel;

import impl.PlatformBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    /**
     * Writes, rewinds to position 0 so reading starts at the first byte, then rebuilds through
     * CREATOR; recycle returns the parcel to the pool.
     */
    private static ActivityResult roundTrip(ActivityResult result) {
        Parcel parcel = Parcel.obtain();
        result.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityResult back = ActivityResult.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return back;
    }

    @Test
    public void activityResultsSurviveAParcelAndNameTheirCode() {
        ActivityResult withIntent = roundTrip(new ActivityResult(Activity.RESULT_OK, new Intent("pick").putExtra("n", 3)));
        assertEquals(Activity.RESULT_OK, withIntent.resultCode);
        assertEquals("pick", withIntent.data.getAction());
        assertEquals(3, withIntent.data.getIntExtra("n", 0));
        // Known codes print by constant name, an unknown code such as 5 prints as a plain number,
        // and absent data prints as null.
        assertTrue(withIntent.toString().startsWith("ActivityResult{resultCode=RESULT_OK, data=Intent"));

        ActivityResult without = roundTrip(new ActivityResult(Activity.RESULT_CANCELED, null));
        assertNull(without.data);
        assertEquals("ActivityResult{resultCode=RESULT_CANCELED, data=null}", without.toString());
        assertEquals("ActivityResult{resultCode=5, data=null}", roundTrip(new ActivityResult(5, null)).toString());
    }

    @Test
    public void copiedExtrasKeepTheGivenEntriesInOrder() {
        CopiedExtras given = new CopiedExtras();
        assertTrue(given.a.isEmpty());
        given.a.put("b", 2);
        given.a.put("a", 1);
        // The copy keeps insertion order, b then a, rather than sorting the keys.
        assertEquals(List.of("b", "a"), new ArrayList<>(new CopiedExtras(given).a.keySet()));
        assertEquals(List.of(2, 1), new ArrayList<>(new CopiedExtras(given).a.values()));
    }

    @Test
    public void executorsViewModelAndBackportChoice() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        // The singleton's lock field holds another AppExecutors, whose own lock is a plain Object.
        assertTrue(executors.lock instanceof AppExecutors);
        assertEquals(Object.class, ((AppExecutors) executors.lock).lock.getClass());
        List<String> ran = new ArrayList<>();
        // The task records the name of the thread it runs on, which must be the factory-made
        // thread's own name.
        Thread thread = new BackgroundThreadFactory().newThread(() -> ran.add(Thread.currentThread().getName()));
        thread.start();
        thread.join();
        assertEquals(List.of(thread.getName()), ran);

        ViewModelStore store = new ViewModelStore();
        ResourceViewModel model = new ViewModelProvider(store, ResourceViewModel.FACTORY).get(ResourceViewModel.class);
        // A second provider on the same store returns the cached instance.
        assertSame(model, new ViewModelProvider(store, ResourceViewModel.FACTORY).get(ResourceViewModel.class));
        int[] closed = {0};
        AutoCloseable closeable = () -> closed[0]++;
        model.closeables.b = new Object[] {closeable, closeable};
        model.closeables.c = 2;
        // Clearing the store clears the model, which must close the closeable twice, once for each
        // entry set above.
        store.clear();
        assertEquals(2, closed[0]);
        assertEquals(0, model.closeables.c);

        assertTrue(BackportHolder.backend instanceof PlatformBackend);
    }
}
