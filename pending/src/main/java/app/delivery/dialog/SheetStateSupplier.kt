package app.delivery.dialog

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Lazy initializers of the sheet: kind 0 creates the state holder, any other kind the event channel.
internal class SheetStateSupplier(private val kind: Int) : () -> Any {

    override fun invoke(): Any {
        // Any kind other than 0 yields an unlimited event channel, so sends never wait for a
        // reader.
        return when (kind) {
            // Starts in BASE with no error, no area, empty lists and an empty floor name.
            0 -> MutableLiveData(
                DeliveryAreaSheetState(
                    DeliveryType.BASE,
                    null,
                    null,
                    emptyList(),
                    emptyList(),
                    ""
                )
            )

            else -> Channel<DeliveryAreaSheetEvent>(Channel.UNLIMITED)
        }
    }

    companion object {
        val INITIAL_STATE = SheetStateSupplier(0)
        val EVENT_CHANNEL = SheetStateSupplier(1)
    }
}
