/*
 * Receives an UpdateResult as a one-argument Kotlin function and forwards it toward the UI thread,
 * with kind choosing how target is treated. With kind 0, target is a MainActivity and only
 * UpdateAvailable results are forwarded. Any other kind treats target as an AboutFragment and
 * forwards every result while n() is true. Every call returns Unit.
 */
package app.browser;

import callbacks.ActivityRunnable;
import cn.brilero.app.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultHandler extends Lambda implements Function1 {
    public final int kind;
    public final Object target;

    public ResultHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                Object obj2 = this.target;
                UpdateResult updateResult = (UpdateResult) obj;
                Intrinsics.checkNotNullParameter(updateResult, "result");
                // With kind 0, any result that is not UpdateAvailable, such as NoUpdate or
                // ErrorResult, is dropped without notice.
                if (updateResult instanceof UpdateAvailable) {
                    MainActivity mainActivity = (MainActivity) obj2;
                    mainActivity.runOnUiThread(new ActivityRunnable(mainActivity, 3, updateResult));
                    break;
                }
                break;
            default:
                Object obj3 = this.target;
                UpdateResult updateResult2 = (UpdateResult) obj;
                Intrinsics.checkNotNullParameter(updateResult2, "result");
                AboutFragment aboutFragment = (AboutFragment) obj3;
                // When n() is false, the result is dropped and nothing is posted.
                if (aboutFragment.n()) {
                    aboutFragment.F().runOnUiThread(new ActivityRunnable(aboutFragment, 4, updateResult2));
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
