/*
 * Acts as a suspend effect body that brings a text field state in line with an outside string.
 */
package app.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope

// PACKAGE: app.ui.composables
class SyncTextFieldValueEffect(private val text: String, private val state: MutableState<TextFieldValue>) {
    suspend fun CoroutineScope.invoke() {
        // Only differing text replaces the value, so equal text keeps the current selection.
        if (text != state.value.text) {
            state.value = TextFieldValue(text)
            return
        }
    }
}
