package com.mireno.app.ui.screens.envoy

import app.core.InAppUpdater
import app.graphql.AppComponent2
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.mireno.app.EnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The in-app update prompt of the shell. No store answers here, so the device's store is Play Core's own
 * fake app-update manager, with a newer version on offer.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class UpdatePromptTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aDownloadedUpdateOffersARestart() {
        lateinit var store: FakeAppUpdateManager
        val activity = Shell.open("ada@northwind.example") {
            val app = RuntimeEnvironment.getApplication() as EnvoyApplication
            val updater = (app.generatedComponent() as AppComponent2).inAppUpdaterProvider.get() as InAppUpdater
            store = FakeAppUpdateManager(app).apply { setUpdateAvailable(2) }
            InAppUpdater::class.java.getDeclaredField("appUpdateManager").apply { isAccessible = true }.set(updater, store)
        }

        // The shell asked the store for the update flow (request 7214); the user takes it and it downloads.
        assertTrue(store.isConfirmationDialogVisible)
        store.userAcceptsUpdate()
        store.downloadStarts()
        store.downloadCompletes()
        Host.idle()

        val shown = Host.visibleTexts(activity.window.decorView)
        assertTrue(shown.containsAll(listOf(R.string.state_effect_handler, R.string.state_effect_handler_action).map(activity::getString)))
        Host.tap(activity.window.decorView.findViewById(R.id.btn_action))
        Host.idle()
        assertTrue(store.isInstallSplashScreenVisible)
    }
}
