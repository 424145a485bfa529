// Stand-in for NotificationCompat.Builder (minified as z.i): the app sets its fields, and a()
// hands them on to AndroidX's builder.
package z;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

public final class i {
    public Context a;
    public ArrayList<h> b;
    public ArrayList<Object> c;
    public ArrayList<Object> d;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public boolean h;
    public int i;
    public int j;
    public boolean k;
    public String m;
    public boolean n;
    public Notification o;
    public ArrayList<Object> p;

    /** Cuts text longer than a notification may carry. */
    public static CharSequence b(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    /** Builds the notification. */
    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(a, m)
                .setSmallIcon(o.icon)
                .setWhen(o.when)
                .setShowWhen(h)
                .setContentTitle(e)
                .setContentText(f)
                .setContentIntent(g)
                .setProgress(i, j, k)
                .setOnlyAlertOnce((o.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((o.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setAllowSystemGeneratedContextualActions(n);
        for (h action : b) {
            // Each action is added with icon 0, because this stub's action keeps only a title and
            // an intent; NotificationCompat's own action also carries an icon.
            builder.addAction(0, action.title, action.intent);
        }
        return builder.build();
    }
}
