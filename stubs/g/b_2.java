// Stand-in for AlertController.AlertParams (minified as g.b_2): what an alert dialog shows.
package g;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public final class b_2 {
    public final Context a;
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public View n;

    public b_2(Context context) {
        this.a = context;
    }
}
