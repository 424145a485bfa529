package listeners;

import com.google.android.material.navigation.NavigationBarView;

/** Listens for a bottom navigation item being selected. */
public interface ActivityAware extends NavigationBarView.OnItemSelectedListener {
}
