package com.mireno.app.ui.screens.notifications.activities.selecttemplate

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.card.AudienceType
import app.selecttemplate.SelectTemplateEventType
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.activities.card.CardDetailTest
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
import org.junit.Assert.assertEquals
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
 * The emergency notification form, started from the home screen's emergency tile,
 * and its template picker: a template picked there fills the form in; the list is refreshed
 * by pulling it down, and the toolbar's Learn more opens the templates' help.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SelectTemplateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * Ada, checked in from her home's office card, picks Evacuate: its audiences (employees checked in, visitors signed
     * in: Ada and Sam Guest) are counted on the form, and the emergency it sends reaches Ada.
     */
    @Test
    fun aTemplatePickedForTheEmergencyFormFillsItIn() {
        val (send, asked, picker) = openPicker { CardDetailTest.checkInFromTheOfficeCard(Shell.screen(it) as HomeFragment) }
        press(picker.window.decorView, "Evacuate")
        Host.idle()

        for (round in 0 until 40) { if (picker.isFinishing) break; Host.idle(1) }   // the template's defaults are loaded first
        assertTrue(picker.isFinishing)
        assertEquals(1032, shadowOf(picker).resultCode)
        shadowOf(send).receiveResult(asked, 1032, shadowOf(picker).resultIntent)
        var shown = Host.visibleTexts(send.window.decorView)
        for (round in 0 until 40) { if ("Evacuate the building" in shown) break; Host.idle(1); shown = Host.visibleTexts(send.window.decorView) }
        assertTrue(shown.toString(), "Evacuate the building" in shown)
        // Its channels and audiences, as the seed spells them in the API's words, are picked on the form.
        val state = send.viewModel.stateLiveData().value!!
        assertEquals(listOf("PUSH", "SMS"), state.channelList.filterValues { it }.keys.map { it.type.name }.sorted())
        assertEquals(setOf(AudienceType.ALL_VISITORS_CHECKED_IN), state.selectedVisitorAudiences)
        Host.idleUntil(10_000) { "2 recipients" in Host.visibleTexts(send.window.decorView) }
        shown = Host.visibleTexts(send.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("✓ Employees checked in today (1)", "✓ Visitors signed in (1)", "2 recipients")))
        press(send.window.decorView, "Send")
        Host.idleUntil(10_000) { send.isFinishing }
        val sent = Host.backend.rows("announcements").last { it["title"] == "Evacuate the building" }
        assertEquals(listOf("1"), (sent["recipientEmployeeIds"] as List<*>).map { it.toString() })
    }

    @Test
    fun theListRefreshesWhenPulledDownAndLearnMoreOpensTheHelp() {
        val (_, _, picker) = openPicker()
        val root = picker.window.decorView
        val steps = mutableListOf<SelectTemplateEventType>()
        picker.viewModel.templateStateData.observeForever { steps += it.type }

        // A finger pulls the list down from its first row.
        val row = node(root, "Facilities")
        swipeDown(root, row.boundsInWindow.center.x, row.boundsInWindow.center.y, root.height / 2f)
        Host.idleUntil(10_000) { picker.viewModel.templateStateData.value?.isRefreshing == false && SelectTemplateEventType.REFRESHING_TEMPLATES in steps }
        assertTrue(steps.toString(), SelectTemplateEventType.REFRESHING_TEMPLATES in steps)
        assertTrue(Host.visibleTexts(root).toString(), Host.visibleTexts(root).containsAll(listOf("Office closure", "Evacuate")))

        // The device has a browser (the chooser the app opens lists it).
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } })
        while (shadowOf(app).nextStartedActivity != null) Unit
        val learn = node(root, "Learn more")
        Host.touch(root, learn.boundsInWindow.center.x, learn.boundsInWindow.center.y)
        Host.idle(6)
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        val help = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertTrue(help.data.toString(), help.data.toString().startsWith("https://help."))
    }

    /** The form from the home's emergency tile (after [onHome] on Ada's home), the picker its template row asks for, and that request. */
    private fun openPicker(onHome: (EnvoyActivity) -> Unit = {}): Triple<SendEmergencyNotificationActivity, Intent, SelectTemplateActivity> {
        val shell = Shell.open("ada@northwind.example")
        onHome(shell)
        val send = Robolectric.buildActivity(SendEmergencyNotificationActivity::class.java, Shell.exploreTile(shell, 3)).setup().get()
        Host.idle()

        // A finger taps the chevron at the end of the form's template row (its icon reads "Browse templates").
        val root = send.window.decorView
        Host.idleUntil(10_000) { requestLayouts(root); browse(root) != null }
        val icon = browse(root)!!
        Host.touch(root, icon)   // scrolled into view first
        Host.idle(2)
        val started = shadowOf(send).nextStartedActivityForResult
        assertEquals(1031, started.requestCode)
        val asked = started.intent
        val picker = Robolectric.buildActivity(SelectTemplateActivity::class.java, asked).setup().get()
        Host.idle()
        Host.idleUntil(10_000) { requestLayouts(picker.window.decorView); Host.clickableNode(picker.window.decorView, "Evacuate") != null }
        return Triple(send, asked, picker)
    }

    /** The Compose node that shows [label]. */
    private fun node(root: View, label: String) =
        Host.composeNodes(root).first { it.config.getOrNull(SemanticsProperties.Text).orEmpty().any { t -> t.text == label } }

    /** The icon that reads "Browse templates" (by its content description), or null. */
    private fun browse(root: View) = Host.composeNodes(root).firstOrNull {
        it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Browse templates")
    }

    /** A finger put down at ([x], [y]) and drawn [by] pixels down in small steps, then lifted. */
    private fun swipeDown(root: View, x: Float, y: Float, by: Float) {
        val down = SystemClock.uptimeMillis()
        fun send(action: Int, at: Float, time: Long) =
            MotionEvent.obtain(down, time, action, x, at, 0).apply { root.dispatchTouchEvent(this); recycle() }
        send(MotionEvent.ACTION_DOWN, y, down)
        for (step in 1..20) {
            send(MotionEvent.ACTION_MOVE, y + by * step / 20, down + step * 16L)
            Host.idle(1)
        }
        send(MotionEvent.ACTION_UP, y + by, down + 21 * 16L)
        Host.idle()
    }

    /** Taps the Compose element that shows [label], as a person would, once the server's answer shows it (slower in a full run). */
    private fun press(view: View, label: String) {
        Host.idleUntil(10_000) { requestLayouts(view); Host.clickableNode(view, label) != null }
        Host.press(view, label)
        Host.idle(6)
    }

    /** Compose lists changed after their first layout are measured again only when laid out again. */
    private fun requestLayouts(view: View) {
        view.requestLayout()
        if (view is ViewGroup) (0 until view.childCount).forEach { requestLayouts(view.getChildAt(it)) }
    }
}
