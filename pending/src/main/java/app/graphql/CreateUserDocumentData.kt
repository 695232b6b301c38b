package app.graphql

data class CreateUserDocumentData  (
  val createUserDocument: CreateUserDocument
): D.O {
  /**
   * Text reads Data(...) rather than the class name.
   */
  override fun toString(): String = "Data(createUserDocument=$createUserDocument)"
}
