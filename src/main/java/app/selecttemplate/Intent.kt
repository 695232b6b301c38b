package app.selecttemplate

/**
 * Base of the intents the template selection screen sends to its view model.
 */
abstract class Intent
