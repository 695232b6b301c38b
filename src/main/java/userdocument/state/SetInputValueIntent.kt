/*
 * Event pairing an input's id with the new string value to set.
 */
package userdocument.state

data class SetInputValueIntent(val id: String, val value: String) : UserDocumentEvent()
