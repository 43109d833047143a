/*
 * Factory methods that wrap each home navigation action and its arguments in a NavDirections for
 * navigation; the private constructor means the class is never instantiated.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import androidx.navigation.NavDirections;

/**
 * The navigation actions of the home destination, with their arguments.
 */
public final class HomeFragmentDirections {
    private HomeFragmentDirections() {
    }

    public static NavDirections actionNavigationHomeToImageListFragment(String key, String category) {
        return new HomeFragmentDirections$ActionNavigationHomeToImageListFragment(key, category);
    }

    public static NavDirections actionNavigationHomeToVideoPreviewListFragment(String category) {
        return new HomeFragmentDirections$ActionNavigationHomeToVideoPreviewListFragment(category);
    }

    /**
     * Arguments are passed by position as category, image, gif, quotes, all Strings, so call sites
     * must keep this order.
     */
    public static NavDirections actionNavigationHomeToGreetingsFragment(String category, String image,
            String gif, String quotes) {
        return new HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment(category, image, gif, quotes);
    }
}
