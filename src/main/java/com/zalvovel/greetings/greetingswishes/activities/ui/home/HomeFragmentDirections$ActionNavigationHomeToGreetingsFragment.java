/*
 * Describes the home-to-greetings navigation action. It holds four non-null strings plus a fixed
 * action id, and getArguments copies the strings into a Bundle keyed by their field names. equals,
 * hashCode and toString cover only the four strings. The action id is left out because every
 * instance gets the same resource constant.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import android.os.Bundle;

import com.zalvovel.greetings.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;
import runtime.Preconditions;

final class HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment implements NavDirections {


    private final int actionId;
    private final String category;
    private final String gif;
    private final String image;
    private final String quotes;

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public int hashCode() {
        // Folds category, image, gif and quotes in that order, multiplying by 31 before each
        // addition, with silent int overflow. For example, a category hash of 1 with the other
        // three at 0 gives 31^3 = 29791. The order matches the fields compared in equals.
        return this.quotes.hashCode() + (this.gif.hashCode() + (this.image.hashCode() + this.category.hashCode() * 31) * 31) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionNavigationHomeToGreetingsFragment(category=");
        sb.append(this.category);
        sb.append(", image=");
        sb.append(this.image);
        sb.append(", gif=");
        sb.append(this.gif);
        sb.append(", quotes=");
        sb.append(this.quotes);
        sb.append(')');
        return sb.toString();
    }

    public HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment(String category, String image, String gif, String quotes) {
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(gif, "gif");
        Intrinsics.checkNotNullParameter(quotes, "quotes");
        this.category = category;
        this.image = image;
        this.gif = gif;
        this.quotes = quotes;
        // Both constructors set this same id, since the no-argument one delegates here.
        this.actionId = R.id.action_navigation_home_to_greetingsFragment;
    }

    public HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment() {
        // The defaults are an empty category and fixed image, gif and quotes names.
        this("", "trending_images", "trending_gif", "trending_quotes");
    }

    @Override
    public Bundle getArguments() {
        // Builds a fresh Bundle on each call, so changes a caller makes to it never reach this
        // object. Every string is stored under a key equal to its field name.
        Bundle result = new Bundle();
        result.putString("category", this.category);
        result.putString("image", this.image);
        result.putString("gif", this.gif);
        result.putString("quotes", this.quotes);
        return result;
    }

    /**
     * A positional accessor for the first field, category.
     */
    public final String component1() {
        return this.category;
    }

    public boolean equals(Object other) {
        // Takes an identity shortcut, then compares the four strings. actionId is not compared
        // because it is the same for every instance.
        return this == other || ((other instanceof HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment) && Preconditions.areEqual(this.category, ((HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment) other).category) && Preconditions.areEqual(this.image, ((HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment) other).image) && Preconditions.areEqual(this.gif, ((HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment) other).gif) && Preconditions.areEqual(this.quotes, ((HomeFragmentDirections$ActionNavigationHomeToGreetingsFragment) other).quotes));
    }
}
