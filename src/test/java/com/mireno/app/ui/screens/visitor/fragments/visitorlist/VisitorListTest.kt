package com.mireno.app.ui.screens.visitor.fragments.visitorlist

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.mireno.app.Host
import com.mireno.app.ui.screens.visitor.Screens
import com.mireno.app.ui.screens.visitor.VisitorActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The host's visitor list, opened as the home screen's visitors entry opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class VisitorListTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theHostSeesTheirExpectedAndSignedInVisitors() {
        Host.startProcess()
        Host.signIn("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val intent = Intent(app, VisitorActivity::class.java).putExtra("mode", "LIST")
        val activity = Robolectric.buildActivity(VisitorActivity::class.java, intent).setup().get()
        Host.idle(20)

        val shown = Screens.texts(activity.window.decorView)
        assertTrue(shown.toString(), "Jane Visitor" in shown)   // invited for today
        assertTrue(shown.toString(), "Sam Guest" in shown)      // signed in this morning
        assertFalse(shown.toString(), "Omar Contractor" in shown)   // Grace's visitor: the list starts on "my visitors"
    }
}
