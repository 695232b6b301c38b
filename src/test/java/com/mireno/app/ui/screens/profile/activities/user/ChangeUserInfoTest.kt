package com.mireno.app.ui.screens.profile.activities.user

import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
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

/** Editing the signed-in user's phone number and primary location from the profile's information page. */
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
        val profile = ProfileTab.open("kay@example.org")
        val info = profile.page(ProfileAdapter.ProfilePage.INFORMATION)

        info.requireView().findViewById<ItemLineTextView>(R.id.item_line_user_info_phone).binding.arrowClickView.performClick()
        Host.idle(2)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val editor = Robolectric.buildActivity(ChangeUserInfoActivity::class.java, opened).setup().get()
        Host.idle(2)

        val phone = editor.findViewById<PhoneNumberInputLayout>(R.id.phone_number_layout)
        val submit = editor.findViewById<android.view.View>(R.id.submit_button)
        // Kay's number shows in its country; the field formats and checks what is typed.
        assertEquals("US", phone.countryCode)
        assertEquals("5550100004", phone.phoneNumber.filter { it.isDigit() })
        assertTrue(Host.idleUntil(10_000) { phone.phoneTextWatcher != null })
        phone.binding.phonePhoneNumber.setText("12")
        Host.idle(2)
        assertFalse(submit.isEnabled)
        phone.binding.phonePhoneNumber.setText("2025550143")
        Host.idle(2)
        assertTrue(submit.isEnabled)
        submit.performClick()
        Host.idle(4)

        val kay = Host.backend.rows("users").single { it["email"] == "kay@example.org" }
        assertEquals(phone.phoneNumberWithCountryCode, kay["phoneNumber"])
        assertEquals("Kay Byrne", kay["formattedName"])   // the name, not edited, is left out of the mutation and kept
        assertTrue(editor.isFinishing)
        assertEquals(1236, shadowOf(editor).resultCode)
    }

    @Test
    fun theHomeLocationRowOpensTheLocationPickerForThePrimaryLocation() {
        val info = ProfileTab.openInShell("grace@northwind.example").page(ProfileAdapter.ProfilePage.INFORMATION)

        info.requireView().findViewById<ItemLineTextView>(R.id.item_line_user_info_default_location).binding.arrowClickView.performClick()
        Host.idle(2)

        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(LocationPickerActivity::class.java.name, opened.component?.className)
        assertEquals(LocationPickerMode.PROFILE_SELECT_PRIMARY_LOCATION, opened.getSerializableExtra("mode"))
    }
}
