package app.desk.sheet

import androidx.lifecycle.MutableLiveData

import app.core4.ChannelFactory

/**
 * Factories for the desk sheet state holder and for an unlimited channel.
 */
enum class DeskSheetStateSupplier : () -> Any {
    STATE_FACTORY {
        override fun invoke(): Any {
            // Each call returns a new holder seeded with the default state.
            return MutableLiveData(DeskSheetState())
        }
    },
    LIMIT_FACTORY {
        override fun invoke(): Any {
            // Capacity is Int.MAX_VALUE.
            return ChannelFactory.createChannel<DeskIntent?>(Int.MAX_VALUE, 6, null)
        }
    },
}
