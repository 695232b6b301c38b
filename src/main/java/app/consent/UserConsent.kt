/*
 * One consent entry; only isChecked can change after creation.
 */
package app.consent

data class UserConsent(
    val key: String?,
    val description: String?,
    val isMandatory: Boolean,
    var isChecked: Boolean
)
