/*
 * Decoration lambda for a text field: it wraps the supplied inner field in Material 3 decoration
 * with a placeholder label and icon buttons on both sides. The field's text lives in textState,
 * which is shared with both buttons. The shape has 22dp rounded corners and there is no internal
 * padding.
 */
package app.toolbar

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.mireno.app.R
import labels.LabelText

class SearchTextFieldContent(
    private val interactionSource: MutableInteractionSource,
    private val colors: TextFieldColors,
    private val textState: MutableState<TextFieldValue>,
    private val placeholder: String,
    private val onSearch: (String) -> Unit,
    private val iconFlags: Int,
    private val onFocusChange: (String) -> Unit
) : @Composable (@Composable () -> Unit) -> Unit {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    override fun invoke(
        innerTextField: @Composable () -> Unit
    ) {
        // The positional arguments are: current text (the decoration shows the placeholder only
        // when it is empty), the inner field, enabled, single line, no visual transformation, the
        // interaction source, no error, no label, the placeholder, leading and trailing icons, no
        // prefix, suffix or supporting text, then the shape, the colors and zero content padding.
        // The leading button receives iconFlags in the slot where the trailing button receives a
        // drawable, and the trailing button reports through onFocusChange.
        TextFieldDefaults.DecorationBox(
            textState.value.text, innerTextField, true, true,
            VisualTransformation.None, interactionSource, false,
            null, { LabelText(placeholder, 1)() },
            { SearchFieldIconButton(0, iconFlags, textState, onSearch)() },
            { SearchFieldIconButton(1, R.drawable.search_clear, textState, onFocusChange)() },
            null, null, null,
            RoundedCornerShape(22.dp), colors,
            TextFieldDefaults.textFieldWithoutLabelPadding(0.dp, 0.dp, 0.dp, 0.dp))
    }
}
