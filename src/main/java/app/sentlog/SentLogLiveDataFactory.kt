package app.sentlog

import kotlinx.coroutines.channels.Channel

import androidx.lifecycle.MutableLiveData
import kotlin.jvm.internal.Lambda

/**
 * caseIndex 0 builds a MutableLiveData holding a fresh default state. Any other value builds a
 * Channel of capacity Int.MAX_VALUE.
 */
internal class SentLogLiveDataFactory(arity: Int, val caseIndex: Int) : Lambda<Any>(arity),
    () -> Any {
    /**
     * There are two shared instances; they differ only in what invoke builds.
     */
    companion object {
        @JvmField
        val stateFactory: SentLogLiveDataFactory = SentLogLiveDataFactory(0, 0)

        @JvmField
        val flowFactory: SentLogLiveDataFactory = SentLogLiveDataFactory(0, 1)
    }

    override fun invoke():
            Any {
        when (caseIndex) {
            0 -> return MutableLiveData<Any?>(SentLogState())
            else -> return Channel<Any?>(Int.MAX_VALUE)
        }
    }
}
