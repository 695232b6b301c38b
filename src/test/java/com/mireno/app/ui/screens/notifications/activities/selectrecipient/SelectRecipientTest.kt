package com.mireno.app.ui.screens.notifications.activities.selectrecipient

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.notifications.activities.selectgroup.SelectGroupActivity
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
 * The emergency form's recipient picker (request 99978): the coworkers picked there, and the groups picked in its
 * group picker (request 99982), come back to the form as its custom recipients.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SelectRecipientTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Signs Ada in and opens the emergency form from her home screen's emergency tile. */
    private fun openForm(): SendEmergencyNotificationActivity {
        val shell = Shell.open("ada@northwind.example")
        val send = Robolectric.buildActivity(SendEmergencyNotificationActivity::class.java, Shell.exploreTile(shell, 3)).setup().get()
        Host.idle()
        return send
    }

    @Test
    fun aCoworkerPickedAsRecipientReturnsToTheEmergencyForm() {
        val send = openForm()
        press(send.window.decorView, "Choose people and groups")   // the form's recipients row opens the picker
        val started = shadowOf(send).nextStartedActivityForResult
        assertEquals(99978, started.requestCode)
        val asked = started.intent
        val picker = Robolectric.buildActivity(SelectRecipientActivity::class.java, asked).setup().get()
        Host.idle()
        press(picker.window.decorView, "Linus Pauling")
        press(picker.window.decorView, picker.getString(R.string.done))
        for (round in 0 until 20) { if (picker.isFinishing) break; Host.idle(1) }

        assertEquals(99979, shadowOf(picker).resultCode)
        shadowOf(send).receiveResult(asked, 99979, shadowOf(picker).resultIntent)
        for (round in 0 until 40) { if (send.viewModel.stateLiveData().value!!.customRecipientsList.isNotEmpty()) break; Host.idle(1) }
        val recipients = send.viewModel.stateLiveData().value!!.customRecipientsList
        assertEquals(listOf("5"), recipients.map { it.id })
    }

    @Test
    fun aGroupPickedFromAllGroupsReturnsToTheEmergencyForm() {
        val send = openForm()
        press(send.window.decorView, "Choose people and groups")
        val asked = shadowOf(send).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectRecipientActivity::class.java, asked).setup().get()
        Host.idle()
        press(picker.window.decorView, picker.getString(R.string.all_groups))   // opens the group picker
        val opened = shadowOf(picker).nextStartedActivityForResult
        assertEquals(SelectRecipientActivity.REQUEST_CODE_SELECT_GROUPS, opened.requestCode)
        val groups = Robolectric.buildActivity(SelectGroupActivity::class.java, opened.intent).setup().get()
        Host.idle()
        press(groups.window.decorView, "Design team")   // the office's groups, from SearchEmployeeGroupsQuery
        Host.composeNodes(groups.window.decorView).first { node ->   // the toolbar's back arrow, the one button with no text,
            node.config.getOrNull(SemanticsActions.OnClick) != null &&   // goes back to the picker with the choice
                (listOf(node) + node.children).none { it.config.getOrNull(SemanticsProperties.Text) != null }
        }.config[SemanticsActions.OnClick].action!!()
        Host.idle(6)
        for (round in 0 until 20) { if (groups.isFinishing) break; Host.idle(1) }

        shadowOf(picker).receiveResult(opened.intent, shadowOf(groups).resultCode, shadowOf(groups).resultIntent)
        press(picker.window.decorView, picker.getString(R.string.done))
        for (round in 0 until 20) { if (picker.isFinishing) break; Host.idle(1) }
        shadowOf(send).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        for (round in 0 until 40) { if (send.viewModel.stateLiveData().value!!.selectedEmployeeGroupsSet.isNotEmpty()) break; Host.idle(1) }

        assertEquals(listOf("1601"), send.viewModel.stateLiveData().value!!.selectedEmployeeGroupsSet.map { it.id })
        Host.idle(2)   // the form shows the new state
        val shown = Host.visibleTexts(send.window.decorView)
        assertTrue(shown.toString(), "Choose people and groups (1)" in shown)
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
