package app.graphql

import com.apollographql.apollo3.api.Mutation

data class CreateUserDocumentData  (
  val createUserDocument: CreateUserDocument
): Mutation.Data {
  /**
   * Text reads Data(...) rather than the class name.
   */
  override fun toString(): String = "Data(createUserDocument=$createUserDocument)"
}
