package app.selecttemplate

/**
 * A template was chosen and the selection screen finishes.
 */
object TemplateSelectionFinished : Intent()
