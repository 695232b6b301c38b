/*
 * Builds the sheet's initial holders. An id of 0 gives a MutableLiveData holding an empty BASE
 * state, and any other id gives an unlimited channel. Every invoke returns a new object.
 */
package app.maps.visitorsheet

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

/**
 * The result is typed Any, so each caller must cast it to the holder that matches the id.
 */
class SheetStateFactory(private val id: Int) : () -> Any {
    override fun invoke(): Any {
        val i = this.id
        if (i == 0) {
            return MutableLiveData(
                VisitorAreaSheetState(
                    type = VisitorKind.BASE,
                    error = null,
                    floorName = "",
                    visitorArea = null,
                    visitorList = emptyList()
                )
            )
        }
        // 1 or others
        return Channel<Any?>(Channel.UNLIMITED)
    }

    companion object {
        @JvmField
        val STATE_FACTORY = SheetStateFactory(0)

        @JvmField
        val CHANNEL_FACTORY = SheetStateFactory(1)
    }
}
