/*
 * Renders the row shown for a category with no templates: a spacer, then a template row built on
 * the spot whose label is the localized custom-template string.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import app.card.AnnouncementTemplate
import com.mireno.app.R

@Composable
fun LazyItemScope.EmptyCategoryLazyItem(
    onEmptyCategoryItemClick: (AnnouncementTemplate) -> Unit
) {
    Spacer(Modifier.height(dimensionResource(R.dimen.dp_8)))
    // Clicking hands the callback this newly built template, not one taken from the category.
    SelectTemplateItems.TemplateItem(
        AnnouncementTemplate(String(), stringResource(R.string.custom_template)),
        onEmptyCategoryItemClick
    )
}
