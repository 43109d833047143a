/*
 * Holds one volatile state value, with a shared sentinel standing in for null, plus a sequence
 * counter whose odd values mark an update in progress. setValue stores under the lock and then, if
 * it owns the update, spins until no other writer bumped the sequence.
 */
package coroutines.state;

import constants.FlowSymbols;

import runtime.Preconditions;

import app.support.functional.Unit;

import symbol.Symbol;

public final class StateValueImpl<T> extends com.facebook.imagepipeline.producers.a_2 implements MutableStateValue<T> {
    private volatile Object _state;
    public int sequence;

    public StateValueImpl(Object initialState) {
        this._state = initialState;
    }

    @Override
    public T getValue() {
        // Null is stored as the NULL sentinel, so the sentinel is mapped back to null here.
        Symbol nullSymbol = FlowSymbols.NULL;
        Object obj = this._state;
        return obj == nullSymbol ? null : (T) obj;
    }

    @Override
    public void setValue(Cloneable t) {
        Object value = t;
        if (t == null) {
            value = FlowSymbols.NULL;
        }
        int curSequence;
        synchronized (this) {
            // An equal value returns early without touching the sequence, so repeated sets of the
            // same value count as no update.
            if (Preconditions.areEqual(this._state, value)) {
                return;
            }
            this._state = value;
            int sequence3 = this.sequence;
            // An even sequence means no update is running: this thread makes it odd and owns the
            // finish step. An odd one means another writer is active, so adding 2 keeps it odd and
            // signals that writer to loop again.
            if ((sequence3 & 1) == 0) {
                int sequence2 = sequence3 + 1;
                this.sequence = sequence2;
                curSequence = sequence2;
                Unit unit = Unit.INSTANCE;
            } else {
                this.sequence = sequence3 + 2;
                return;
            }
        }
        // Spin until no concurrent update changed the sequence, then mark the update as finished
        while (true) {
            synchronized (this) {
                // Example: the owner moves 4 to 5, and a concurrent set makes it 7. The owner sees
                // 7 != 5, adopts 7, then on the next pass finds 7 and sets 8, even again.
                if (this.sequence == curSequence) {
                    this.sequence = curSequence + 1;
                    return;
                }
                Unit unit = Unit.INSTANCE;
                curSequence = this.sequence;
            }
        }
    }
}
