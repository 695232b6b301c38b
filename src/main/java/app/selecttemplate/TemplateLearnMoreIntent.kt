package app.selecttemplate

/**
 * Opens the learn-more page about templates.
 */
object TemplateLearnMoreIntent : Intent()
