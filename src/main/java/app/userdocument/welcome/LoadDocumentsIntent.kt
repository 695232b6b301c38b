/*
 * A welcome intent that carries a template id. Equality and hashCode depend only on templateId, so
 * two intents for the same template compare equal and hash alike.
 */
package app.userdocument.welcome

public class LoadDocumentsIntent(public val templateId: String) : WelcomeIntent() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoadDocumentsIntent) return false
    if (templateId != other.templateId) return false
    return true
  }

  override fun hashCode(): Int {
    return templateId.hashCode()
  }

  override fun toString(): String {
    return "LoadDocumentsIntent(templateId=$templateId)"
  }
}
