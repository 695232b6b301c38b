package app.graphql

import D.O

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class RegisterPushNotificationTokenData(val registerPushNotificationToken: RegisterPushNotificationToken) : O {
    override fun toString(): String = "Data(registerPushNotificationToken=$registerPushNotificationToken)"
}
