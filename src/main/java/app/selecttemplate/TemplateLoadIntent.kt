package app.selecttemplate

/**
 * Loads the template categories for the first time.
 */
object TemplateLoadIntent : Intent()
