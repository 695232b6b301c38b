/*
 * Intent dispatched with the id of the template a user picked.
 */
package app.selecttemplate

data class TemplateSelectedIntent(val templateId: String): Intent()
