/*
 * Holds one shared instance, a set of named marker symbols each built with the tag 11, and two
 * flag-state constants for false and true; as an object factory it hands out a new empty list on
 * each call.
 */
package app.sentinel;

import symbol.TaggedSymbol;

import com.facebook.imagepipeline.cache.p_2;

import java.util.ArrayList;

import state.FlagState;

import factory.ObjectFactory;

public final class SentinelHolder implements p_2, ObjectFactory {

    public static SentinelHolder instance;


    /**
     * Created eagerly when the class loads, so every reader sees the same object.
     */
    public static final SentinelHolder INSTANCE = new SentinelHolder();

    public static final androidx.databinding.a_2 BUFFER = new androidx.databinding.a_2(11);

    public static final TaggedSymbol COMPLETING_ALREADY = new TaggedSymbol("COMPLETING_ALREADY", 11);
    public static final TaggedSymbol COMPLETING_WAITING_CHILDREN = new TaggedSymbol("COMPLETING_WAITING_CHILDREN", 11);

    public static final TaggedSymbol COMPLETING_RETRY = new TaggedSymbol("COMPLETING_RETRY", 11);
    public static final TaggedSymbol TOO_LATE_TO_CANCEL = new TaggedSymbol("TOO_LATE_TO_CANCEL", 11);
    public static final TaggedSymbol SEALED = new TaggedSymbol("SEALED", 11);

    /**
     * 상태 (거짓)
     */
    public static final FlagState FALSE_STATE = new FlagState(false);

    /**
     * 상태 (참)
     */
    public static final FlagState TRUE_STATE = new FlagState(true);

    @Override
    public Object createEmptyList() {
        // A new list each call keeps callers from sharing or mutating one another's contents.
        return new ArrayList<>();
    }
}
