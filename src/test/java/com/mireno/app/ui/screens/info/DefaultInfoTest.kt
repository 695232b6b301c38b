package com.mireno.app.ui.screens.info

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * An announcement opened by its link: the shell hands the link to the announcement screen, which shows it; its take-over
 * can be ended there; one the server cannot give shows the load error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DefaultInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Opens announcement [id] (the fire drill unless told) from its link, signed in as [email]. */
    private fun openFireDrill(email: String, id: String = "1701"): DefaultInfoActivity {
        val shell = Shell.open(email)
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://announcement/$id")))
        Host.idle()

        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(DefaultInfoActivity::class.java.name, opened?.component?.className)
        val info = Robolectric.buildActivity(DefaultInfoActivity::class.java, opened).setup().get()
        Host.idle()
        return info
    }

    /** A link to an announcement the server no longer has: the screen shows the load error. */
    @Test
    fun anAnnouncementThatCannotBeLoadedShowsTheError() {
        val info = openFireDrill("grace@northwind.example", "1799")
        Host.idle(4)

        val state = info.viewModel.uiState.value!!
        assertEquals(app.info.InfoStateType.ERROR, state.type)
        assertEquals(com.mireno.app.R.string.error_dialog_server_error_title, state.error!!.titleResId)   // refused, not offline
        val shown = Host.visibleTexts(info.window.decorView)
        assertTrue(shown.toString(), info.getString(state.error!!.titleResId!!) in shown)   // the error snackbar
    }

    @Test
    fun theAnnouncementsTakeOverIsEndedFromItsStatus() {
        val info = openFireDrill("ada@northwind.example")
        val shown = Host.visibleTexts(info.window.decorView)
        assertTrue(shown.toString(), "Fire drill on Friday" in shown)
        val status = info.findViewById<android.view.View>(com.mireno.app.R.id.status)
        assertTrue(status.isShown)   // the fire drill has taken over the screens
        Host.tap(status)
        Host.idle(8)

        assertTrue(Host.backend.rows("takeovers").single { it["id"].toString() == "1901" }["endAt"] != null)
        assertEquals(2555, shadowOf(info).resultCode)
        assertTrue(info.isFinishing)
    }
}
