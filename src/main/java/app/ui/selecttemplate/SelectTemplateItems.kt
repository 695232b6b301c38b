/*
 * Holds the card composables for the template picker. ExpandableCategoryItem stacks a category's
 * templates in one card, using the first as the expand toggle and showing the rest only when
 * expanded. TemplateItem is the clickable card for each row, and TemplateCategoryHeader is the
 * plain title above a group. Expansion is not stored here: the caller passes the flag in and
 * receives the requested new value through the toggle callback.
 */
package app.ui.selecttemplate

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import theme.AppFonts
import com.mireno.app.R

object SelectTemplateItems {
    @Composable
    fun ExpandableCategoryItem(
        category: AnnouncementTemplateCategory,
        isExpanded: Boolean,
        onExpandCategoryItem: (Boolean) -> Unit,
        onTemplateSelect: (AnnouncementTemplate) -> Unit
    ) {
        // animateContentSize animates the card's height as rows appear or disappear on toggle.
        Card(
            modifier = Modifier
                .animateContentSize()
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.dp_8),
                    horizontal = dimensionResource(R.dimen.dp_12),
                ),
            colors = CardColors(Color.White, Color.White, Color.White, Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
        ) {
            // Card content stacks vertically in list order. With three templates, collapsed shows
            // only the first row, while expanded shows row, divider, row, divider, row. An empty
            // list leaves the card with no content.
            category.announcementTemplateList.forEachIndexed { index, item ->
                if (index > 0) {
                    if (isExpanded) {
                        HorizontalDivider(
                            thickness = dimensionResource(R.dimen.dp_1_5),
                            color = colorResource(R.color.light_divider_color)
                        )
                        TemplateItem(
                            template = item,
                            onSelect = { onTemplateSelect(it) }
                        )
                    } else {
                        // This return skips only the current element, like continue; the loop
                        // still visits the rest but draws nothing for them while collapsed.
                        return@forEachIndexed
                    }
                } else {
                    // The first row never reaches onTemplateSelect. Its click requests the
                    // opposite of the current flag, so a collapsed card asks for true.
                    TemplateItem(
                        template = item,
                        onSelect = { onExpandCategoryItem(isExpanded.not()) }
                    )
                }
            }
        }
    }

    @Composable
    fun TemplateItem(
        template: AnnouncementTemplate,
        onSelect: (AnnouncementTemplate) -> Unit
    ) {
        // Because clickable comes after padding, the outer margin is not part of the touch area. A
        // click hands back the same template the row displays.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    vertical = dimensionResource(R.dimen.dp_8),
                    horizontal = dimensionResource(R.dimen.dp_12),
                )
                .clickable { onSelect(template) },
            colors = CardColors(Color.White, Color.White, Color.White, Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Box(
                modifier = Modifier.padding(dimensionResource(R.dimen.dp_12)),
                contentAlignment = Alignment.CenterStart
            ) {
                Text(
                    text = template.name,
                    fontSize = 15.sp,
                    fontFamily = AppFonts.fontFamily(),
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp,
                    color = Color.Black
                )
            }
        }
    }

    @Composable
    fun TemplateCategoryHeader(text: String) {
        // Only start and bottom padding are applied, so any gap above the header comes from the
        // caller's spacer.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = dimensionResource(R.dimen.dp_12),
                    bottom = dimensionResource(R.dimen.dp_8),
                ),
            color = colorResource(R.color.sentLogSubtitleColor),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold,
            fontFamily = AppFonts.fontFamily(),
            lineHeight = 20.sp
        )
    }
}
