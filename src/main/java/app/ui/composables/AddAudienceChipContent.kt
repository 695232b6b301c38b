/*
 * Draws the one-line label of the add-audience chip. When selected, it shows a check mark and a
 * count of the chosen items, tinted with the given colour. Otherwise it shows the plain
 * add-audience text in the primary text colour.
 */
package app.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.NotificationAudience
import theme.AppFonts

internal class AddAudienceChipContent(
    private val selected: Boolean,
    private val items: List<*>,
    private val color: Int,
) {
    @Composable
    operator fun invoke() {
        // The count comes from items.size, so three chosen items give "✓ " followed by the
        // resource string formatted with 3.
        val label = if (selected) {
            "✓ ${stringResource(R.string.label_audience_selected, items.size)}"
        } else {
            stringResource(R.string.action_add_audience)
        }
        // color is taken as a packed ARGB Int. It applies only while selected.
        Text(
            text = label,
            color = if (selected) Color(color) else colorResource(R.color.color_text_primary),
            fontSize = 16.sp,
            fontFamily = AppFonts.fontFamily(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
