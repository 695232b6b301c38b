package com.mireno.app

import androidx.test.platform.app.InstrumentationRegistry
import androidx.work.impl.WorkManagerImpl
import app.envoy.config.EnvironmentSetting
import backend.Backend
import com.google.firebase.FirebaseApp
import com.google.mlkit.common.sdkinternal.MlKitContext
import environment.ApiEnvironment2
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.internal.AndroidTestEnvironment
import org.robolectric.annotation.Config
import org.robolectric.manifest.AndroidManifest
import org.robolectric.shadows.ShadowInstrumentation

/** The host's part that the start and the tests share: the backend stand-in and a device's install-time grants. */
object Host {

    /** The running backend stand-in (tests read magic-link codes from it). */
    lateinit var backend: Backend

    /** Starts the backend stand-in and points the app's API environment at it; call before the application is created. */
    fun startBackend() {
        backend = Backend.start()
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
     * is package-private, so both are reached by reflection. A device installs the manifest's content
     * providers (FirebaseInitProvider, androidx.startup's InitializationProvider ...) before the application's
     * onCreate; Robolectric does so only when its test environment is told to, which its runner never does,
     * so the lazy application's supplier is made again by that environment with the providers installed,
     * after the once-per-process instances those providers make (Firebase, ML Kit, WorkManager) are forgotten.
     */
    fun startProcess() {
        FirebaseApp.clearInstancesForTest()
        listOf(MlKitContext::class.java, WorkManagerImpl::class.java).forEach { type ->
            type.declaredFields.filter { it.type == type }.forEach { it.apply { isAccessible = true }.set(null, null) }
        }
        val supplier = RuntimeEnvironment::class.java.getDeclaredField("applicationSupplier").apply { isAccessible = true }
        val memo = supplier.get(null)
        val lambda = memo.javaClass.getDeclaredField("delegate").apply { isAccessible = true }.get(memo)
        val captured = lambda.javaClass.declaredFields.map { it.apply { isAccessible = true }.get(lambda) }
        val environment = captured.first { it is AndroidTestEnvironment } as AndroidTestEnvironment
        environment.setInstallContentProviders(true)
        @Suppress("UNCHECKED_CAST")
        RuntimeEnvironment.setApplicationSupplier(
            AndroidTestEnvironment::class.java
                .getDeclaredMethod("createApplicationSupplier", AndroidManifest::class.java, Config::class.java)
                .apply { isAccessible = true }
                .invoke(environment, captured.first { it is AndroidManifest }, captured.first { it is Config })
                as com.google.common.base.Supplier<android.app.Application>
        )
        environment.setInstallContentProviders(false)   // the supplier keeps its own copy; other tests stay as they were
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
