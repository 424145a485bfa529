package listeners;

import com.google.android.material.navigation.NavigationBarView;

/** Listens for the selected bottom navigation item being selected again. */
public interface ActivityLifecycleAware extends NavigationBarView.OnItemReselectedListener {
}
