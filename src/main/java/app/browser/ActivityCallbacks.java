/*
 * Routes bottom-navigation selections to MainActivity.selectTab, using the menu item ID. A
 * reselection of the current item calls selectTab again, the same as a first selection.
 */
package app.browser;

import android.view.MenuItem;

import listeners.ActivityAware;
import listeners.ActivityLifecycleAware;
import cn.brilero.app.MainActivity;

public final class ActivityCallbacks implements ActivityAware, ActivityLifecycleAware {
    public final MainActivity activity;

    public ActivityCallbacks(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        activity.selectTab(item.getItemId());
        return true;
    }

    @Override
    public void onNavigationItemReselected(MenuItem item) {
        activity.selectTab(item.getItemId());
    }
}
