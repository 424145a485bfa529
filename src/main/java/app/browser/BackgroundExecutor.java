/*
 * Holds one shared single-thread executor, so the tasks submitted to it run one at a time, in
 * submission order.
 */
package app.browser;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class BackgroundExecutor {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
}
