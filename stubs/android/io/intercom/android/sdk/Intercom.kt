// Stand-in for the Intercom messenger SDK (io.intercom.android:intercom-sdk-base): the served SDK talks only to
// Intercom's own hosts, which the library fixes and which can't be had here. This one keeps the identified user
// in memory; nothing is sent.
package io.intercom.android.sdk

import android.app.Application
import io.intercom.android.sdk.identity.Registration

/** The messenger client: [Companion.initialize] once per process, then [Companion.client]. */
class Intercom private constructor(val apiKey: String, val appId: String) {

    /** The user that [loginIdentifiedUser] identified; null before a login and after [logout]. */
    var userId: String? = null
        private set

    /** The identity-verification hash set for the next login. */
    var userHash: String? = null
        private set

    fun setUserHash(userHash: String) {
        this.userHash = userHash
    }

    fun loginIdentifiedUser(registration: Registration, intercomStatusCallback: IntercomStatusCallback) {
        val id = registration.userId
        if (id.isNullOrBlank()) {
            intercomStatusCallback.onFailure(IntercomError(400, "A registration needs a user id"))
        } else {
            userId = id
            intercomStatusCallback.onSuccess()
        }
    }

    /** Forgets the identified user and the hash. */
    fun logout() {
        userId = null
        userHash = null
    }

    companion object {
        private var instance: Intercom? = null

        /** A second call keeps the first client, as the SDK does. */
        @Synchronized
        fun initialize(application: Application, apiKey: String, appId: String) {
            if (instance == null) instance = Intercom(apiKey, appId)
        }

        @Synchronized
        fun client(): Intercom =
            instance ?: throw IllegalStateException("Call Intercom.initialize() before Intercom.client()")
    }
}
