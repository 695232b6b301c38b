/*
 * Builds initial holders by index. Index 0 gives MutableLiveData with a BASE state that has no
 * cards, a FlagParcelableC destination and no error. Any other index gives a Channel of capacity
 * Int.MAX_VALUE, which kotlinx treats as unlimited, so sends never wait.
 */
package announcement

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel
import app.home.support.FlagParcelableC

class StateLiveDataFactory(private val lambdaIndex: Int) : Function0<Any?> {

    override fun invoke(): Any? {
        return when (lambdaIndex) {
            0 -> MutableLiveData(
                AnnouncementComponentState(
                    AnnouncementScreenType.BASE,
                    emptyList(),
                    FlagParcelableC,
                    null
                )
            )
            else -> Channel<Any?>(Int.MAX_VALUE)
        }
    }

    companion object {
        val stateLiveData = StateLiveDataFactory(0)
        val eventChannel = StateLiveDataFactory(1)
    }
}
