package app.ui.composables

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp
import app.card.EmployeeGroup
import com.mireno.app.R
import theme.AppFonts

/**
 * Labels an employee group's chip with the group's name, as [AudienceChipContent] labels an audience's: selection
 * prefixes a check mark and switches the text to [color].
 */
@Composable
internal fun EmployeeGroupChipContent(selected: Boolean, group: EmployeeGroup, color: Int) {
    Text(
        text = if (selected) "✓ ${group.name}" else group.name,
        color = if (selected) Color(color) else colorResource(R.color.color_text_primary),
        fontSize = 16.sp,
        fontFamily = AppFonts.fontFamily(),
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}
