package app.navigation2

import android.os.Build
import app.graphql.RegisterPushNotificationTokenMutation
import com.apollographql.apollo3.ApolloClient
import com.google.firebase.messaging.FirebaseMessaging
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Holds the device's push token and registers it with the backend
 * (RegisterPushNotificationTokenMutation) for the signed-in user. The messaging service hands in
 * each new token; callers register only while someone is signed in and otherwise drop the held
 * token (token = null).
 */
class PushTokenManager(
    private val apolloClientProvider: Provider<ApolloClient>,
) {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** The last token the messaging service gave, until it is registered or dropped. */
    @Volatile
    var token: String? = null

    /** Keeps [token] and registers it; with no token known yet nothing is sent. */
    fun registerToken(token: String? = this.token) {
        val pushToken = token ?: return
        this.token = pushToken
        scope.launch {
            try {
                apolloClientProvider.get()
                    .mutation(RegisterPushNotificationTokenMutation(pushToken, "${Build.MANUFACTURER} ${Build.MODEL}"))
                    .execute()
            } catch (e: Exception) {
                Timber.w(e, "Push token registration failed")
            }
        }
    }

    fun register(token: String? = this.token) = registerToken(token)

    /** Asks Firebase Messaging for the current token and registers it. */
    fun refresh() {
        FirebaseMessaging.getInstance().token.addOnSuccessListener { registerToken(it) }
    }
}
