package com.mireno.app.ui.screens.notifications.activities.selectrecipient

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import app.emergency.NotificationStatus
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File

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
        settle(send)
        return send
    }

    /** Waits while the form counts its audiences or recipients (its spinners turn until the server answers). */
    private fun settle(send: SendEmergencyNotificationActivity) {
        val counting = listOf(NotificationStatus.NOTIFICATION_AUDIENCE_LOADING, NotificationStatus.AGGREGATE_SIZE_LOADING)
        for (round in 0 until 60) { if (send.viewModel.stateLiveData().value!!.type !in counting) break; Host.idle(1) }
    }

    @Test
    fun aCoworkerPickedAsRecipientReturnsToTheEmergencyForm() {
        val send = openForm()
        press(send.window.decorView, send.getString(R.string.action_add_audience))   // the form's recipients chip opens the picker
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
        settle(send)
        val recipients = send.viewModel.stateLiveData().value!!.customRecipientsList
        assertEquals(listOf("5"), recipients.map { it.id })
    }

    @Test
    fun aGroupPickedFromAllGroupsReturnsToTheEmergencyForm() {
        val send = openForm()
        press(send.window.decorView, send.getString(R.string.action_add_audience))
        val asked = shadowOf(send).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectRecipientActivity::class.java, asked).setup().get()
        Host.idle()
        press(picker.window.decorView, picker.getString(R.string.select_all))   // the groups' header opens the group picker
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
        settle(send)   // the form shows the new state
        val shown = Host.visibleTexts(send.window.decorView)
        assertTrue(shown.toString(), "✓ Design team" in shown)   // the group's chip, chosen
    }

    /**
     * Select all, tapped with a finger in the picker's employees header, checks every employee listed (the picker as
     * drawn to target/emergency/picker.png), and Done hands them all back to the form.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun selectAllPicksEveryEmployeeListed() {
        val send = openForm()
        press(send.window.decorView, send.getString(R.string.action_add_audience))
        val asked = shadowOf(send).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectRecipientActivity::class.java, asked).setup().get()
        val root = picker.window.decorView
        val selectAll = picker.getString(R.string.select_all_employees)
        Host.idleUntil(10_000) { requestLayouts(root); Host.clickableNode(root, selectAll) != null && "Linus Pauling" in Host.visibleTexts(root) }
        val listed = picker.viewModel.stateData.value!!.employeeList.map { it.id }
        assertTrue(listed.size > 1)

        val at = Host.clickableNode(root, selectAll)!!.boundsInWindow.center
        Host.touch(root, at.x, at.y)
        Host.idle(6)
        requestLayouts(root)
        Host.visibleTexts(root)
        draw(root, File("target/emergency/picker.png"))
        assertEquals(listed, picker.viewModel.stateData.value!!.selectedEmployeesList.map { it.id })
        assertEquals(listed.size, Host.composeNodes(root).count { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On })

        press(root, picker.getString(R.string.done))
        for (round in 0 until 20) { if (picker.isFinishing) break; Host.idle(1) }
        shadowOf(send).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        for (round in 0 until 40) { if (send.viewModel.stateLiveData().value!!.customRecipientsList.isNotEmpty()) break; Host.idle(1) }
        settle(send)
        assertEquals(listed.sorted(), send.viewModel.stateLiveData().value!!.customRecipientsList.map { it.id }.sorted())
    }

    /** Text typed in the picker's search field shows in it, beside its search icon; the field's clear control empties it. */
    @Test
    fun typedTextShowsInTheSearchFieldAndItsClearEmptiesIt() {
        val send = openForm()
        press(send.window.decorView, send.getString(R.string.action_add_audience))
        val picker = Robolectric.buildActivity(SelectRecipientActivity::class.java, shadowOf(send).nextStartedActivityForResult.intent).setup().get()
        val root = picker.window.decorView
        Host.idleUntil(10_000) { requestLayouts(root); "Linus Pauling" in Host.visibleTexts(root) }
        fun field() = Host.composeNodes(root).single { it.config.getOrNull(SemanticsActions.SetText) != null }
        field().config[SemanticsActions.SetText].action!!(AnnotatedString("kath"))
        Host.idle(6)
        val drawn = mutableListOf<TextLayoutResult>()   // a field that draws no text has no layout of it
        assertTrue(field().config[SemanticsActions.GetTextLayoutResult].action!!(drawn))
        assertEquals("kath", drawn.single().layoutInput.text.text)

        val icons = Host.composeNodes(root, merged = true).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && "Search" in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        assertEquals(2, icons.size)   // the search icon, and the clear control at the field's end
        val clear = icons.maxBy { it.boundsInWindow.center.x }.boundsInWindow.center
        Host.touch(root, clear.x, clear.y)
        Host.idle(6)
        assertEquals("", field().config[SemanticsProperties.EditableText].text)
        assertTrue(Host.idleUntil(10_000) { requestLayouts(root); "Linus Pauling" in Host.visibleTexts(root) })   // every row again
    }

    private fun draw(root: View, png: File) {
        png.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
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
