/*
 * An element identifier plus an optional label and value for a tap.
 */
package app.analytics2

data class ElementTapped(
    val elementIdentifier: String,
    val elementLabel: String? = null,
    val elementValue: String? = null
)
