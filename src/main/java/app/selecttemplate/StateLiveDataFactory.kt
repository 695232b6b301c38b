package app.selecttemplate

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.channels.Channel

// Type 0 creates the state live data, any other type the unlimited channel of state updates.
internal class StateLiveDataFactory(val type: Int): () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            // The live data starts from the default state, not null.
            0 -> MutableLiveData(SelectTemplateState())
            else -> Channel<(SelectTemplateState) -> SelectTemplateState>(Channel.UNLIMITED)
        }
    }

    companion object {
        /**
         * These are shared factory instances, but every invoke still builds a new object.
         */
        val stateFactory = StateLiveDataFactory(0)
        val channelFactory = StateLiveDataFactory(1)
    }
}
