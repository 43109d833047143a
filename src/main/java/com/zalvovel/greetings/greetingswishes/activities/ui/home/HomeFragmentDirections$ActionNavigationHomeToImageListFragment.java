/*
 * Describes the home-to-image-list navigation action. It carries a non-null key and category and a
 * fixed action id, and getArguments puts both strings into a new Bundle under their field names.
 * equals, hashCode and toString depend only on the two strings.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;

import android.os.Bundle;

import com.zalvovel.greetings.R;

import kotlin.jvm.internal.Intrinsics;

import androidx.navigation.NavDirections;
import runtime.Preconditions;

final class HomeFragmentDirections$ActionNavigationHomeToImageListFragment implements NavDirections {


    private final int actionId;
    private final String category;
    private final String key;

    @Override
    public int getActionId() {
        return this.actionId;
    }

    @Override
    public int hashCode() {
        // Computes key's hash times 31 plus category's hash. For example, hashes of 2 and 5 give
        // 2*31+5 = 67. Swapping the two values usually changes the result.
        return this.category.hashCode() + (this.key.hashCode() * 31);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ActionNavigationHomeToImageListFragment(key=");
        sb.append(this.key);
        sb.append(", category=");
        sb.append(this.category);
        sb.append(')');
        return sb.toString();
    }

    public HomeFragmentDirections$ActionNavigationHomeToImageListFragment(String key, String category) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(category, "category");
        this.key = key;
        this.category = category;
        // The action id is fixed, whatever arguments are passed.
        this.actionId = R.id.action_navigation_home_to_imageListFragment;
    }

    public HomeFragmentDirections$ActionNavigationHomeToImageListFragment() {
        // Both defaults are the string "s1".
        this("s1", "s1");
    }

    @Override
    public Bundle getArguments() {
        Bundle result = new Bundle();
        // Builds a fresh Bundle per call, with keys that match the field names.
        result.putString("key", this.key);
        result.putString("category", this.category);
        return result;
    }

    public final String component1() {
        return this.key;
    }

    public boolean equals(Object other) {
        // Compares key and then category after an identity check, and ignores actionId.
        return this == other || ((other instanceof HomeFragmentDirections$ActionNavigationHomeToImageListFragment) && Preconditions.areEqual(this.key, ((HomeFragmentDirections$ActionNavigationHomeToImageListFragment) other).key) && Preconditions.areEqual(this.category, ((HomeFragmentDirections$ActionNavigationHomeToImageListFragment) other).category));
    }
}
