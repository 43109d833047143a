/*
 * Keeps the seven views of the home shell as final fields set once by the constructor. getRoot
 * returns rootView.
 */
package bindings;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

/**
 * The views of activity_greeting, the home shell: drawer, bottom app bar and nav, FAB and the
 * navigation view.
 */
public final class ActivityGreetingBinding {
  /**
   * rootView and drawerLayout are both DrawerLayouts and are held separately, and getRoot returns
   * rootView.
   */
  public final DrawerLayout rootView;

  public final BottomAppBar bottomAppBar;

  public final BottomNavigationView bottomNav;

  public final CoordinatorLayout container;

  public final DrawerLayout drawerLayout;

  public final FloatingActionButton fab;

  public final NavigationView navView;

  /**
   * bottomAppBar, bottomNav, fab and navView each have distinct types, so only the two
   * DrawerLayout arguments can be swapped without a compile error.
   */
  public ActivityGreetingBinding(DrawerLayout rootView, BottomAppBar bottomAppBar,
      BottomNavigationView bottomNav, CoordinatorLayout container, DrawerLayout drawerLayout,
      FloatingActionButton fab, NavigationView navView) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNav = bottomNav;
    this.container = container;
    this.drawerLayout = drawerLayout;
    this.fab = fab;
    this.navView = navView;
  }

  public DrawerLayout getRoot() {
    return rootView;
  }
}
