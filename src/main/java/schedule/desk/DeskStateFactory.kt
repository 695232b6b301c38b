/*
 * Type 0 creates a LiveData seeded with a default DeskState; any other type creates an unlimited
 * DeskIntent channel whose send never suspends.
 */
package schedule.desk

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

internal class DeskStateFactory(private val type: kotlin.Int) : () -> Any {
  override fun invoke(): Any = when (type) {
    0 -> MutableLiveData<DeskState>(DeskState())
    else -> Channel<DeskIntent>(Int.MAX_VALUE)
  }

  companion object {
    internal val liveDataFactory: DeskStateFactory = DeskStateFactory(0)

    internal val bufferFactory: DeskStateFactory = DeskStateFactory(1)
  }
}
