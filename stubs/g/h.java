// Stand-in for AppCompatActivity's context-available listener (minified as g.h). In AppCompat
// 1.2.0, the version used here, AppCompatActivity.onCreate installs the view factory and creates
// its delegate itself; doing it here as well would do it twice, so this listener has no work left.
package g;

public final class h implements Runnable {
    public final i activity;

    public h(i activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // AppCompat 1.2.0 sets itself up in onCreate; see the note at the top of this file.
    }
}
