package app.account

import io.intercom.android.sdk.IntercomError
import io.intercom.android.sdk.IntercomStatusCallback
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber

/**
 * Ends the Intercom login step of [EnvoyAccountManager.loadAllConfigs]: either way the login
 * finishes, the manager's loading progress advances by one step.
 */
class IntercomLoginCallback(
    private val manager: EnvoyAccountManager,
    private val scope: CoroutineScope
) : IntercomStatusCallback {

    override fun onSuccess() {
        manager.advanceProgress(scope)
    }

    override fun onFailure(intercomError: IntercomError) {
        Timber.e("Failed to login Intercom user: ${intercomError.errorMessage}")
        manager.advanceProgress(scope)
    }
}
