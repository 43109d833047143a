/*
 * Navigation action from the wallpaper list to the wallpaper viewer, carrying one link string.
 * getArguments packs the link under the key link, the key WallpaperViewFragment reads. Equality,
 * hashing and toString depend only on the link, not on the action id.
 */
package com.zalvovel.greetings.greetingswishes.fragments;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.zalvovel.greetings.R;

import kotlin.jvm.internal.Intrinsics;

final class WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment implements NavDirections {

    private final String link;

    private final int actionId;

    /**
     * The no-argument form uses the literal text link as the value.
     */
    public WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment() {
        this("link");
    }

    public WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment(String link) {
        Intrinsics.checkNotNullParameter(link, "link");
        this.link = link;
        // Every instance carries the same action id.
        this.actionId = R.id.action_navigation_wallpaper_to_wallpaperViewFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("link", this.link);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return this.actionId;
    }

    /**
     * Returns the link, matching the first constructor parameter.
     */
    public final String component1() {
        return this.link;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment)) return false;
        WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment other = (WallpaperFragmentDirections$ActionNavigationWallpaperToWallpaperViewFragment) obj;
        return Intrinsics.areEqual(this.link, other.link);
    }

    @Override
    public final int hashCode() {
        return this.link.hashCode();
    }

    @Override
    public final String toString() {
        return "ActionNavigationWallpaperToWallpaperViewFragment(link=" + this.link + ")";
    }
}
