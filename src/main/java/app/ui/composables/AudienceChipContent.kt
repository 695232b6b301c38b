/*
 * Draws the one-line label of an audience chip from the audience's own label. A selected chip gets
 * a leading check mark and the given colour, and an unselected one uses the primary text colour.
 */
package app.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.NotificationAudience
import theme.AppFonts

internal class AudienceChipContent(
    private val selected: Boolean,
    private val audience: NotificationAudience,
    private val color: Int,
) {
    @Composable
    operator fun invoke() {
        // For an audience labelled "Staff", the selected text is "✓ Staff" and the unselected text
        // is "Staff".
        val label = if (selected) {
            "✓ ${audience.label}"
        } else {
            audience.label
        }
        // Long labels are cut to one line and end with an ellipsis.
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
