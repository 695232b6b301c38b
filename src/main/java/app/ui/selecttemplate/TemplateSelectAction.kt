/*
 * Wraps a template and a callback into a no-argument click handler that passes the template's id
 * to the callback.
 */
package app.ui.selecttemplate

import app.card.AnnouncementTemplate

internal class TemplateSelectAction(
    private val kind: Int,
    private val onSelect: (String) -> Unit,
    private val template: AnnouncementTemplate
) : Function0<Unit> {
    override fun invoke() {
        if (kind != 0) {
            onSelect(template.id)
        } else {
            onSelect(template.id)
        }
    }
}
