/*
 * Draws a row label with one of two string resources and tints it with an ARGB color int.
 */
package app.ui.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.card.AnnouncementTemplate
import com.mireno.app.R
import theme.AppFonts

// Label of the template field's text button; the text depends on whether a template is set.
class TextButtonLabel(private val field: AnnouncementTemplate?, private val color: Int) {
    @Composable
    operator fun RowScope.invoke() {
        // A non-null template selects text_button_label_text and null selects
        // text_button_label_text_2. A line height equal to the font size keeps the label tight,
        // and Ellipsis cuts off text that does not fit.
        Text(
            text = if (field != null) stringResource(R.string.text_button_label_text) else stringResource(R.string.text_button_label_text_2),
            color = Color(color),
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = AppFonts.fontFamily(),
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis
        )
    }
}
