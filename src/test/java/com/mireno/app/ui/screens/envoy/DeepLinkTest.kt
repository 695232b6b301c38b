package com.mireno.app.ui.screens.envoy

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import androidx.test.platform.app.InstrumentationRegistry
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.info.DefaultInfoActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerActivity
import com.mireno.app.ui.screens.locationpicker.LocationPickerMode
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication

/** Links opened in the running shell: a location link switches between the offices the user picked, an announcement link opens it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeepLinkTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    private fun open(activity: EnvoyActivity, link: String) {
        InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(activity, Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        Host.idle(20)
    }

    /** Picks [office] in the location picker, opened the way the shell opens it (switch mode). */
    private fun pick(activity: EnvoyActivity, office: String) {
        val intent = Intent(activity, LocationPickerActivity::class.java).putExtra("mode", LocationPickerMode.SWITCH_LOCATIONS)
        val picker = Robolectric.buildActivity(LocationPickerActivity::class.java, intent).setup().get()
        Host.idle(20)
        val list = picker.findViewById<ViewGroup>(R.id.list_locations)
        (0 until list.childCount).map { list.getChildAt(it) }.first { office in Host.visibleTexts(it) }.performClick()
        Host.idle(20)
    }

    @Test
    fun aLocationLinkSwitchesTheOffice() {
        val activity = Shell.open("ada@northwind.example")
        val offices = activity.viewModel.officeLocationManager
        pick(activity, "Harbour Office")
        assertEquals(listOf("101", "102"), offices.availableLocations.map { it.id })
        assertEquals("102", offices.currentLocationId())

        open(activity, "envoy://locations/101")
        assertEquals("101", offices.currentLocationId())

        // An office the user has not picked (or has no access to) leaves the office as it is.
        open(activity, "envoy://locations/999")
        assertEquals("101", offices.currentLocationId())
    }

    @Test
    fun anAnnouncementLinkOpensTheAnnouncement() {
        val activity = Shell.open("ada@northwind.example")

        open(activity, "envoy://announcement/1701")

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DefaultInfoActivity::class.java.name, started.component?.className)
        assertEquals("1701", started.data?.lastPathSegment)
    }
}
