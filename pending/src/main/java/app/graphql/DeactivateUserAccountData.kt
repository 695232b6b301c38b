package app.graphql

import D.O

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class DeactivateUserAccountData(val deactivateUserAccount: DeactivateUserAccountResult) : O {
    override fun toString(): String = "Data(deactivateUserAccount=$deactivateUserAccount)"
}
