// Stand-in for the Intercom messenger SDK's user registration (see ../Intercom.kt).
package io.intercom.android.sdk.identity

/** Who logs in to the messenger: built with [create] and [withUserId]. */
class Registration private constructor() {
    var userId: String? = null
        private set

    fun withUserId(userId: String): Registration = apply { this.userId = userId }

    companion object {
        fun create(): Registration = Registration()
    }
}
