package com.mireno.app.ui.screens.notifications.activities.sendemergencynotification

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.test.platform.app.InstrumentationRegistry
import app.card.Announcement
import app.emergency.NotificationStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.notifications.activities.selectrecipient.SelectRecipientActivity
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.profile.activities.user.ChangeUserInfoActivity
import com.mireno.app.ui.screens.notifications.activities.sentlog.SentLogActivity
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
import java.io.File

/**
 * The emergency notification form, started from the home screen's emergency tile: it
 * offers the audiences of the user's office with their sizes from the server, and sends the filled-in form; a
 * recipient marks herself safe on what it sent.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SendEmergencyNotificationTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** The home the form was opened from, and the form's start. */
    private lateinit var shell: com.mireno.app.ui.screens.envoy.EnvoyActivity
    private lateinit var started: Intent

    /** Signs Ada in and opens the form from her home screen, once the audiences' sizes have come. */
    private fun openForm(): SendEmergencyNotificationActivity {
        shell = Shell.open("ada@northwind.example")
        started = Shell.exploreTile(shell, 3)
        val send = Robolectric.buildActivity(SendEmergencyNotificationActivity::class.java, started).setup().get()
        // Waits for the sizes (slower in a full run, with earlier tests' work still going).
        for (round in 0 until 60) {
            if ("Visitors signed in (1)" in Host.visibleTexts(send.window.decorView)) break
            Host.idle(1)
        }
        return send
    }

    @Test
    fun theFormOffersTheAudiencesOfTheOfficeWithTheirSizes() {
        val shown = Host.visibleTexts(openForm().window.decorView)
        assertTrue(shown.toString(), "All employees at Northwind HQ (4)" in shown)   // Ada's office: 4 coworkers
        assertTrue(shown.toString(), "Visitors signed in (1)" in shown)   // Sam Guest, signed in this morning
    }

    /** The form's toolbar shows its title, and its back arrow leaves the form unsent, as the device's Back does. */
    @Test
    fun theToolbarsBackArrowLeavesTheForm() {
        val send = openForm()
        val root = send.window.decorView
        assertEquals(send.getString(R.string.title_send_notification), Host.visibleTexts(root).first())
        Host.composeNodes(root).first { node ->   // the first button with no words: the toolbar's close icon
            node.config.getOrNull(SemanticsProperties.Role) == Role.Button && texts(node).isEmpty()
        }.config[SemanticsActions.OnClick].action!!()
        Host.idle(2)

        assertTrue(send.isFinishing)
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(send).resultCode)
    }

    @Test
    fun theFormSendsAnEmergencyToTheChosenAudienceAndHandsItBack() {
        val send = openForm()
        val root = send.window.decorView
        type(root, 0, "Gas leak")
        tap(root, "All employees at Northwind HQ (4)")
        for (round in 0 until 20) { if ("4 recipients" in Host.visibleTexts(root)) break; Host.idle(1) }
        assertTrue(Host.visibleTexts(root).toString(), "4 recipients" in Host.visibleTexts(root))   // counted by the server
        tap(root, "Push")
        type(root, 1, "Leave the building by the main stairs.")
        // Mark as safe is unanswered: neither answer shows chosen, and Send waits for one.
        assertTrue(listOf("Yes", "No").none { control(root, it).config.getOrNull(SemanticsProperties.Selected) == true })
        tap(root, "Send")
        assertFalse(send.isFinishing)
        assertTrue(Host.backend.rows("announcements").none { it["title"] == "Gas leak" })
        tap(root, "Yes")

        tap(root, "Send")
        for (round in 0 until 40) { if (send.isFinishing) break; Host.idle(1) }

        val sent = Host.backend.rows("announcements").single { it["title"] == "Gas leak" }
        assertEquals("EMERGENCY", sent["type"].toString())
        assertEquals(listOf("1", "2", "4", "5"), (sent["recipientEmployeeIds"] as List<*>).map { it.toString() }.sorted())
        assertEquals(listOf("MARK_AS_SAFE"), (sent["actions"] as List<*>).map { it.toString() })
        assertEquals(listOf("PUSH"), (sent["channels"] as List<*>).map { it.toString() })
        assertTrue(send.isFinishing)
        assertEquals(74749, shadowOf(send).resultCode)
        assertEquals("Gas leak", shadowOf(send).resultIntent.getParcelableExtra<Announcement>("announcement")?.title)

        // Back on the home, the sent notification's log opens.
        shadowOf(shell).receiveResult(started, 74749, shadowOf(send).resultIntent)
        Host.idle(4)
        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(SentLogActivity::class.java.name, opened?.component?.className)
        assertEquals("Gas leak", opened!!.getParcelableExtra<Announcement>("announcement")?.title)
        val log = Robolectric.buildActivity(SentLogActivity::class.java, opened).setup().get()
        Host.idle(20)
        val shown = Host.visibleTexts(log.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Sent log", "Ada Lovelace", "Katherine Johnson")))
    }

    /** The form's recipient count, from the server, follows the audiences picked: Sam Guest alone, then with Ada's office. */
    @Test
    fun theRecipientCountFollowsTheAudiencesPicked() {
        val root = openForm().window.decorView
        tap(root, "Visitors signed in (1)")
        for (round in 0 until 20) { if ("1 recipient" in Host.visibleTexts(root)) break; Host.idle(1) }
        assertTrue(Host.visibleTexts(root).toString(), "1 recipient" in Host.visibleTexts(root))
        tap(root, "All employees at Northwind HQ (4)")
        for (round in 0 until 20) { if ("5 recipients" in Host.visibleTexts(root)) break; Host.idle(1) }
        assertTrue(Host.visibleTexts(root).toString(), "5 recipients" in Host.visibleTexts(root))
    }

    /** Katherine, at Ada's office, has no phone number: the form warns of her; the warning opens Ada's own number. */
    @Test
    fun theFormWarnsOfThoseItsOfficeCannotTextAndOpensTheUsersNumber() {
        val send = openForm()
        val root = send.window.decorView
        val warning = "1 of 4 employees and 0 of 2 visitor flows have no phone number for text messages"
        for (round in 0 until 40) { if (warning in Host.visibleTexts(root)) break; Host.idle(1) }
        tap(root, warning)

        val asked = shadowOf(send).nextStartedActivityForResult
        assertEquals(ChangeUserInfoActivity::class.java.name, asked.intent.component?.className)
        assertEquals(1235, asked.requestCode)
        assertEquals(1235, asked.intent.getIntExtra("user_info_request", 0))
        shadowOf(send).receiveResult(asked.intent, 1236, null)
        Host.idle(4)
        assertEquals(NotificationStatus.PHONE_NUMBER_UPDATED, send.viewModel.stateLiveData().value!!.type)
    }

    /** Grace, one of its recipients, opens the sent emergency from its link and marks herself safe. */
    @Test
    fun aRecipientMarksHerselfSafeOnTheSentEmergency() {
        val send = openForm()
        val root = send.window.decorView
        type(root, 0, "Flood")
        tap(root, "All employees at Northwind HQ (4)")
        tap(root, "Push")
        tap(root, "Yes")
        type(root, 1, "Go to the upper floors.")
        tap(root, "Send")
        for (round in 0 until 40) { if (send.isFinishing) break; Host.idle(1) }
        val id = Host.backend.rows("announcements").single { it["title"] == "Flood" }["id"]

        val shell = Shell.open("grace@northwind.example")
        while (shadowOf(shell.application).nextStartedActivity != null) Unit
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://announcement/$id")))
        Host.idle()
        val info = Robolectric.buildActivity(DefaultInfoActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        Host.idle()
        val markSafe = info.findViewById<View>(R.id.mark_safe)
        assertTrue(markSafe.isShown)
        Host.tap(markSafe)
        Host.idle(8)

        assertEquals(mapOf("$id-2-PUSH" to "MARK_AS_SAFE"), Host.backend.rows("announcements").single { it["id"] == id }["acknowledged"])
        assertTrue(info.findViewById<View>(R.id.marked_safe).isShown)   // the announcement, loaded again, shows her safe
        assertFalse(markSafe.isShown)
        assertEquals(2555, shadowOf(info).resultCode)
    }

    /** Ada picks the Design team as recipients; the group is deleted before she sends: the server refuses, the form shows why. */
    @Test
    fun anEmergencyTheServerRefusesShowsTheErrorOnTheForm() {
        val send = openForm()
        val root = send.window.decorView
        type(root, 0, "Power cut")
        tap(root, send.getString(R.string.action_add_audience))
        val asked = shadowOf(send).nextStartedActivityForResult.intent
        val picker = Robolectric.buildActivity(SelectRecipientActivity::class.java, asked).setup().get()
        for (round in 0 until 60) {
            if ("Design team" in Host.visibleTexts(picker.window.decorView)) break
            requestLayouts(picker.window.decorView)   // its list, filled after the first layout, is measured again
            Host.idle(1)
        }
        tap(picker.window.decorView, "Design team")
        tap(picker.window.decorView, send.getString(R.string.done))
        shadowOf(send).receiveResult(asked, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Host.idle(4)
        tap(root, "Push")
        tap(root, "No")   // either answer lets it go
        type(root, 1, "Use the torches by the doors.")
        Screens.ask("ada@northwind.example", "mutation { deleteWorkplaceGroup(groupId: \"1601\") { success } }")

        tap(root, "Send")
        for (round in 0 until 40) { if (send.viewModel.stateLiveData().value!!.type == NotificationStatus.ERROR) break; Host.idle(1) }

        val error = send.viewModel.stateLiveData().value!!.error!!
        assertTrue(Host.visibleTexts(root).toString(), send.getString(error.titleResId!!) in Host.visibleTexts(root))   // the snackbar, with retry
        assertFalse(send.isFinishing)
        assertTrue(Host.backend.rows("announcements").none { it["title"] == "Power cut" })
    }

    /**
     * Where the company lets emergencies take over screens, Ada answers the form's take-over question with a finger
     * (the form as she sees it drawn to target/emergency/form.png): the emergency goes out taking over its
     * recipients' screens.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theFormSendsTheScreenTakeOverAsChosen() {
        Host.backend.setFeature("communications.takeovers", true)
        try {
            val send = openForm()
            val root = send.window.decorView
            type(root, 0, "Fire drill")
            tap(root, "All employees at Northwind HQ (4)")
            tap(root, "Push")
            type(root, 1, "Walk to the car park.")
            val (markSafeYes, takeOverYes) = Host.composeNodes(root).filter { it.config.getOrNull(SemanticsActions.OnClick) != null && "Yes" in texts(it) }
            Host.touch(root, markSafeYes)
            Host.touch(root, takeOverYes)
            draw(root, File("target/emergency/form.png"))
            assertEquals(true, send.viewModel.stateLiveData().value!!.screenTakeOverSelected)

            Host.touch(root, control(root, "Send"))
            for (round in 0 until 40) { if (send.isFinishing) break; Host.idle(1) }
            val sent = Host.backend.rows("announcements").single { it["title"] == "Fire drill" }
            assertTrue(Host.backend.rows("takeovers").any { it["announcementId"] == sent["id"] })
        } finally {
            Host.backend.setFeature("communications.takeovers", false)
        }
    }

    private fun draw(root: View, png: File) {
        png.parentFile.mkdirs()
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun requestLayouts(view: View) {
        view.requestLayout()
        if (view is ViewGroup) (0 until view.childCount).forEach { requestLayouts(view.getChildAt(it)) }
    }

    private fun tree(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { tree(it) }

    private fun texts(node: SemanticsNode): List<String> = tree(node).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }

    /** The element a person taps for [label]: the clickable holding the text, or the box or switch beside it in its row. */
    private fun control(view: View, label: String): SemanticsNode {
        Host.visibleTexts(view)   // lays the form out
        return Host.clickableNode(view, label)
            ?: Host.composeNodes(view).firstNotNullOfOrNull { parent ->
                val i = parent.children.indexOfFirst { label in texts(it) }
                listOf(i - 1, i + 1).map { parent.children.getOrNull(it) }
                    .firstOrNull { i >= 0 && it?.config?.getOrNull(SemanticsActions.OnClick) != null }
            }
            ?: error("no $label in ${Host.visibleTexts(view)}")
    }

    private fun tap(view: View, label: String) {
        control(view, label).config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
    }

    private fun enabled(view: View, label: String) = control(view, label).config.getOrNull(SemanticsProperties.Disabled) == null

    /** Types [text] into the form's [index]th text field. */
    private fun type(view: View, index: Int, text: String) {
        Host.visibleTexts(view)
        Host.composeNodes(view).filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Host.idle(4)
    }
}
