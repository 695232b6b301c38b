/*
 * Renders one template category as a header row and, while the expanded flag is true, a list of
 * its templates below it. The header row only reports its category to onToggle and never changes
 * the expanded flag itself. Because expanded is a constructor value, the arrow and the template
 * list change only when the caller builds a new instance with a different flag. Each template row
 * passes its click to a TemplateSelectAction built with kind 0, which hands the template's id to
 * onTemplateSelect.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.mireno.app.R
import app.card.AnnouncementTemplateCategory
import theme.AppFonts

internal class ExpandableCategoryItem(private val expanded: Boolean, private val category: AnnouncementTemplateCategory, private val onToggle: Function1<AnnouncementTemplateCategory, Unit>, private val onTemplateSelect: Function1<String, Unit>) {
    @Composable
    operator fun ColumnScope.invoke() {
        Column(
            Modifier.fillMaxWidth(),
            Arrangement.Top,
            Alignment.Start
        ) {
            Row(
                Modifier.fillMaxWidth().clickable {
                    onToggle(category)
                },
                Arrangement.Start,
                Alignment.CenterVertically
            ) {
                Row(
                    Modifier.fillMaxWidth().padding(dimensionResource(R.dimen.base_space_20)),
                    Arrangement.SpaceBetween,
                    Alignment.Top
                ) {
                    val name = category.name
                    // Blank category names fall back to a generic title
                    val title = if (name.isBlank()) {
                        stringResource(R.string.select_template_uncategorized)
                    } else {
                        name
                    }
                    Text(
                        text = title,
                        color = Color.Black,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = AppFonts.fontFamily(),
                        lineHeight = 20.sp
                    )
                    // Shows a down arrow when expanded and a right arrow when collapsed; the
                    // auto-mirrored right arrow flips in right-to-left layouts so it still points
                    // toward the reading direction.
                    Icon(
                        if (expanded) {
                            Icons.Default.KeyboardArrowDown
                        } else {
                            Icons.AutoMirrored.Filled.KeyboardArrowRight
                        },
                        contentDescription = null
                    )
                }
            }
            if (expanded) {
                // Separates the header from the first template row, and is drawn even when the
                // category has no templates.
                HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.divider_color))
                val templates = category.announcementTemplateList
                // The index is used only to decide whether a divider follows the row.
                templates.forEachIndexed { index, announcementTemplate ->
                    Row(
                        Modifier.fillMaxWidth().clickable(onClick = TemplateSelectAction(
                            0,
                            onTemplateSelect,
                            announcementTemplate
                        )),
                        Arrangement.Start,
                        Alignment.Top
                    ) {
                        // A long template name is cut to one line ending in an ellipsis, so every
                        // template row keeps the same height.
                        Text(
                            text = announcementTemplate.name,
                            modifier = Modifier.fillMaxWidth().padding(
                                start = dimensionResource(R.dimen.row_padding_height),
                                top = dimensionResource(R.dimen.base_space_20),
                                end = dimensionResource(R.dimen.base_space_20),
                                bottom = dimensionResource(R.dimen.base_space_20)
                            ),
                            color = Color.Black,
                            fontSize = 15.sp,
                            fontWeight = FontWeight.Normal,
                            fontFamily = AppFonts.fontFamily(),
                            lineHeight = 20.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    // Dividers go only between rows: with three templates, indexes 0 and 1 get a
                    // divider and index 2 does not, so no divider follows the last row.
                    if (index < templates.size - 1) {
                        HorizontalDivider(thickness = 0.5.dp, color = colorResource(R.color.divider_color))
                    }
                }
            }
        }
    }
}
