package com.mireno.app.ui.screens.visitor.activities.sydalia

import android.content.Intent
import com.mireno.app.Host
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.QuickActionMenuTest
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.visitor.VisitorActivity
import com.mireno.data.legacy.models.Visitor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.fragments.brarolix.BraroLixFragment
import app.sydalia.SubmitIntent
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import org.robolectric.shadows.ShadowActivity
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** A host invites a visitor from the home screen: the invite form loads the location's flow and sends the invite to the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class InviteVisitorTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /** Signs [email] (Ada) in and opens the invite form from the home screen; returns the shell and the form's start. */
    private fun openForm(email: String = "ada@northwind.example"): Pair<EnvoyActivity, ShadowActivity.IntentForResult> {
        val shell = Shell.open(email)
        QuickActionMenuTest.tap(Shell.screen(shell) as HomeFragment, "Invite a visitor")
        return shell to Screens.started(shell, SydaLiaActivity::class.java)
    }

    @Test
    fun theHostInvitesAVisitor() {
        val (shell, started) = openForm()
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, started.intent).setup().get()
        Host.idle(10)
        assertTrue(form.binding.emailField.isShown)   // the location's visitor flow asks for an email

        form.binding.nameField.binding.footerEditText.setText("Linus Visitor")
        form.binding.emailField.binding.footerEditText.setText("linus@visitor.example")
        Host.idle(2)
        assertTrue(form.binding.toolbar.endButton.isEnabled)
        Host.tap(form.binding.toolbar.endButton)
        Host.idle(10)

        val invite = Host.backend.rows("invites").single { (it["visitor"] as Map<*, *>)["fullName"] == "Linus Visitor" }
        assertEquals("linus@visitor.example", (invite["visitor"] as Map<*, *>)["email"])
        assertEquals("1", invite["employeeId"].toString())   // hosted by Ada
        assertTrue(form.isFinishing)
        val result = shadowOf(form)
        assertEquals(7001, result.resultCode)
        val visitor = result.resultIntent.getParcelableExtra<Visitor>("EXTRA_VISITOR")!!
        assertEquals("Linus Visitor", visitor.fullName)

        // Back on the home, the host's visitor list shows the new visitor.
        shadowOf(shell).receiveResult(started.intent, 7001, result.resultIntent)
        val list = Robolectric.buildActivity(VisitorActivity::class.java, Intent(shell, VisitorActivity::class.java).putExtra("mode", "LIST")).setup().get()
        Host.idle(20)
        assertTrue(Host.visibleTexts(list.window.decorView).toString(), "Linus Visitor" in Host.visibleTexts(list.window.decorView))
    }

    @Test
    fun anInvalidEmailKeepsTheInviteFromBeingSent() {
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, openForm().second.intent).setup().get()
        Host.idle(10)
        form.binding.nameField.binding.footerEditText.setText("Mia Visitor")
        form.binding.emailField.binding.footerEditText.setText("mia@")
        Host.idle(2)

        assertFalse(form.binding.toolbar.endButton.isEnabled)
        form.viewModel.processIntent(SubmitIntent.INSTANCE)   // what a tap on the button would send
        Host.idle(6)
        assertFalse(form.isFinishing)
        assertTrue(Host.backend.rows("invites").none { (it["visitor"] as Map<*, *>)["fullName"] == "Mia Visitor" })
    }

    /** Margaret hosts at the Harbour Office, whose visitor flow asks for a name alone: her invite goes without an email. */
    @Test
    fun aFlowWithoutAnEmailFieldSendsTheInviteWithTheNameAlone() {
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, openForm("margaret@northwind.example").second.intent).setup().get()
        Host.idle(10)
        assertFalse(form.binding.emailField.isShown)
        form.binding.nameField.binding.footerEditText.setText("Nora Visitor")
        Host.idle(2)
        assertTrue(form.binding.toolbar.endButton.isEnabled)
        Host.tap(form.binding.toolbar.endButton)
        Host.idle(10)

        val invite = Host.backend.rows("invites").single { (it["visitor"] as Map<*, *>)["fullName"] == "Nora Visitor" }
        assertEquals(listOf("102", "1103", "6"), listOf(invite["locationId"], invite["flowId"], invite["employeeId"]).map { it.toString() })
        assertTrue(form.isFinishing)
    }

    @Test
    fun theHostEditsAnInviteFromTheVisitorsDetail() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val visitors = Robolectric.buildActivity(VisitorActivity::class.java, Intent(app, VisitorActivity::class.java).putExtra("mode", "LIST")).setup().get()
        Host.idle(20)
        Host.tap(Screens.row(Screens.find(visitors.window.decorView, "Jane Visitor")!!))
        Host.idle(8)
        val detail = visitors.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.first() as BraroLixFragment
        visitors.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_edit, 0)   // the detail's edit, which its menu hides here   // the detail's edit
        Host.idle(4)
        val started = Screens.started(visitors, SydaLiaActivity::class.java)
        assertEquals("EDIT_INVITE", started.intent.getStringExtra("EXTRA_MODE"))
        val form = Robolectric.buildActivity(SydaLiaActivity::class.java, started.intent).setup().get()
        Host.idle(10)
        form.binding.nameField.binding.footerEditText.setText("Jane Q. Visitor")
        Host.idle(2)
        Host.tap(form.binding.toolbar.endButton)
        Host.idle(10)

        val invite = Host.backend.rows("invites").single { it["id"].toString() == "1201" }
        assertEquals("Jane Q. Visitor", (invite["visitor"] as Map<*, *>)["fullName"])
        assertTrue(form.isFinishing)
        shadowOf(visitors).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        Host.idle(6)
        assertEquals("Jane Q. Visitor", detail.viewModel.visitor?.fullName)   // the detail shows the edited invite
    }
}
