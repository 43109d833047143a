/*
 * Adapts a function into a LiveData Observer that passes each value to it. Equality and hash come
 * from that function, so two wrappers of one function count as one observer.
 */
package com.zalvovel.greetings.statusMaker.fragment

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class LiveDataObserver(function: (Any?) -> Unit) :
    Observer<Any?>, FunctionAdapter {
    private val mFunction: (Any?) -> Unit
    init {
        mFunction = function
    }
    override fun getFunctionDelegate(): Function<*> {
        return mFunction
    }

    public override fun onChanged(t: Any?) {
        mFunction(t)
    }

    override fun equals(obj: Any?): Boolean {
        var isEqual = false
        // Only observers that are also FunctionAdapters can match. Anything else is unequal.
        if (obj is Observer<*> && obj is FunctionAdapter) {
            val adapter: FunctionAdapter = obj
            isEqual = getFunctionDelegate() == adapter.getFunctionDelegate()
        }
        return isEqual
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
