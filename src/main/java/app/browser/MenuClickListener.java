/*
 * Handles clicks on the about screen rows, choosing the action from kind. 0 pushes a
 * DownloadFragment tagged "download_manager", 1 shows a checking status and queues an update check
 * on the shared background executor, 2 shows the license dialog, and any other value shows the
 * contact dialog. The fragment is read at click time, so it must still be attached, and for kind 1
 * its binding must still be set.
 */
package app.browser;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import callbacks.ActivityRunnable;
import cn.brilero.app.MainActivity;
import cn.brilero.app.R;
import layouts.AboutFragmentBinding;

import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

public final class MenuClickListener implements View.OnClickListener {
    public final int kind;
    public final AboutFragment fragment;

    public MenuClickListener(AboutFragment aboutFragment, int kind) {
        this.kind = kind;
        this.fragment = aboutFragment;
    }

    @Override
    public final void onClick(View view) {
        final AboutFragment aboutFragment = this.fragment;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // The cast throws if the host is not a MainActivity.
                g.i baseActivity = (MainActivity) aboutFragment.F();
                DownloadFragment downloadFragment = new DownloadFragment();
                X.P_2 fragmentManager = baseActivity.t();
                fragmentManager.getClass();
                X.a_2 fragmentTransaction = new X.a_2(fragmentManager);
                fragmentTransaction.e(R.id.fragment_container, downloadFragment, "download_manager", 1);
                if (!fragmentTransaction.h) {
                    throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
                }
                fragmentTransaction.g = true;
                fragmentTransaction.i = "download_manager";
                fragmentTransaction.d(false);
                break;
            case 1:
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                AboutFragmentBinding aboutFragmentBinding = aboutFragment.binding;
                Intrinsics.checkNotNull(aboutFragmentBinding);
                // The status text is set before the check is queued, so it stays visible while the
                // single background thread finishes any earlier tasks.
                String string = aboutFragment.G().getResources().getString(R.string.update_checking);
                ((TextView) aboutFragmentBinding.updateStatus).setText(string);
                ExecutorService executorService = BackgroundExecutor.executor;
                Context context = aboutFragment.G();
                // ResultHandler kind 1 sends the check's result back to this fragment;
                // ActivityRunnable receives it together with kind 5 and the context.
                ResultHandler resultHandler = new ResultHandler(1, aboutFragment);
                executorService.execute(new ActivityRunnable(resultHandler, 5, context));
                break;
            case 2:
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                // Inflated with no parent, so layout params from the XML root are not applied; the
                // view is handed to the dialog params below.
                View inflate = LayoutInflater.from(aboutFragment.G()).inflate(R.layout.dialog_license, null);
                C0.b_2 dialogBuilder = new C0.b_2(aboutFragment.G());
                g.b_2 params = (g.b_2) dialogBuilder.b;
                params.d = params.a.getText(R.string.license_title);
                params.n = inflate;
                dialogBuilder.a().show();
                break;
            // Covers kind 3 and any unexpected value.
            default:
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                View inflate2 = LayoutInflater.from(aboutFragment.G()).inflate(R.layout.dialog_contact, null);
                C0.b_2 dialogBuilder2 = new C0.b_2(aboutFragment.G());
                g.b_2 params2 = (g.b_2) dialogBuilder2.b;
                params2.d = params2.a.getText(R.string.contact_title);
                params2.n = inflate2;
                dialogBuilder2.a().show();
                break;
        }
    }
}
