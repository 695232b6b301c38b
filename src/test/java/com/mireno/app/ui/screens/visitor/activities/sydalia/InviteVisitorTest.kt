package com.mireno.app.ui.screens.visitor.activities.sydalia

import android.content.Intent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileFragment
import com.mireno.app.ui.screens.profile.ProfileTab.tapPage
import app.intents.InviteListFragment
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

    /**
     * The visitor detail offers Edit for an invite whose visitor has come today to the user's office and not left
     * (BraroLixViewModel's guest entry, Availabilities' isEditAvailable): Jane signs in at the front desk, and Ada opens
     * the invite from her invites page and edits it.
     */
    @Test
    fun theHostEditsAnInviteFromTheVisitorsDetail() {
        Screens.ask("ada@northwind.example", "mutation { signInInvite(inviteId: \"1201\", signInMethod: \"ipad\") { id } }")
        val shell = Shell.open("ada@northwind.example")
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle(8)
        val profile = Shell.screen(shell) as ProfileFragment
        profile.tapPage(ProfileAdapter.ProfilePage.INVITES)
        Host.idle(10)
        val invites = profile.childFragmentManager.fragments.filterIsInstance<InviteListFragment>().single()
        Host.tap(invites.binding.recyclerView.getChildAt(0))   // Jane Visitor's card
        Host.idle(4)
        val visitors = Robolectric.buildActivity(VisitorActivity::class.java, Screens.started(shell, VisitorActivity::class.java).intent).setup().get()
        Host.idle(10)
        val detail = visitors.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.filterIsInstance<BraroLixFragment>().single()
        Screens.tapMenu(visitors.findViewById(R.id.toolbar), R.id.action_edit)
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
