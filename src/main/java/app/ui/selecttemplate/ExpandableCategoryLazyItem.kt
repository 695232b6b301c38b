/*
 * Prepares one category for the lazy list: it works out from the shared selection state whether
 * the category is expanded, then passes that flag and both callbacks to the expandable card.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.card.AnnouncementTemplate
import app.card.AnnouncementTemplateCategory
import app.selecttemplate.SelectTemplateState

@Composable
fun LazyItemScope.ExpandableCategoryLazyItem(
    category: AnnouncementTemplateCategory,
    state: SelectTemplateState?,
    onExpandableCategoryItemToggle: (Boolean) -> Unit,
    onExpandableCategoryItemClick: (AnnouncementTemplate) -> Unit
) {
    // A category is expanded while its id is in the state's set of expanded categories
    val isExpanded = state?.categoryExpandedList?.contains(category.id) == true
    // A null state or a missing list counts as collapsed, because the safe-call chain then yields
    // null and only a true result expands the card.
    SelectTemplateItems.ExpandableCategoryItem(
        category,
        isExpanded,
        onExpandableCategoryItemToggle,
        onExpandableCategoryItemClick
    )
}
