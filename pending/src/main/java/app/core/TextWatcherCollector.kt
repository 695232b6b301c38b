package app.core

import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Suspends until the producer scope closes. The watcher is removed on close or cancellation.
 */
suspend fun collectTextChanges(collector: ProducerScope<CharSequence?>, editText: EditText) {
    val watcher = ChannelTextWatcher(collector, 1)
    editText.addTextChangedListener(watcher)
    // Keep the watcher attached until the flow is closed
    collector.awaitClose { editText.removeTextChangedListener(watcher) }
}
