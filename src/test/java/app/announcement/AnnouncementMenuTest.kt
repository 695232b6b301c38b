/*
 * Drives the announcement menu end to end under Robolectric. A deep link sent to the shell starts
 * the info activity, and the toolbar item with the share id opens the menu sheet. Tapping archive
 * must then mark the announcement archived in the backend rows and close the sheet.
 */
package app.announcement

import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** The announcement's menu: opened from the announcement screen's toolbar, its archive button archives it at the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AnnouncementMenuTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    /**
     * Depth-first search of the view tree for the first Toolbar. It yields null when there is
     * none, which the later !! turns into a failure.
     */
    private fun toolbar(view: android.view.View): androidx.appcompat.widget.Toolbar? = when (view) {
        is androidx.appcompat.widget.Toolbar -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { toolbar(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theMenuArchivesTheAnnouncement() {
        val shell = Shell.open("ada@northwind.example")
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // Drains the activities started while the shell opened, so the next started activity read
        // below is the one the deep link starts.
        while (shadowOf(app).nextStartedActivity != null) Unit
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(shell, Intent(Intent.ACTION_VIEW, Uri.parse("envoy://announcement/1701")))
        Host.idle()
        // setup() takes the started intent's activity through create, start and resume.
        val info = Robolectric.buildActivity(DefaultInfoActivity::class.java, shadowOf(shell).nextStartedActivity).setup().get()
        Host.idle()

        // The menu item is invoked through the menu directly rather than by a touch on the
        // toolbar.
        toolbar(info.window.decorView)!!.menu.performIdentifierAction(R.id.action_share, 0)
        Host.idle()
        val menu = info.supportFragmentManager.findFragmentByTag("AnnouncementMenuDialog") as AnnouncementMenuFragment
        val sheet = menu.requireView()
        // The sheet's visible texts go into the failure message, so a missing title shows what was
        // on screen.
        assertTrue(Host.visibleTexts(sheet).toString(), "Fire drill on Friday" in Host.visibleTexts(sheet))
        Host.tap(sheet.findViewById(R.id.archiveButton))
        Host.idle(8)

        assertEquals(true, Host.backend.rows("announcements").single { it["id"].toString() == "1701" }["isArchived"])
        // The dialog's tag no longer resolves once archiving completes.
        assertNull(info.supportFragmentManager.findFragmentByTag("AnnouncementMenuDialog"))   // the menu closed
    }
}
