/*
 * Carries a search query string as a ButtonState event.
 */
package app.locationpicker2

data class SearchQueryIntent(
    val query: String
) : ButtonState()
