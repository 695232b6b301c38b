package com.mireno.app.ui.screens.notifications.activities.sentlog

import android.content.Intent
import android.net.Uri
import app.parcel2.RecipientSentLogDialogFragment
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import androidx.test.platform.app.InstrumentationRegistry
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The sent log of an emergency notification: opened from the announcement's audience row, it lists the recipients; a recipient's row shows how each channel went. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SentLogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun anEmergencysAudienceRowOpensItsSentLogWithTheRecipients() {
        val shell = Shell.open("grace@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        while (shadowOf(app).nextStartedActivity != null) Unit
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://announcement/1703")))
        Host.idle()
        val info = Robolectric.buildActivity(DefaultInfoActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        Host.idle()

        Host.tap(info.findViewById<ItemLineTextView>(R.id.visitors).binding.arrowClickView)   // "4 employees"
        Host.idle()

        val opened = shadowOf(info).nextStartedActivity
        assertEquals(SentLogActivity::class.java.name, opened?.component?.className)
        val log = Robolectric.buildActivity(SentLogActivity::class.java, opened).setup().get()
        Host.idle(20)

        val shown = Host.visibleTexts(log.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sent log", "Ada Lovelace", "Katherine Johnson", "Linus Pauling")))

        Host.press(log.window.decorView, "Katherine Johnson")
        Host.idle()
        val sheet = log.supportFragmentManager.fragments.filterIsInstance<RecipientSentLogDialogFragment>().single()
        val channels = Host.visibleTexts(sheet.requireView())
        assertTrue(channels.toString(), channels.containsAll(listOf("Katherine Johnson", "Push: Sent", "SMS: Sent")))
    }
}
