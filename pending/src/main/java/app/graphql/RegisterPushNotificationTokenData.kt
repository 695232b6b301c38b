package app.graphql

import com.apollographql.apollo3.api.Mutation

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class RegisterPushNotificationTokenData(val registerPushNotificationToken: RegisterPushNotificationToken) : Data {
    override fun toString(): String = "Data(registerPushNotificationToken=$registerPushNotificationToken)"
}
