package app.support.functional;

import kotlin.ranges.IntRange;
import kotlin.jvm.internal.Intrinsics;
import runtime.Preconditions;

/**
 * Ordered by a single packed code with one byte per component.
 */
public final class Version implements Comparable {

    /**
     * Current version
     */
    public static final Version CURRENT = new Version();
    public final int code;
    public final int major, minor, patch;

    public Version() {
        this.major = 1;
        this.minor = 8;
        this.patch = 10;

        // Each component must be at most 255, or it would spill into the next component's byte of
        // the code.
        if (!(1 <= new IntRange(0, 0xFF).getLast() && 8 <= new IntRange(0, 0xFF).getLast() && 10 <= new IntRange(0, 0xFF).getLast())) {
            throw new IllegalArgumentException("Version components are out of range: " + major + '.' + minor + '.' + patch);
        }

        // For 1.8.10: 65536 + 2048 + 10 = 67594.
        this.code = (major << 16) + (minor << 8) + patch;
    }

    /**
     * Compares this version with the specified {@code other} version for order.
     * Returns zero if this version is equal to the specified other version,
     * a negative number if it's less than other, or a positive number
     * if it's greater than other.
     */
    @Override
    public int compareTo(Object other) {
        Version otherVersion = (Version) other;
        Intrinsics.checkNotNullParameter(otherVersion, "other");
        // Codes stay below 2^24, so the subtraction cannot overflow.
        return this.code - otherVersion.code;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        Version otherVersion = other instanceof Version ? (Version) other : null;
        if (otherVersion == null) return false;
        return code == otherVersion.code;
    }
    @Override
    public int hashCode() {
        return code;
    }
    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }
}
