/*
 * Hosts a bottom-navigation shell whose tabs are fragments sharing one content frame. onCreate
 * inflates and binds the layout, wires the selection listeners and opens the home tab. On a fresh
 * start it also queues an update check on a background executor, at most once a day. selectTab
 * hides every other visible fragment and then adds or shows the tab's fragment by tag in a single
 * transaction. Back presses go first to the fragment back stack, then to the visible browser
 * fragment's custom view or web history, and only then to default handling. Picture-in-picture is
 * tied to the browser fragment's custom view. A night-mode change recreates the activity.
 */
package cn.brilero.app;

import A.c_2;

import K.C0_2;
import K.D0_2;
import K.F0_2;

import T.k_2;

import X.N_2;
import X.P_2;
import X.X_2;
import X.a_2;
import X.v_2;

import kotlin.jvm.internal.Intrinsics;

import app.browser.AboutFragment;
import app.browser.ActivityCallbacks;
import app.browser.BackgroundExecutor;
import app.browser.BrowserFragment;
import app.browser.InsetsListener;
import app.browser.BrowserHost;
import app.browser.ResultHandler;

import android.app.PictureInPictureParams;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import binding.MainLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import g.g_2;
import g.h;
import g.i;

import platform.PlatformHelper;

import callbacks.ActivityRunnable;
import binding.ProgressBinding;

import java.util.Iterator;

public final class MainActivity extends i implements BrowserHost {
    public static final int DEFAULT_FLAGS;
    /**
     * Set in onCreate once all three required views are found; every later read throws an
     * uninitialized-property exception if it is still unset.
     */
    public MainLayout binding;
    /**
     * Night-mode bits of uiMode captured in onCreate; onConfigurationChanged compares new
     * configurations against this to decide whether to recreate.
     */
    public int nightMode;

    public MainActivity() {
        // Registration happens during construction, ahead of onCreate.
        getSavedStateRegistry().registerSavedStateProvider("androidx:appcompat", new g_2(this));
        i(new h(this));
    }

    /**
     * Derives night mode from the current configuration and passes its negation to B0. The
     * controller B0 is called on is chosen by API level: 30 and up, 26 to 29, or older.
     */
    public final void updateSystemBarIcons() {
        // Masks uiMode to its night bits, e.g. a dark-theme configuration gives UI_MODE_NIGHT_YES,
        // so isNight is true and B0 receives false.
        boolean isNight = (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
        Window window = getWindow();
        View decorView = getWindow().getDecorView();
        C.h systemBarFacade = new C.h(decorView);
        c_2 systemBarController;
        if (Build.VERSION.SDK_INT >= 30) {
            // From API 30 the window's own insets controller is wrapped, and the window is also
            // stored on the wrapper.
            F0_2 api30Controller = new F0_2(window.getInsetsController(), systemBarFacade);
            api30Controller.g = window;
            systemBarController = api30Controller;
        } else {
            systemBarController = Build.VERSION.SDK_INT >= 26 ? new D0_2(window, systemBarFacade) : new C0_2(window, systemBarFacade);
        }
        systemBarController.B0(!isNight);
    }

    /**
     * Maps the menu item to a fragment tag, with unknown ids falling back to tab_home. It then
     * builds one transaction that hides the other fragments and creates or shows the tab's
     * fragment. The transaction is committed at once, and the content frame background is set per
     * tab.
     */
    public final void selectTab(int itemId) {
        v_2 browserFragment;
        String tag = itemId == R.id.nav_home ? "tab_home" : itemId == R.id.nav_apps ? "tab_apps" : itemId == R.id.nav_mine ? "tab_mine" : "tab_home";
        P_2 fragmentManager = t();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        a_2 fragmentTransaction = new a_2(fragmentManager);
        Iterable<v_2> fragments = fragmentManager.c.l();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator<v_2> it = fragments.iterator();
        while (it.hasNext()) {
            v_2 fragment = it.next();
            // Fragments that are already hidden are skipped, so no redundant hide op (code 4) is
            // queued. A fragment owned by a different manager raises IllegalStateException
            // instead.
            if (!Intrinsics.areEqual(fragment.z, tag) && !fragment.o()) {
                P_2 owner = fragment.t;
                P_2 transactionManager = fragmentTransaction.r;
                if (owner == null || owner == transactionManager) {
                    fragmentTransaction.b(new X_2(4, fragment));
                } else {
                    throw new IllegalStateException("Cannot hide Fragment attached to a different FragmentManager. Fragment " + fragment.toString() + " is already attached to a FragmentManager.");
                }
            }
        }
        // Lookup by tag gives three cases: missing means create; existing and hidden means show
        // (op code 5); existing and visible needs no op.
        v_2 existing = fragmentManager.D(tag);
        if (existing == null) {
            // Home and any unknown id both load the portal root URL, the apps tab loads a portal
            // sub-page, and the mine tab uses AboutFragment with no arguments.
            int homeId = R.id.nav_home;
            String url = "https://portal.example";
            if (itemId == homeId) {
                browserFragment = new BrowserFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_url", url);
                browserFragment.J(bundle);
            } else if (itemId == R.id.nav_apps) {
                browserFragment = new BrowserFragment();
                Bundle bundle = new Bundle();
                url = "https://portal.example/sitetag/android%E5%AE%A2%E6%88%B7%E7%AB%AF/";
                bundle.putString("arg_url", url);
                browserFragment.J(bundle);
            } else if (itemId == R.id.nav_mine) {
                browserFragment = new AboutFragment();
            } else {
                browserFragment = new BrowserFragment();
                Bundle bundle = new Bundle();
                bundle.putString("arg_url", url);
                browserFragment.J(bundle);
            }
            // The fragment is added to the content frame under its tag, so later calls find it
            // through D(tag) instead of creating another.
            fragmentTransaction.e(R.id.contentFrame, browserFragment, tag, 1);
        } else if (existing.o()) {
            P_2 owner = existing.t;
            P_2 transactionManager = fragmentTransaction.r;
            if (owner == null || owner == transactionManager) {
                fragmentTransaction.b(new X_2(5, existing));
            } else {
                throw new IllegalStateException("Cannot show Fragment attached to a different FragmentManager. Fragment " + existing.toString() + " is already attached to a FragmentManager.");
            }
        }
        // A transaction already flagged as added to the back stack cannot be committed this way
        // and ends in IllegalStateException.
        if (!fragmentTransaction.g) {
            fragmentTransaction.h = false;
            fragmentTransaction.r.A(fragmentTransaction, true);
            // The mine tab gets custom_color as its background; every other tab gets a transparent
            // one.
            MainLayout mainLayout = this.binding;
            if (mainLayout != null) {
                ((FrameLayout) mainLayout.contentFrame).setBackgroundColor(itemId == R.id.nav_mine ? getResources().getColor(R.color.custom_color, getTheme()) : Color.TRANSPARENT);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
        throw new IllegalStateException("This transaction is already being added to the back stack");
    }


    /**
     * Runs only on API 31 and up on devices with the picture-in-picture feature, since
     * setAutoEnterEnabled needs API 31. It applies 16:9 params with auto-enter set by the flag,
     * and any exception while building or applying them is swallowed.
     */
    public final void updatePipParams(boolean autoEnter) {
        if (Build.VERSION.SDK_INT < 31 || !getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
            return;
        }
        try {
            PlatformHelper.initPip();
            PictureInPictureParams params = PlatformHelper.pipBuilder().setAspectRatio(new Rational(16, 9)).setAutoEnterEnabled(autoEnter).build();
            setPictureInPictureParams(params);
        } catch (Exception ignored) {
        }
    }

    /**
     * Handles back in priority order: fragment back stack, then the browser fragment's custom
     * view, then its WebView history, then the default behavior.
     */
    @Override
    public final void onBackPressed() {
        P_2 fragmentManager = t();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "getSupportFragmentManager(...)");
        // Entry count is the size of d_2 plus one more when h is set, e.g. an empty list with h
        // set gives 1, so the press goes to the fragment manager.
        int size = fragmentManager.d_2.size();
        if (fragmentManager.h != null) {
            size++;
        }
        if (size > 0) {
            // Any entry consumes the press here, before any fragment is inspected.
            fragmentManager.x(new N_2(fragmentManager, -1, 0), false);
            return;
        }
        Iterable<v_2> fragments = fragmentManager.c.l();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator<v_2> it = fragments.iterator();
        // First fragment that is not hidden
        v_2 fragment;
        // Takes the first fragment that is not hidden, or null when there are none or all are
        // hidden. A null fails the instanceof test below and falls through to default back.
        while (true) {
            if (!it.hasNext()) {
                fragment = null;
                break;
            }
            fragment = it.next();
            if (!fragment.o()) {
                break;
            }
        }
        if (fragment instanceof BrowserFragment) {
            BrowserFragment browserFragment = (BrowserFragment) fragment;
            // While a custom view is shown, back only asks the chrome client to hide it. The press
            // is consumed even when no client is set.
            if (browserFragment.customView != null) {
                ProgressBinding progressBinding = browserFragment.binding;
                Intrinsics.checkNotNull(progressBinding);
                WebChromeClient webChromeClient = ((WebView) progressBinding.webView).getWebChromeClient();
                if (webChromeClient != null) {
                    webChromeClient.onHideCustomView();
                    return;
                }
                return;
            }
            ProgressBinding currentBinding = browserFragment.binding;
            // When the binding or WebView is gone, or there is no history, the press falls through
            // to default handling. The binding is read again before goBack; a null found at that
            // point consumes the press without navigating.
            if (currentBinding != null) {
                WebView webView = (WebView) currentBinding.webView;
                if (webView != null && webView.canGoBack()) {
                    ProgressBinding latestBinding = browserFragment.binding;
                    if (latestBinding != null) {
                        WebView latestWebView = (WebView) latestBinding.webView;
                        if (latestWebView != null) {
                            latestWebView.goBack();
                            return;
                        }
                        return;
                    }
                    return;
                }
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Captures the night bits so a later configuration change can be compared against the
        // theme this instance was built with.
        this.nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        c_2.C0(getWindow(), false);
        View view = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        int missingId;
        // Required views are checked in the order bottomNav, contentFrame, fullscreen_container.
        // The first one missing sets missingId and leads to the NullPointerException at the end.
        BottomNavigationView bottomNavigationView = (BottomNavigationView) k_2.i(view, R.id.bottomNav);
        if (bottomNavigationView != null) {
            FrameLayout frameLayout = (FrameLayout) k_2.i(view, R.id.contentFrame);
            if (frameLayout != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                FrameLayout fullscreenContainer = (FrameLayout) k_2.i(view, R.id.fullscreen_container);
                if (fullscreenContainer != null) {
                    // The root CoordinatorLayout is passed twice, once as the root and once as its
                    // own view field.
                    this.binding = new MainLayout(coordinatorLayout, bottomNavigationView, frameLayout, coordinatorLayout, fullscreenContainer);
                    setContentView(coordinatorLayout);
                    MainLayout mainLayout = this.binding;
                    if (mainLayout == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((CoordinatorLayout) mainLayout.root).setOnApplyWindowInsetsListener(new InsetsListener(this));
                    updateSystemBarIcons();
                    MainLayout selectLayout = this.binding;
                    // Both item selection and reselection are routed to ActivityCallbacks bound to
                    // this activity.
                    if (selectLayout != null) {
                        ((BottomNavigationView) selectLayout.bottomNav).setOnItemSelectedListener(new ActivityCallbacks(this));
                        MainLayout reselectLayout = this.binding;
                        if (reselectLayout != null) {
                            ((BottomNavigationView) reselectLayout.bottomNav).setOnItemReselectedListener(new ActivityCallbacks(this));
                            // Skipped when saved state is being restored, so neither the home
                            // selection nor the update check runs on recreation.
                            if (bundle == null) {
                                MainLayout startLayout = this.binding;
                                if (startLayout != null) {
                                    ((BottomNavigationView) startLayout.bottomNav).setSelectedItemId(R.id.nav_home);
                                    selectTab(R.id.nav_home);
                                    // Check for updates at most once a day
                                    SharedPreferences sharedPreferences = getSharedPreferences("app_prefs", MODE_PRIVATE);
                                    // The stored time defaults to 0, so on first run the
                                    // difference is huge and the check always fires.
                                    long lastCheck = sharedPreferences.getLong("last_update_check", 0L);
                                    long currentTimeMillis = System.currentTimeMillis();
                                    // 86400000 ms is 24 hours, e.g. last check at 10:00 and now
                                    // 09:59 the next day gives 86340000, so no check runs. The
                                    // timestamp is saved before the task is queued, so the next
                                    // check waits a full day whatever the outcome. A clock moved
                                    // backwards gives a negative difference, which also skips the
                                    // check.
                                    if (currentTimeMillis - lastCheck >= 86400000) {
                                        sharedPreferences.edit().putLong("last_update_check", currentTimeMillis).apply();
                                        // The update work is wrapped in an ActivityRunnable and
                                        // run off the main thread on BackgroundExecutor.executor.
                                        ResultHandler resultHandler = new ResultHandler(0, this);
                                        ActivityRunnable task = new ActivityRunnable(resultHandler, 5, this);
                                        BackgroundExecutor.executor.execute(task);
                                        return;
                                    }
                                    return;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            return;
                        }
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                missingId = R.id.fullscreen_container;
            } else {
                missingId = R.id.contentFrame;
            }
        } else {
            missingId = R.id.bottomNav;
        }
        // Reached only when a required view was missing; getResourceName turns the id into a
        // readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Called when the user leaves the activity, e.g. by pressing Home. On API 26 and up with the
     * feature present, it enters picture-in-picture at 16:9 only if the first visible fragment is
     * a browser fragment showing a custom view. Any exception is swallowed.
     */
    @Override
    public final void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (Build.VERSION.SDK_INT < 26 || !getPackageManager().hasSystemFeature("android.software.picture_in_picture")) {
            return;
        }
        Iterable<v_2> fragments = t().c.l();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        Iterator<v_2> it = fragments.iterator();
        // First fragment that is not hidden
        v_2 fragment;
        while (true) {
            if (!it.hasNext()) {
                fragment = null;
                break;
            }
            fragment = it.next();
            if (!fragment.o()) {
                break;
            }
        }
        // Any other fragment type, or no visible fragment, leaves the activity without entering
        // picture-in-picture.
        if (fragment instanceof BrowserFragment) {
            BrowserFragment browserFragment = (BrowserFragment) fragment;
            if (browserFragment.customView != null) {
                try {
                    PlatformHelper.initPip();
                    PictureInPictureParams params = PlatformHelper.pipBuilder().setAspectRatio(new Rational(16, 9)).build();
                    PlatformHelper.enterPip(this, params);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            return;
        }
    }

    /**
     * A night-mode change against the captured value recreates the activity, and the new onCreate
     * captures the new mode. Any other configuration change only refreshes the system bar icons.
     */
    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onConfigurationChanged(configuration);
        if ((configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK) != this.nightMode) {
            recreate();
        } else {
            updateSystemBarIcons();
        }
    }

    /**
     * Hides the bottom bar while in picture-in-picture and shows it again on exit; it throws if
     * binding was never set.
     */
    @Override
    public final void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "newConfig");
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, configuration);
        MainLayout mainLayout = this.binding;
        if (mainLayout != null) {
            ((BottomNavigationView) mainLayout.bottomNav).setVisibility(isInPictureInPictureMode ? View.GONE : View.VISIBLE);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    static {
        DEFAULT_FLAGS = 0;
    }
}
