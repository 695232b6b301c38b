package app.selecttemplate

/**
 * The user starts from a blank message instead of a template.
 */
object TemplateBlankIntent : Intent()
