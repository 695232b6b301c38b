/*
 * Event carrying a template id plus a document id that may be null.
 */
package userdocument.state

data class InitArgsIntent(val templateId: String, val documentId: String?) : UserDocumentEvent()
