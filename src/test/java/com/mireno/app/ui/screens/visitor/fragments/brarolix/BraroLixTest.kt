package com.mireno.app.ui.screens.visitor.fragments.brarolix

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.visitor.detail.RequestType
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.visitor.VisitorActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The visitor detail: a host opens an expected visitor from the list and signs them in at the stand-in, or signs a
 * visitor in the building out; an invite withdrawn in the meantime is refused by the server and shows the error.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class BraroLixTest {

    /**
     * Each test changes the stand-in's data, so each runs against a stand-in of its own (the earlier
     * ones keep running: work the earlier tests' app left behind may still call them); its location has touchless
     * sign-in on, without which the detail offers no sign-in.
     */
    @Before
    fun startBackend() {
        Host.startBackend()
        Host.backend.setFeature("touchlessSignIn", true)   // a host signs visitors in only where touchless sign-in is on
    }

    /** Signs Ada in, opens her visitor list and taps Jane Visitor, expected today; returns the screen on her detail. */
    private fun openJanesDetail(): VisitorActivity {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, VisitorActivity::class.java).putExtra("mode", "LIST")
        val activity = Robolectric.buildActivity(VisitorActivity::class.java, intent).setup().get()
        Host.idle(20)
        Host.tap(Screens.row(Screens.find(activity.window.decorView, "Jane Visitor")!!))
        Host.idle(8)
        return activity
    }

    private fun detail(activity: VisitorActivity) = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        .childFragmentManager.fragments.first() as BraroLixFragment

    private fun signInButton(activity: VisitorActivity) =
        Screens.find(activity.window.decorView, activity.getString(R.string.sign_in))!!

    @Test
    fun theHostSignsAnExpectedVisitorIn() {
        val activity = openJanesDetail()
        assertEquals(R.id.braroLixFragment, activity.navController.currentDestination?.id)
        val shown = Host.visibleTexts(activity.window.decorView)
        assertTrue(shown.toString(), "jane@visitor.example" in shown)

        Host.tap(signInButton(activity))
        Host.idle(12)

        assertEquals(RequestType.FINISH, detail(activity).viewModel.state.value?.type)
        val answer = Screens.ask("ada@northwind.example", "{ invite(id: \"1201\") { entryId } }")
        assertTrue(answer, !answer.contains("\"entryId\":null"))
    }

    @Test
    fun theHostSignsAVisitorInTheBuildingOut() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val activity = Robolectric.buildActivity(VisitorActivity::class.java, Intent(app, VisitorActivity::class.java).putExtra("mode", "LIST")).setup().get()
        Host.idle(20)
        Host.tap(Screens.onScreen(Screens.row(Screens.find(activity.window.decorView, "Sam Guest")!!)))   // signed in this morning
        Host.idle(8)

        Host.tap(Screens.find(activity.window.decorView, activity.getString(R.string.sign_out))!!)
        Host.idle(12)

        assertEquals(RequestType.FINISH, detail(activity).viewModel.state.value?.type)
        val answer = Screens.ask("ada@northwind.example", "{ entry(id: \"1301\") { signedOutAt } }")
        assertTrue(answer, !answer.contains("\"signedOutAt\":null"))
    }

    @Test
    fun theDetailsMenuOffersWhatTheVisitAllowsAndAddsTheVisitorToTheContacts() {
        val activity = openJanesDetail()
        val menu = activity.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.action_add_to_device).isVisible)
        assertTrue(menu.findItem(R.id.action_sign_in).isVisible)    // expected today, touchless sign-in on
        assertFalse(menu.findItem(R.id.action_sign_out).isVisible)  // not in the building yet

        val newContact = android.content.Intent(android.content.Intent.ACTION_INSERT).setType("vnd.android.cursor.dir/raw_contact")
        org.robolectric.Shadows.shadowOf(activity.packageManager).addResolveInfoForIntent(newContact,
            android.content.pm.ResolveInfo().apply { activityInfo = android.content.pm.ActivityInfo().apply { packageName = "contacts"; name = "NewContact" } })
        Screens.tapMenu(activity.findViewById(R.id.toolbar), R.id.action_add_to_device)
        Host.idle(4)

        val insert = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_INSERT, insert.action)
        assertEquals("Jane Visitor", insert.getStringExtra("name"))
        assertEquals("jane@visitor.example", insert.getStringExtra("email"))
    }

    @Test
    fun anInviteWithdrawnMeanwhileIsNotSignedIn() {
        val activity = openJanesDetail()
        Screens.ask("ada@northwind.example", "mutation { deleteInvite(id: \"1201\") { id } }")

        Host.tap(signInButton(activity))
        Host.idle(12)

        assertEquals(RequestType.ERROR, detail(activity).viewModel.state.value?.type)
        val answer = Screens.ask("ada@northwind.example", "{ visitors(locationId: \"101\", selection: all) { collection { ... on Entry { visitor { fullName } } } } }")
        assertFalse(answer, answer.contains("Jane Visitor"))
    }
}
