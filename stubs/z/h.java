// Stand-in for NotificationCompat.Action (minified as z.h): a titled action with its intent.
package z;

import android.app.PendingIntent;

public final class h {
    public final CharSequence title;
    public final PendingIntent intent;

    public h(CharSequence title, PendingIntent intent) {
        this.title = title;
        this.intent = intent;
    }
}
