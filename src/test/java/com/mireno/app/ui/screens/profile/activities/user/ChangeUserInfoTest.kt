/*
 * Tests ChangeUserInfoActivity, opened from the rows of the profile's information page, and the
 * location picker opened from the primary location row. openEditor taps a row's arrow and drains
 * activities started for a result until it finds the editor's intent, then builds the editor from
 * it. Saved values are checked in the backend's users rows. Robolectric does not deliver results
 * by itself, so a test that needs the page to react feeds the result back with receiveResult.
 */
package com.mireno.app.ui.screens.profile.activities.user

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
import com.mireno.app.ui.screens.profile.ProfileTab.tapRow
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.PhoneNumberInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Editing the signed-in user's name, phone number and primary location from the profile's information page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChangeUserInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theEditorShowsTheNumberTakesOnlyAValidOneSavesItAtTheServerAndCloses() {
        val info = ProfileTab.open("kay@example.org").page(ProfileAdapter.ProfilePage.INFORMATION)
        // The name is captured before editing to prove that saving the phone leaves it unchanged.
        val name = Host.backend.rows("users").single { it["email"] == "kay@example.org" }["formattedName"]
        val editor = openEditor(info, R.id.item_line_user_info_phone)

        val phone = editor.findViewById<PhoneNumberInputLayout>(R.id.phone_number_layout)
        val submit = editor.findViewById<android.view.View>(R.id.submit_button)
        // Only the phone's field shows, with its country.
        assertFalse(editor.findViewById<View>(R.id.full_name_input).isShown)
        // Kay's number shows in its country; the field formats and checks what is typed.
        assertEquals("US", phone.countryCode)
        // Only digits are compared, so the field's formatting characters do not matter.
        assertEquals("5550100004", phone.phoneNumber.filter { it.isDigit() })
        // The watcher that formats and validates is attached asynchronously; text set before it
        // exists would skip those checks, and idleUntil reports whether it appeared within its
        // limit.
        assertTrue(Host.idleUntil(10_000) { phone.phoneTextWatcher != null })
        // Two digits are not a valid number, so submit stays disabled.
        phone.binding.phonePhoneNumber.setText("12")
        Host.idle(2)
        assertFalse(submit.isEnabled)
        phone.binding.phonePhoneNumber.setText("2025550143")
        Host.idle(2)
        assertTrue(submit.isEnabled)
        Host.tap(submit)
        Host.idle(4)

        val kay = Host.backend.rows("users").single { it["email"] == "kay@example.org" }
        // The server stores the number together with its country code, as the field reports it.
        assertEquals(phone.phoneNumberWithCountryCode, kay["phoneNumber"])
        assertEquals(name, kay["formattedName"])   // the name, not edited, is left out of the mutation and kept
        assertTrue(editor.isFinishing)
        // The editor closes with result code 1236, the same code the name test later passes back
        // to the page.
        assertEquals(1236, shadowOf(editor).resultCode)
    }

    @Test
    fun aFirstNumberTypedKeyByKeyStaysAsTyped() {
        val info = ProfileTab.open("kay@example.org").page(ProfileAdapter.ProfilePage.INFORMATION)
        // Kay as a user with no stored number.
        val session = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>().userManager as SessionManager2
        // Dropping the stored number makes the editor open with an empty field.
        session.setCurrentUser(session.requireUser().copy(phoneNumber = null))

        val phone = openEditor(info, R.id.item_line_user_info_phone).findViewById<PhoneNumberInputLayout>(R.id.phone_number_layout)
        assertTrue(Host.idleUntil(10_000) { phone.phoneTextWatcher != null })
        val field = phone.binding.phonePhoneNumber
        // Each digit is inserted at the cursor, with an idle pass after each, so the watcher
        // reformats after every key; the end check proves no digit is lost or reordered.
        for (digit in "7911123456") {
            field.text!!.insert(field.selectionEnd, digit.toString())
            Host.idle()
        }

        assertEquals("7911123456", phone.phoneNumber.filter { it.isDigit() })
    }

    @Test
    fun theNameRowEditsTheNameAndThePageShowsTheNewNameOnReturn() {
        val info = ProfileTab.open("kay@example.org").page(ProfileAdapter.ProfilePage.INFORMATION)
        // The number is captured before the name edit to prove it is kept.
        val phone = Host.backend.rows("users").single { it["email"] == "kay@example.org" }["phoneNumber"]
        val editor = openEditor(info, R.id.item_line_user_info_name)
        // The name field shows, with the current name; the phone's does not.
        val name = editor.findViewById<TextView>(R.id.full_name_input)
        assertEquals(View.VISIBLE, editor.findViewById<View>(R.id.full_name_layout).visibility)
        assertEquals(View.GONE, editor.findViewById<View>(R.id.phone_number_layout).visibility)
        assertEquals((ApplicationProvider.getApplicationContext<BaseEnvoyApplication>().userManager as SessionManager2).requireUser().fullName, name.text.toString())
        name.text = "Kay B. Byrne"
        Host.idle(2)
        Host.tap(editor.findViewById(R.id.submit_button))
        Host.idle(4)

        val kay = Host.backend.rows("users").single { it["email"] == "kay@example.org" }
        assertEquals("Kay B. Byrne", kay["formattedName"])
        assertEquals(phone, kay["phoneNumber"])   // the phone, not edited, is kept
        assertEquals(1236, shadowOf(editor).resultCode)
        // The page only learns of the save when the editor's result is delivered to its activity.
        shadowOf(info.requireActivity()).receiveResult(editor.intent, 1236, null)
        Host.idle(2)
        assertEquals("Kay B. Byrne", info.requireView().findViewById<ItemLineTextView>(R.id.item_line_user_info_name).footerText)
    }

    /** Taps the arrow of the information page's [row] and builds the user info editor that it opened for its result. */
    private fun openEditor(info: Fragment, row: Int): ChangeUserInfoActivity {
        // The tap goes to the row's arrow view, not the row itself.
        Host.tap(info.requireView().findViewById<ItemLineTextView>(row).binding.arrowClickView)
        Host.idle(2)
        // generateSequence ends at the first null, so if no queued start targets the editor, first
        // throws NoSuchElementException; starts for other activities are removed along the way.
        val opened = generateSequence { shadowOf(info.requireActivity()).nextStartedActivityForResult }
            .first { it.intent.component?.className == ChangeUserInfoActivity::class.java.name }.intent
        return Robolectric.buildActivity(ChangeUserInfoActivity::class.java, opened).setup().get().also { Host.idle(2) }
    }

    @Test
    fun theHomeLocationRowOpensTheLocationPickerForThePrimaryLocation() {
        val info = ProfileTab.openInShell("grace@northwind.example").page(ProfileAdapter.ProfilePage.INFORMATION)

        info.tapRow(info.requireView().findViewById<ItemLineTextView>(R.id.item_line_user_info_default_location).binding.arrowClickView)
        Host.idle(2)

        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(LocationPickerActivity::class.java.name, opened.component?.className)
        // The picker's mode travels as a serializable extra under "mode".
        assertEquals(LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION, opened.getSerializableExtra("mode"))
    }

    /** Ada picks the Harbour Office in the primary office row's picker: once the picker has closed, the row reads it. */
    @Test
    fun thePrimaryOfficePickedInThePickerShowsOnThePage() {
        val info = ProfileTab.openInShell("ada@northwind.example").page(ProfileAdapter.ProfilePage.INFORMATION)
        val row = info.requireView().findViewById<ItemLineTextView>(R.id.item_line_user_info_default_location)
        // The row starts with the user's current primary office.
        assertEquals("Northwind HQ", row.footerText)

        info.tapRow(row.binding.arrowClickView)
        Host.idle(2)
        val opened = generateSequence { shadowOf(info.requireActivity()).nextStartedActivityForResult }
            .first { it.intent.component?.className == LocationPickerActivity::class.java.name }.intent
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, opened).setup().get()
        Host.idle(20)
        val list = picker.findViewById<ViewGroup>(R.id.list_locations)
        // first throws if no laid-out row shows the wanted office.
        Host.tap((0 until list.childCount).map { list.getChildAt(it) }.first { "Harbour Office" in Host.visibleTexts(it) })
        Host.idle(20)
        // Choosing an office closes the picker.
        assertTrue(picker.isFinishing)
        // The picker's result is forwarded to the page, which then updates the row.
        shadowOf(info.requireActivity()).receiveResult(opened, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        Host.idle(2)

        assertEquals("Harbour Office", row.footerText)
    }
}
