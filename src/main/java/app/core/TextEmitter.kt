/*
 * Emits the EditText's live Editable, not a snapshot, to the collector once.
 */
package app.core

import android.text.Editable
import android.widget.EditText
import kotlinx.coroutines.flow.FlowCollector

suspend fun emitText(flow: FlowCollector<Editable?>, editText: EditText) {
    val text = editText.text
    flow.emit(text)
}
