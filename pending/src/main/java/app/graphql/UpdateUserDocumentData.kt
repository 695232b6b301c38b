package app.graphql

import D.O

/**
 * Response wrapper holding only a UserDocumentId, and toString prints "Data".
 */
data class UpdateUserDocumentData(
    val updateUserDocument: UserDocumentId,
) : O {
    override fun toString(): String = "Data(updateUserDocument=$updateUserDocument)"
}
