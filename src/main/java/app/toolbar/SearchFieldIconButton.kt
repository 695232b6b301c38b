package app.toolbar

import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

/**
 * An icon button of the search field, which empties the field and hands the empty text to
 * [onValueChange] ([SearchTextClearAction]). Mode 0 shows [iconRes] always (the merged lambda
 * ZalreRoLambda's search-field kind); mode 1 is the trailing clear button, shown while the field
 * holds text.
 */
class SearchFieldIconButton(
    private val mode: Int,
    private val iconRes: Int,
    private val textState: MutableState<TextFieldValue>,
    private val onValueChange: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        if (mode == 1 && textState.value.text.isEmpty()) {
            return
        }
        val onClick = remember(onValueChange) { SearchTextClearAction(mode, textState, onValueChange) }
        IconButton(onClick = onClick, content = { SearchIconContent(iconRes)() })
    }
}
