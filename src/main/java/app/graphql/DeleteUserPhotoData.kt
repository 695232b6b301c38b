/*
 * Wraps the root field of a delete-user-photo mutation response as Mutation.Data; equality,
 * hashing and printing all defer to that single non-null field.
 */
package app.graphql

import com.apollographql.apollo3.api.Mutation

class DeleteUserPhotoData(val deleteUserPhoto: DeleteUserPhoto) : Mutation.Data {
    override fun toString(): String {
        return "Data(deleteUserPhoto=$deleteUserPhoto)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeleteUserPhotoData) return false
        if (deleteUserPhoto != other.deleteUserPhoto) return false
        return true
    }

    override fun hashCode(): Int {
        return deleteUserPhoto.hashCode()
    }
}
