/*
 * Drives the photo step through real activity results. The test signs grace in, stores her
 * onboarding answers, then clears askedProfilePhoto so that the launch from the launcher lands on
 * add_profile_photo. The `answer` helper then feeds two results in order: first the picker's, then
 * the cropper's, each to whatever activity the screen started last. The test confirms the photo
 * and checks two things: the backend's users row for grace holds an image uri, and EnvoyActivity
 * was started.
 */
package com.mireno.app.ui.screens.onboarding.fragments.addprofilephoto

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.account.SessionManager2
import app.graphql.BaseEnvoyApplication
import com.canhub.cropper.CropImage
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.onboarding.OnboardingActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The onboarding's photo step for a signed-in user who has no photo yet: the picked photo is
 * cropped, confirmed, uploaded and set as the user's photo at the server, and onboarding goes on
 * to the home shell.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AddProfilePhotoTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private val app get() = ApplicationProvider.getApplicationContext<BaseEnvoyApplication>()

    /** The system (the picker, then the cropper) answers the activity the screen started last. */
    private fun answer(activity: Activity, data: Intent) {
        // nextStartedActivityForResult takes the most recent started-for-result request;
        // receiveResult sends RESULT_OK and the data back for that same intent, and four idle
        // rounds let the screen react.
        val started = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        Host.idle(4)
    }

    @Test
    fun aPickedAndCroppedPhotoIsUploadedAndSetAsTheUsersPhoto() {
        Host.startProcess()
        Host.signIn("grace@northwind.example")
        while (shadowOf(app).nextStartedActivity != null) Unit   // the sign-in's own restart
        Shell.answeredOnboarding(app)
        (app.userManager as SessionManager2).getUserPreferences().askedProfilePhoto = false
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java, launch).setup().get()
        Host.idle()
        assertEquals(R.id.add_profile_photo, activity.navController.currentDestination?.id)

        // Writes 64 bytes (values 0 through 63) to a cache file, so the URI handed to the picker
        // and the cropper points at a file that exists.
        val photo = Uri.fromFile(File(app.cacheDir, "grace.jpg").apply { writeBytes(ByteArray(64) { it.toByte() }) })
        // Tapping the view with id `it` starts the picker activity that the first `answer` replies
        // to.
        Host.tap(activity.findViewById(R.id.it))
        Host.idle(2)
        answer(activity, Intent().setData(photo))
        // The crop result reuses the picked URI as both its original and its cropped URI, so the
        // confirmation screen loads that same file.
        answer(activity, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, CropImage.ActivityResult(photo, photo, null, floatArrayOf(), Rect(), 0, Rect(), 1)))
        assertEquals(R.id.confirm_profile_photo, activity.navController.currentDestination?.id)
        // The image is set asynchronously, so Host.idleUntil keeps idling until the drawable
        // appears or the 5_000 limit runs out.
        assertTrue("the confirmation shows the picked photo", Host.idleUntil(5_000) { activity.findViewById<ImageView>(R.id.image_selected).drawable != null })

        Host.tap(activity.findViewById(R.id.button_confirm))
        Host.idle(20)

        // Reads grace's row from the backend's users table; its image map must carry a uri after
        // the upload.
        val grace = Host.backend.rows("users").first { it["email"] == "grace@northwind.example" }
        assertNotNull("the stand-in holds no photo for grace", (grace["image"] as Map<*, *>?)?.get("uri"))
        assertEquals(EnvoyActivity::class.java.name, shadowOf(activity).nextStartedActivity?.component?.className)
    }
}
