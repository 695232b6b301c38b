package com.mireno.app.ui.screens.visitor.activities.sydalia

import android.content.Intent
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.recycler.PageViewHolder
import java.time.Instant
import java.util.Calendar
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog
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

    /** The invite form that [openForm] started for [email], made and shown. */
    private fun startForm(email: String = "ada@northwind.example"): SydaLiaActivity =
        Robolectric.buildActivity(SydaLiaActivity::class.java, openForm(email).second.intent).setup().get().also { Host.idle(10) }

    /** Taps "Import from contacts" on [form], with a contacts app that picks e-mails; returns the picker it started. */
    private fun importFromContacts(form: SydaLiaActivity): ShadowActivity.IntentForResult {
        val pickEmail = Intent(Intent.ACTION_PICK).setType(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE)
        shadowOf(form.packageManager).addResolveInfoForIntent(pickEmail,
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "contacts"; name = "PickEmail" } })
        Host.tap(form.binding.guestsField.binding.arrowClickView)
        Host.idle(2)
        return shadowOf(form).nextStartedActivityForResult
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
        val form = startForm()
        form.binding.nameField.binding.footerEditText.setText("Mia Visitor")
        form.binding.emailField.binding.footerEditText.setText("mia@")
        Host.idle(2)

        assertFalse(form.binding.toolbar.endButton.isEnabled)
        form.viewModel.processIntent(SubmitIntent.INSTANCE)   // what a tap on the button would send
        Host.idle(6)
        assertFalse(form.isFinishing)
        assertTrue(Host.backend.rows("invites").none { (it["visitor"] as Map<*, *>)["fullName"] == "Mia Visitor" })
    }

    /** "Invite from contacts" opens the contacts' e-mail picker; the contact picked fills the form's name and email. */
    @Test
    fun aContactPickedFillsTheForm() {
        val form = startForm()
        val pick = importFromContacts(form)
        assertEquals(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE, pick.intent.type)
        ShadowContentResolver.registerProviderInternal("com.android.contacts", Contacts())
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/42")))
        Host.idle(4)

        assertEquals("Noor Contact", form.binding.nameField.footerText)
        assertEquals("noor@contact.example", form.binding.emailField.footerText)
        assertTrue(form.binding.toolbar.endButton.isEnabled)
    }

    /** A contact saved with an e-mail and no name: the form takes the e-mail, and the name stays for the host to type. */
    @Test
    fun aContactWithNoNameFillsTheEmailAlone() {
        val form = startForm()
        val pick = importFromContacts(form)
        ShadowContentResolver.registerProviderInternal("com.android.contacts", Contacts(name = null))
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://com.android.contacts/data/42")))
        Host.idle(4)

        assertEquals("noor@contact.example", form.binding.emailField.footerText)
        assertEquals("", form.binding.nameField.footerText)
        assertFalse(form.binding.toolbar.endButton.isEnabled)
    }

    /** The arrival row opens the date and time pickers; the invite is stored for the arrival picked. */
    @Test
    fun theArrivalPickedIsTheInvitesArrival() {
        val form = startForm()
        form.binding.nameField.binding.footerEditText.setText("Ravi Visitor")
        form.binding.emailField.binding.footerEditText.setText("ravi@visitor.example")
        val arrival = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 2); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 30) }

        Host.tap(form.binding.arrivalDateText)
        Host.idle(2)
        val day = ShadowDialog.getLatestDialog() as DatePickerDialog
        day.updateDate(arrival[Calendar.YEAR], arrival[Calendar.MONTH], arrival[Calendar.DAY_OF_MONTH])
        Host.tap(day.getButton(DialogInterface.BUTTON_POSITIVE))
        Host.idle(2)
        val time = ShadowDialog.getLatestDialog() as TimePickerDialog
        time.updateTime(10, 30)
        Host.tap(time.getButton(DialogInterface.BUTTON_POSITIVE))
        Host.idle(2)
        Host.tap(form.binding.toolbar.endButton)
        Host.idle(10)

        val invite = Host.backend.rows("invites").single { (it["visitor"] as Map<*, *>)["fullName"] == "Ravi Visitor" }
        assertEquals(arrival.timeInMillis / 60_000, Instant.parse(invite["expectedArrivalTime"].toString()).toEpochMilli() / 60_000)
    }

    /** A contact pick closed with Back and a date picker cancelled: each row opens its picker again at the next tap. */
    @Test
    fun aCancelledPickersRowOpensItAgain() {
        val form = startForm()
        val pick = importFromContacts(form)
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_CANCELED, null)
        Host.idle(2)
        Host.tap(form.binding.guestsField.binding.arrowClickView)
        Host.idle(2)
        assertEquals(ContactsContract.CommonDataKinds.Email.CONTENT_TYPE, shadowOf(form).nextStartedActivityForResult?.intent?.type)

        Host.tap(form.binding.arrivalDateText)
        Host.idle(2)
        val day = ShadowDialog.getLatestDialog() as DatePickerDialog
        Host.tap(day.getButton(DialogInterface.BUTTON_NEGATIVE))
        Host.idle(2)
        Host.tap(form.binding.arrivalDateText)
        Host.idle(2)
        assertTrue(ShadowDialog.getLatestDialog() !== day && ShadowDialog.getLatestDialog().isShowing)
    }

    /** The contacts app's data as far as the picked e-mail's answer needs it: the contact's name and address. */
    private class Contacts(private val name: String? = "Noor Contact") : ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?) =
            MatrixCursor(projection).apply { addRow(arrayOf(name, "noor@contact.example")) }
        override fun getType(uri: Uri) = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    /** Margaret hosts at the Harbour Office, whose visitor flow asks for a name alone: her invite goes without an email. */
    @Test
    fun aFlowWithoutAnEmailFieldSendsTheInviteWithTheNameAlone() {
        val form = startForm("margaret@northwind.example")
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
     * (VisitorDetailViewModel's guest entry, Availabilities' isEditAvailable): Margaret, invited by Alan to the Harbour Office
     * where she works, signs in at its front desk, opens the invite from her invites page and corrects her name.
     */
    @Test
    fun anInviteIsEditedFromItsVisitorsDetailOnceItsVisitorHasCome() {
        Screens.ask("margaret@northwind.example", "mutation { signInInvite(inviteId: \"1211\", signInMethod: \"ipad\") { id } }")
        val shell = Shell.open("margaret@northwind.example")
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_my_account))
        Host.idle(8)
        val profile = Shell.screen(shell) as ProfileFragment
        val invites = profile.tapPage(ProfileAdapter.ProfilePage.INVITES) as InviteListFragment
        Host.idle(10)
        Host.tap((invites.binding.recyclerView.findViewHolderForAdapterPosition(0) as PageViewHolder).detailText)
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
        form.binding.nameField.binding.footerEditText.setText("Margaret H. Hamilton")
        Host.idle(2)
        Host.tap(form.binding.toolbar.endButton)
        Host.idle(10)

        val invite = Host.backend.rows("invites").single { it["id"].toString() == "1211" }
        assertEquals("Margaret H. Hamilton", (invite["visitor"] as Map<*, *>)["fullName"])
        assertTrue(form.isFinishing)
        shadowOf(visitors).receiveResult(started.intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        Host.idle(6)
        assertEquals("Margaret H. Hamilton", detail.viewModel.visitor?.fullName)   // the detail shows the edited invite
    }
}
