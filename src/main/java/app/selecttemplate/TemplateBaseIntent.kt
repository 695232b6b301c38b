package app.selecttemplate

/**
 * Returns the screen to its base state after a one-off action was handled.
 */
object TemplateBaseIntent : Intent()
