/*
 * Intent dispatched with the category a user picked from the list.
 */
package app.selecttemplate

import app.card.AnnouncementTemplateCategory

data class CategorySelectedIntent(val categoryItem: AnnouncementTemplateCategory): Intent()
