/*
 * Taps the profile photo on the information page and answers the system's ACTION_GET_CONTENT
 * request with a file in the cache directory. It then checks three results: the backend user row
 * holds an uploaded image, the information view model reports the update, and the current user's
 * avatarUrl is the picked Uri.
 */
package com.mireno.app.ui.screens.profile.fragments.information

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.graphql.BaseEnvoyApplication
import app.profile.information.InformationFragment
import app.profile.information.InformationStateType
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.profile.ProfileAdapter
import com.mireno.app.ui.screens.profile.ProfileTab
import com.mireno.app.ui.screens.profile.ProfileTab.page
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The profile's information page: a photo picked for the profile is uploaded and becomes the user's photo. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProfilePhotoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    @Test
    fun aPickedPhotoIsUploadedAndShownAsTheUsersPhoto() {
        val profile = ProfileTab.open("kay@example.org")
        val information = profile.page(ProfileAdapter.ProfilePage.INFORMATION) as InformationFragment
        val activity = profile.requireActivity()

        Host.tap(information.requireView().findViewById(R.id.profile_image_container))
        Host.idle(2)
        // The system picker answers with a photo.
        val photo = Uri.fromFile(File(app.cacheDir, "kay.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        // The request is answered as the system picker would answer it: RESULT_OK with the photo's
        // Uri as data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(photo))
        Host.idle(20)

        val kay = Host.backend.rows("users").first { it["email"] == "kay@example.org" }
        // The image is a nested map; the safe casts give null when it is absent, which fails with
        // the message given.
        assertNotNull("the stand-in holds no photo for kay", (kay["image"] as Map<*, *>?)?.get("uri"))
        assertEquals(InformationStateType.PROFILE_PICTURE_UPDATED, information.infoViewModel.uiState.value?.type)
        // The avatar URL is the local Uri's string, not the server's image uri.
        assertEquals(photo.toString(), app.userManager.currentUser?.avatarUrl)
    }
}
