/*
 * Holds one lazily built instance reached through getInstance; that instance has kind 0, and its
 * lock field holds a second instance of kind 1.
 */
package app.concurrent;

import T.k_2;

import java.util.concurrent.Executors;

public final class AppExecutors extends k_2 {

    public static volatile AppExecutors instance;
    public final Object lock;

    public AppExecutors(int kind) {
        switch (kind) {
            case 1:
                this.lock = new Object();
                Executors.newFixedThreadPool(4, new BackgroundThreadFactory());
                break;
            default:
                this.lock = new AppExecutors(1);
                break;
        }
    }

    public static AppExecutors getInstance() {
        if (instance != null) {
            return instance;
        }
        // Rechecking under the class lock keeps racing callers from each building one, and the
        // volatile field makes the finished object visible to later unlocked reads.
        synchronized (AppExecutors.class) {
            if (instance == null) {
                instance = new AppExecutors(0);
            }
        }
        return instance;
    }
}
