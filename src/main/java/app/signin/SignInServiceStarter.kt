package app.signin

import android.content.Context
import android.content.Intent
import com.mireno.app.services.EnvoySignInService

/** Commands for the automatic sign-in service (see EnvoySignInService.onStartCommand). */
object SignInServiceStarter {

    /** Stops the automatic sign-in service. */
    fun stop(context: Context) {
        context.startService(
            Intent(context, EnvoySignInService::class.java).setAction("CMD_STOP_SIGN_IN_SERVICE")
        )
    }
}
