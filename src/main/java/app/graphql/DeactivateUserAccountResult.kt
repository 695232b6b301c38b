/*
 * Result of deactivating the user account: a success flag plus a server message.
 */
package app.graphql

data class DeactivateUserAccountResult(val message: String, val success: Boolean) {
    override fun toString(): String = "DeactivateUserAccount(message=$message, success=$success)"
}
