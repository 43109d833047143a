/*
 * Describes the home-to-video-preview-list navigation action, carrying a single non-null category
 * and a fixed action id. getArguments exposes the category in a new Bundle. equals, hashCode and
 * toString depend on the category alone.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import android.os.Bundle;

import com.zalvovel.greetings.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;
import runtime.Preconditions;

final class HomeFragmentDirections$ActionNavigationHomeToVideoPreviewListFragment implements NavDirections {


    private final String category;
    private final int actionId;

    public HomeFragmentDirections$ActionNavigationHomeToVideoPreviewListFragment( String category) {
        Intrinsics.checkNotNullParameter(category, "category");
        this.category = category;
        // The id comes from a resource constant, so it does not vary with the argument.
        this.actionId = R.id.action_navigation_home_to_videoPreviewListFragment;
    }

    public HomeFragmentDirections$ActionNavigationHomeToVideoPreviewListFragment() {
        // The default category is the empty string.
        this( "");
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Builds a new Bundle on each call, holding only the category.
        result.putString("category", this.category);
        return result;
    }

    @Override
    public int getActionId() {
        return this.actionId;
    }

    public final String component1() {
        return this.category;
    }

    public boolean equals(Object other) {
        return this == other || ((other instanceof HomeFragmentDirections$ActionNavigationHomeToVideoPreviewListFragment) && Preconditions.areEqual(this.category, ((HomeFragmentDirections$ActionNavigationHomeToVideoPreviewListFragment) other).category));
    }

    public int hashCode() {
        // With one field, the hash is just the category's hash, which matches equals comparing
        // only category.
        return this.category.hashCode();
    }

    public String toString() {
        return "ActionNavigationHomeToVideoPreviewListFragment(category=" + this.category + ")";
    }
}
