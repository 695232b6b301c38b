package app.selectgroup

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

/**
 * Creates the view model's state holder (variant 0) or its unlimited intent channel (any other variant).
 */
class SelectGroupStateProvider(private val variant: Int) : () -> Any {
    /**
     * Variant 0 seeds the LiveData with the default state; any other variant gives an unlimited
     * channel, so sends never suspend.
     */
    override fun invoke(): Any = when (variant) {
        0 -> MutableLiveData<SelectGroupState>(SelectGroupState())
        else -> Channel<SelectGroupIntent>(Channel.UNLIMITED)
    }

    companion object {
        val STATE = SelectGroupStateProvider(0)
        val INTENT_CHANNEL = SelectGroupStateProvider(1)
    }
}
