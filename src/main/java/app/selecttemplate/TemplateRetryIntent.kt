package app.selecttemplate

/**
 * Loads the template categories again after a failure.
 */
object TemplateRetryIntent : Intent()
