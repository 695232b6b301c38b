package com.mireno.app.ui.screens.notifications.activities.sentlog

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.parcel2.RecipientSentLogDialogFragment
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import androidx.test.platform.app.InstrumentationRegistry
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.views.ItemLineTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The sent log of an emergency notification: opened from the announcement's audience row, it lists the recipients
 * page by page; a recipient's sheet shows how each channel went and dials the recipient's phone.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SentLogTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun anEmergencysAudienceRowOpensItsSentLogWithTheRecipients() {
        val log = openSentLog()

        val shown = Host.visibleTexts(log.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sent log", "Ada Lovelace", "Katherine Johnson", "Linus Pauling")))

        Host.press(log.window.decorView, "Linus Pauling")
        Host.idle()
        val sheet = log.supportFragmentManager.fragments.filterIsInstance<RecipientSentLogDialogFragment>().single()
        val channels = Host.visibleTexts(sheet.requireView())
        assertTrue(channels.toString(), channels.containsAll(listOf("Linus Pauling", "linus@northwind.example", "+15550100005",
            "Notifications", "Push", "SMS", "Delivered")))

        // The phone number is tapped where it shows: the dialer (the device has one) opens on it.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15550100005")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "com.android.dialer"; name = "DialtactsActivity" } })
        while (shadowOf(app).nextStartedActivity != null) Unit
        tapText(sheet.dialog!!.window!!.decorView, "+15550100005")
        Host.idle()
        val dial = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial?.action)
        assertEquals("tel:+15550100005", dial?.data?.toString())
    }

    @Test
    fun theListsEndBringsTheNextPageAndTheBackArrowCloses() {
        Host.backend.addRecipients("1703", 25)   // 29 recipients: a page of 25, then 4 more
        val log = openSentLog()
        val root = log.window.decorView
        assertFalse("Colleague 22" in Host.visibleTexts(root))

        // The list is scrolled down, as a finger's swipes do, until the 26th recipient shows.
        var shown = Host.visibleTexts(root)
        for (round in 0 until 40) {
            if ("Colleague 22" in shown) break
            Host.composeNodes(root).firstOrNull { it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null }
                ?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 2000f)
            Host.idle(4)
            shown = Host.visibleTexts(root)
        }
        assertTrue(shown.toString(), "Colleague 22" in shown)

        // The toolbar's back arrow, at the top left, closes the log.
        val title = Host.composeNodes(root).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == "Sent log" } }
        Host.touch(root, 28 * root.resources.displayMetrics.density, title.boundsInWindow.center.y)
        Host.idle()
        assertTrue(log.isFinishing)
    }

    /** Opens announcement 1703 from a link, then its sent log from its audience row, as grace. */
    private fun openSentLog(): SentLogActivity {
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
        return log
    }

    /** A finger's tap on the Compose text [label] in the window whose root is [root]. */
    private fun tapText(root: View, label: String) {
        val node = Host.composeNodes(root).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }
        Host.touch(root, node.boundsInWindow.center.x, node.boundsInWindow.center.y)
    }
}
