package com.mireno.app.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import app.account.AccountAuthenticator
import app.graphql.AppComponentHolder
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.internal.GeneratedComponentManager

class EnvoyAuthenticatorService : Service(), GeneratedComponentManager<Any> {
    // Created on first use, guarded by componentLock.
    @Volatile
    var hiltComponentManager: ServiceComponentManager? = null
    val componentLock = Any()

    /**
     * Double-checked locking. The volatile read skips the lock once the manager exists, and the
     * second check inside the lock stops two racing threads from each creating one.
     */
    final override fun generatedComponent(): Any {
        if (hiltComponentManager == null) {
            synchronized(componentLock) {
                if (hiltComponentManager == null) {
                    hiltComponentManager = ServiceComponentManager(this)
                }
            }
        }
        return hiltComponentManager!!.generatedComponent()
    }

    var injected: Boolean = false
    /**
     * Assigned by inject() in onCreate, which the system calls before onBind, so onBind sees it
     * set.
     */
    lateinit var authenticator: AccountAuthenticator

    /**
     * When the system binds to this Service to make the RPC call
     * return the authenticator's IBinder
     */
    final override fun onBind(intent: Intent): IBinder = authenticator.iBinder

    /**
     * The flag limits injection to one run, and injection comes before super.onCreate().
     */
    final override fun onCreate() {
        if (!injected) {
            injected = true
            inject()
        }
        super.onCreate()
    }

    private fun inject() {
        val applicationComponentManager = generatedComponent()
        // The component must be the service component, or this throws ClassCastException.
        authenticator = (applicationComponentManager as AppComponentHolder)
            .holderProvider.get() as AccountAuthenticator
    }
}
