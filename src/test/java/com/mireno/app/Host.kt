package com.mireno.app

import androidx.test.platform.app.InstrumentationRegistry
import app.envoy.config.EnvironmentSetting
import backend.Backend
import environment.ApiEnvironment2
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowInstrumentation

/** The host's part that the start and the tests share: the backend stand-in and a device's install-time grants. */
object Host {

    /** Starts the backend stand-in and points the app's API environment at it; call before the application is created. */
    fun startBackend() {
        val backend = Backend.start()
        System.setProperty(EnvironmentSetting.ENVIRONMENT_PROPERTY, ApiEnvironment2.LOCAL.name)
        System.setProperty(EnvironmentSetting.LOCAL_URL_PROPERTY, backend.url())
        System.setProperty(EnvironmentSetting.LOCAL_CLIENT_ID_PROPERTY, backend.clientId())
        System.setProperty(EnvironmentSetting.LOCAL_CLIENT_SECRET_PROPERTY, backend.clientSecret())
    }

    /**
     * What a device does before it starts the app's process; call before the application is created.
     * Robolectric creates a new application in the same JVM for every test, so the process-wide client
     * that Segment's analytics allows once per process is forgotten first. A device also grants the
     * manifest's install-time permissions before the application starts; Robolectric's grant for that
     * is package-private, so both are reached by reflection.
     */
    fun startProcess() {
        val analytics = com.segment.analytics.Analytics::class.java
        analytics.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
        (analytics.getDeclaredField("INSTANCES").apply { isAccessible = true }.get(null) as MutableList<*>).clear()
        ShadowInstrumentation::class.java.getDeclaredMethod("grantPermissions", Array<String>::class.java)
            .apply { isAccessible = true }
            .invoke(
                shadowOf(InstrumentationRegistry.getInstrumentation()),
                arrayOf(
                    android.Manifest.permission.INTERNET,
                    android.Manifest.permission.ACCESS_NETWORK_STATE,
                    android.Manifest.permission.BLUETOOTH,
                    android.Manifest.permission.BLUETOOTH_ADMIN,
                    android.Manifest.permission.FOREGROUND_SERVICE,
                    android.Manifest.permission.WAKE_LOCK
                )
            )
    }
}
