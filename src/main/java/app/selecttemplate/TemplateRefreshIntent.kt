package app.selecttemplate

/**
 * Reloads the template categories (pull to refresh).
 */
object TemplateRefreshIntent : Intent()
