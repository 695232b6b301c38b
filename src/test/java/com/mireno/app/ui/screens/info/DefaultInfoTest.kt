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

/** An announcement opened by its link: the shell hands the link to the announcement screen, which shows it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DefaultInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun anAnnouncementLinkOpensTheAnnouncement() {
        val shell = Shell.open("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://announcement/1701")))
        Host.idle()

        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(DefaultInfoActivity::class.java.name, opened?.component?.className)
        val info = Robolectric.buildActivity(DefaultInfoActivity::class.java, opened).setup().get()
        Host.idle()

        val shown = Host.visibleTexts(info.window.decorView)
        assertTrue(shown.toString(), "Fire drill on Friday" in shown)
    }
}
