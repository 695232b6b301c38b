package app.ui.composables

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// kind 0: forwards the text, kind 1: forwards the trimmed text, otherwise: forwards the text read back from the state
class TextFieldChangeHandler(
    private val kind: Int,
    private val state: MutableState<TextFieldValue>,
    private val onValueChanged: (String) -> Unit
) : (TextFieldValue) -> Unit {

    /**
     * This constructor always uses kind 2, the read-back branch.
     */
    constructor(onValueChanged: (String) -> Unit, state: MutableState<TextFieldValue>) : this(2, state, onValueChanged)

    override fun invoke(value: TextFieldValue) {
        when (kind) {
            0 -> {
                // State is written before the callback runs, so the callback already sees the new
                // value in state.
                state.value = value
                onValueChanged(value.text)
            }
            1 -> {
                state.value = value
                // Only the forwarded text is trimmed; the state keeps the raw input, spaces
                // included.
                onValueChanged(value.text.trim())
            }
            else -> {
                state.value = value
                onValueChanged(state.value.text)
            }
        }
    }
}
