/*
 * Registers a self-managed telecom phone account bound to IncomingCallConnectionService and keeps
 * its handle, which is null until registerAccount runs.
 */
package app.core

import android.content.ComponentName
import android.content.Context
import android.graphics.Color
import android.telecom.PhoneAccount
import android.telecom.PhoneAccountHandle
import android.telecom.TelecomManager
import com.mireno.app.services.IncomingCallConnectionService

class PhoneAccountRegistrar(val context: Context) {

    val telecomManager: TelecomManager =
        context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager
    var handle: PhoneAccountHandle? = null

    fun registerAccount() {
        val component = ComponentName(context, IncomingCallConnectionService::class.java)
        // The component and fixed id identify the account, so repeated calls build equal handles.
        val accountHandle = PhoneAccountHandle(component, "envoy_virtual_front_desk")
        // Stored before registration, so the handle is set even if registerPhoneAccount throws.
        this.handle = accountHandle

        val account = PhoneAccount.builder(accountHandle, "Envoy Virtual Front Desk")
            .setCapabilities(PhoneAccount.CAPABILITY_SELF_MANAGED)
            .setHighlightColor(Color.RED)
            .build()
        telecomManager.registerPhoneAccount(account)
    }
}
