/*
 * Zero-argument factory whose index picks what it creates: a list adapter, live data seeded with a
 * fresh SolraToState, or a channel for coworker intents.
 */
package app.solrato

import androidx.lifecycle.MutableLiveData
import app.autosignin.adapter.BaseListAdapter
import kotlinx.coroutines.channels.Channel
import kotlin.jvm.internal.Lambda

class DefaultProvider(
    arity: Int,
    val index: Int,
) : () -> Any, Lambda<Any>(arity) {

    override fun invoke(): Any = when (index) {
        0 -> BaseListAdapter()
        1 -> MutableLiveData(SolraToState())
        else -> Channel<CoworkerIntent>(Int.MAX_VALUE)
    }

    companion object {
        val createList = DefaultProvider(0, 0)
        val createLiveData = DefaultProvider(0, 1)
        /**
         * A channel capacity of Int.MAX_VALUE means an unlimited buffer, so sending an intent
         * never suspends.
         */
        val createFlow = DefaultProvider(0, 2)
    }
}
