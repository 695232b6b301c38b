/*
 * Mutation result wrapping a non-null UpdateUserPhoto, and toString prints it as Data.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

data class UpdateUserPhotoData(
  val updateUserPhoto: UpdateUserPhoto
) : Mutation.Data {
    override fun toString(): String = "Data(updateUserPhoto=${updateUserPhoto})"
}
