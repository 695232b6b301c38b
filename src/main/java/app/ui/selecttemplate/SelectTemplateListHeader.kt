/*
 * Shows a single lazy-list item that passes the localized select_template_empty_title string to
 * SelectTemplateItems.TemplateCategoryHeader, with no state of its own.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.mireno.app.R

internal object SelectTemplateListHeader {
    @Composable
    operator fun LazyItemScope.invoke() {
        SelectTemplateItems.TemplateCategoryHeader(stringResource(R.string.select_template_empty_title))
    }
}
