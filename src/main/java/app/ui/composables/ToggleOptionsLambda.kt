/*
 * Renders one of three composables chosen by kind. Kinds 0 and 1 each draw an option label that is
 * highlighted from the nullable selection. Any other kind draws a RecipientSentLogMarkedAsSafeRow
 * for that selection.
 */
package app.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import theme.AppFonts
import ui.recipientlog.RecipientSentLogMarkedAsSafeRow

// PACKAGE: app.ui.composables
class ToggleOptionsLambda(private val selected: Boolean?, private val color: Int, private val kind: Int) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                val label = stringResource(R.string.toggle_options_lambda_label)
                // This label takes the passed color only when selected is true; false and null
                // both fall back to the resource color.
                val labelColor = if (selected == true) {
                    Color(color)
                } else {
                    colorResource(R.color.toggle_options_lambda_color)
                }
                Text(text = label, color = labelColor, fontSize = 16.sp, fontFamily = AppFonts.fontFamily())
                return
            }
            1 -> {
                val label2: String = stringResource(R.string.toggle_options_lambda_label2)
                // This mirrors kind 0: the label is highlighted only when selected is false. A
                // null selection therefore leaves both labels in the resource color.
                val labelColor2 = if (selected == false) {
                    Color(color)
                } else {
                    colorResource(R.color.toggle_options_lambda_color)
                }
                Text(text = label2, color = labelColor2, fontSize = 16.sp, fontFamily = AppFonts.fontFamily())
                return
            }
            else -> {
                // Any kind other than 0 and 1 lands here and passes the nullable selection through
                // unchanged.
                RecipientSentLogMarkedAsSafeRow(selected)
                return
            }
        }
    }
}
