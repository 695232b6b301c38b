package com.mireno.app.ui.screens.notifications.activities.selecttemplate

import android.view.View
import android.view.ViewGroup
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.notifications.activities.sendemergencynotification.SendEmergencyNotificationActivity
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
 * The emergency notification form, started from the home screen's emergency tile,
 * and its template picker: a template picked there fills the form in.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelectTemplateTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aTemplatePickedForTheEmergencyFormFillsItIn() {
        val shell = Shell.open("ada@northwind.example")
        val send = Robolectric.buildActivity(SendEmergencyNotificationActivity::class.java, Shell.exploreTile(shell, 3)).setup().get()
        Host.idle()

        press(send.window.decorView, "Browse templates")   // the form's template row opens the picker
        val started = shadowOf(send).nextStartedActivityForResult
        assertEquals(1031, started.requestCode)
        val asked = started.intent
        val picker = Robolectric.buildActivity(SelectTemplateActivity::class.java, asked).setup().get()
        Host.idle()
        press(picker.window.decorView, "Emergency")   // the category opens
        press(picker.window.decorView, "Evacuate")
        Host.idle()

        for (round in 0 until 40) { if (picker.isFinishing) break; Host.idle(1) }   // the template's defaults are loaded first
        assertTrue(picker.isFinishing)
        assertEquals(1032, shadowOf(picker).resultCode)
        shadowOf(send).receiveResult(asked, 1032, shadowOf(picker).resultIntent)
        var shown = Host.visibleTexts(send.window.decorView)
        for (round in 0 until 40) { if ("Evacuate the building" in shown) break; Host.idle(1); shown = Host.visibleTexts(send.window.decorView) }
        assertTrue(shown.toString(), "Evacuate the building" in shown)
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
