/*
 * Carries a custom field's name and its new text value as an event.
 */
package app.sydalia

internal data class CustomFieldChangedIntent(
    val field: String,
    val value: String
) : InviteVisitorEvent()
