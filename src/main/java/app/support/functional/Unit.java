package app.support.functional;

/**
 * The type with only one value: the Unit object.
 */
public final class Unit {
    /**
     * The single shared instance; toString reports the Kotlin name.
     */
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() { return "kotlin.Unit"; }
}
