/*
 * Click action that replaces the shared text state with an empty TextFieldValue and then passes
 * the new, empty text to onValueChange. Both mode values run the same steps.
 */
package app.toolbar

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class SearchTextClearAction(
    private val mode: Int,
    private val textState: MutableState<TextFieldValue>,
    private val onValueChange: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                // The state is set before the callback, so the value read on the next line is
                // already the cleared empty string.
                textState.value = TextFieldValue()
                onValueChange(textState.value.text)
            }
            else -> {
                textState.value = TextFieldValue()
                onValueChange(textState.value.text)
            }
        }
    }
}
