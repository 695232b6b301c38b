package app.graphql

import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query

/**
 * toString prints "Data(...)" rather than the class name.
 */
data class RegisterPushNotificationTokenData(val registerPushNotificationToken: RegisterPushNotificationToken) : Mutation.Data {
    override fun toString(): String = "Data(registerPushNotificationToken=$registerPushNotificationToken)"
}
