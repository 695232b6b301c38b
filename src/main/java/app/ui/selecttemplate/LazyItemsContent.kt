/*
 * Two LazyListScope extensions, each adding one list item per element: template rows wired to a
 * select callback, and sent-log recipient rows wired to a click callback.
 */
package app.ui.selecttemplate

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import app.card.AnnouncementTemplate
import app.sentlog.composables.SentLogRecipientRow
import com.mireno.app.ui.models.RecipientListModel

fun LazyListScope.templateItems(
    templates: List<AnnouncementTemplate>,
    onTemplateSelect: (AnnouncementTemplate) -> Unit
) {
    // An empty list adds no items.
    items(templates) { template ->
        SelectTemplateItems.TemplateItem(template, onTemplateSelect)
    }
}

fun LazyListScope.recipientItems(
    recipients: List<RecipientListModel>,
    onRecipientClick: (RecipientListModel) -> Unit
) {
    items(recipients) { recipient ->
        SentLogRecipientRow(recipient, onRecipientClick)
    }
}
