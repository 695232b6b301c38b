/*
 * Draws a category's title row in the template list, with a spacer sized by the dp_8 dimension
 * above every header except the one at index 0.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import app.card.AnnouncementTemplateCategory
import com.mireno.app.R

@Composable
fun LazyItemScope.CategoryHeaderLazyItem(
    index: Int,
    category: AnnouncementTemplateCategory
) {
    // Every header but the first is set apart from the items above it
    if (index != 0) {
        Spacer(Modifier.padding(top = dimensionResource(R.dimen.dp_8)))
    }
    // The title text is the category's name, styled by the shared header composable.
    SelectTemplateItems.TemplateCategoryHeader(category.name)
}
