package app.ui.events

import android.content.Intent
import com.mireno.app.services.EnvoySignInService
import com.mireno.app.ui.screens.envoy.EnvoyViewModel

/**
 * The callbacks the shell's deep-link handler hands on; [kind] picks what [invoke] does with
 * [target]:
 * - 15: [target] is the [EnvoyViewModel]; starts the automatic sign-in service (run once the
 *   device is inside the active office's geofence).
 * - 16: [target] is a `() -> Unit` (the cache update that follows a directory refresh); runs it.
 */
class EnvoyCallback(private val target: Any, private val kind: Int) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            15 -> {
                val context = (target as EnvoyViewModel).context
                context.startService(
                    Intent(context, EnvoySignInService::class.java).setAction("CMD_START_SIGN_IN_SERVICE")
                )
            }
            else -> (target as () -> Unit).invoke()
        }
    }
}
