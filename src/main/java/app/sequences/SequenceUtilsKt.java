/*
 * Drains a sequence eagerly into a new ArrayList in iteration order; an endless sequence never
 * returns.
 */
package app.sequences;

import kotlin.sequences.Sequence;
import java.util.ArrayList;
import java.util.Iterator;

public class SequenceUtilsKt {
    public static final <T> ArrayList toArrayList(Sequence<? extends T> sequence) {
        ArrayList arrayList = new ArrayList();
        Iterator<? extends T> it = sequence.iterator();
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }
}
