/*
 * Holds six non-null strings as an immutable value, with equals, hashCode and toString built over
 * all six. The no-argument constructor fills in default values. The companion holds no members,
 * and component1 exposes only key.
 */
package com.zalvovel.greetings.greetingswishes.activities.ui.home;


import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

public final class HomeFragmentArgs {


    public static final Companion Companion = new Companion();
    private final String category;
    private final String gif;
    private final String image;
    private final String key;
    private final String path;
    private final String quotes;

    @Override
    public int hashCode() {
        // Folds the six field hashes in the order key, path, category, image, gif, quotes,
        // multiplying by 31 before each addition. Int overflow wraps silently. For example, if key
        // hashed to 1 and every other field hashed to 0, the result would be 31^5 = 28629151.
        // Because equals compares the same six fields, equal instances always produce equal
        // hashes.
        return this.quotes.hashCode() + (this.gif.hashCode() + (this.image.hashCode() + (this.category.hashCode() + (this.path.hashCode() + this.key.hashCode() * 31) * 31) * 31) * 31) * 31;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("HomeFragmentArgs(key=");
        sb.append(this.key);
        sb.append(", path=");
        sb.append(this.path);
        sb.append(", category=");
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

    public HomeFragmentArgs() {
        // The defaults are "s1" for key, "path" for path, an empty category, and fixed image, gif
        // and quotes names.
        this("s1", "path", "", "trending_images", "trending_gif", "trending_quotes");
    }

    public HomeFragmentArgs(String key, String path, String category, String image, String gif, String quotes) {
        // Each check throws immediately, naming the parameter, when the argument is null. This is
        // what lets hashCode and toString use every field without null checks.
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(category, "category");
        Intrinsics.checkNotNullParameter(image, "image");
        Intrinsics.checkNotNullParameter(gif, "gif");
        Intrinsics.checkNotNullParameter(quotes, "quotes");
        this.key = key;
        this.path = path;
        this.category = category;
        this.image = image;
        this.gif = gif;
        this.quotes = quotes;
    }

    /**
     * A positional accessor that returns only the first field, key.
     */
    public final String component1() {
        return this.key;
    }

    public boolean equals(Object other) {
        // Takes an identity shortcut first, then compares all six fields pairwise. Null or any
        // other type yields false through instanceof.
        return this == other || ((other instanceof HomeFragmentArgs) && Preconditions.areEqual(this.key, ((HomeFragmentArgs) other).key) && Preconditions.areEqual(this.path, ((HomeFragmentArgs) other).path) && Preconditions.areEqual(this.category, ((HomeFragmentArgs) other).category) && Preconditions.areEqual(this.image, ((HomeFragmentArgs) other).image) && Preconditions.areEqual(this.gif, ((HomeFragmentArgs) other).gif) && Preconditions.areEqual(this.quotes, ((HomeFragmentArgs) other).quotes));
    }

    public static final class Companion {}
}
