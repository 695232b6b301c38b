// Stand-in for the Intercom messenger SDK's login callback (see Intercom.kt).
package io.intercom.android.sdk

interface IntercomStatusCallback {
    fun onSuccess()

    fun onFailure(intercomError: IntercomError)
}

/** Why a call failed: a code and a message. */
class IntercomError(val errorCode: Int, val errorMessage: String)
