package com.mireno.app.ui.screens.profile.activities.user

import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
import com.mireno.app.ui.views.ItemLineTextView
import com.mireno.app.ui.views.PhoneNumberInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Editing the signed-in user's phone number from the profile's information page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ChangeUserInfoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aNewPhoneNumberIsSavedAtTheServerAndTheEditorCloses() {
        val profile = ProfileTab.open("kay@example.org")
        val info = profile.page(ProfileAdapter.ProfilePage.INFORMATION)

        info.requireView().findViewById<ItemLineTextView>(R.id.item_line_user_info_phone).binding.arrowClickView.performClick()
        Host.idle(2)
        val opened = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        val editor = Robolectric.buildActivity(ChangeUserInfoActivity::class.java, opened).setup().get()
        Host.idle(2)

        val phone = editor.findViewById<PhoneNumberInputLayout>(R.id.phone_number_layout)
        phone.binding.phonePhoneNumber.setText("5550100099")
        editor.findViewById<android.view.View>(R.id.submit_button).performClick()
        Host.idle(4)

        val kay = Host.backend.rows("users").single { it["email"] == "kay@example.org" }
        assertEquals(phone.phoneNumberWithCountryCode, kay["phoneNumber"])
        assertEquals("Kay Byrne", kay["formattedName"])   // the name, not edited, is left out of the mutation and kept
        assertTrue(editor.isFinishing)
        assertEquals(1236, shadowOf(editor).resultCode)
    }
}
