/*
 * Holds a message and a success flag; toString prints it as DeleteWorkplaceGroup.
 */
package app.graphql

data class DeleteWorkplaceGroupResult(
    val message: String,
    val success: Boolean,
) {
    override fun toString(): String = "DeleteWorkplaceGroup(message=$message, success=$success)"
}
