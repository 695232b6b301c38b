package com.mireno.app.ui.screens.maps.search

import android.view.View
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.MapTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The map tab's search bar, against the backend stand-in: places and coworkers found, a coworker's desk shown on its floor. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapSearchTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun aCoworkerSearchedFromTheMapShowsTheirDeskOnItsFloor() {
        val (activity, map) = MapTab.open()
        Host.tap(map.mapToolbarView!!.findViewById<View>(R.id.map_search_bar))
        Host.idle()
        val search = MapTab.shown(activity).first { it is MapSearchFragment } as MapSearchFragment
        val view = search.requireView()

        // A room upstairs is found by its name, on its floor.
        type(view, "Bore")
        val room = waitFor(view) { "Borealis" in it }
        assertTrue("results: $room", room.any { it.contains("Second floor") })

        // Grace sits at Desk 2A on the second floor today: picking her closes the search and shows that floor.
        type(view, "Grace")
        waitFor(view) { "Grace Hopper" in it }
        Host.press(view, "Grace Hopper")
        Host.idle(6)
        for (round in 0 until 40) {
            if (MapTab.shown(activity).none { it is MapSearchFragment } && map.mapConfiguration.currentObjects.any { it.highlighted }) break
            Host.idle(1)
        }
        assertTrue(MapTab.shown(activity).none { it is MapSearchFragment })
        assertEquals("Second floor", map.mapToolbarView!!.findViewById<TextView>(R.id.floor_title).text.toString())
        assertEquals(listOf("Desk 2A"), map.mapConfiguration.currentObjects.filter { it.highlighted }.map { it.feature.name })
    }

    @Test
    fun aCoworkerWithoutADeskIsToldSoAndTheSearchStaysOpen() {
        val (activity, map) = MapTab.open()
        Host.tap(map.mapToolbarView!!.findViewById<View>(R.id.map_search_bar))
        Host.idle()
        val search = MapTab.shown(activity).first { it is MapSearchFragment } as MapSearchFragment
        type(search.requireView(), "Kath")
        waitFor(search.requireView()) { "Katherine Johnson" in it }
        Host.press(search.requireView(), "Katherine Johnson")
        Host.idle(6)
        val message = search.getString(R.string.maps_no_desk_search_result)
        waitFor(search.dialog!!.window!!.decorView) { message in it }
        assertTrue(MapTab.shown(activity).any { it is MapSearchFragment })
    }

    /** Types [text] into the search field, as the keyboard would. */
    private fun type(view: View, text: String) {
        Host.composeNodes(view, merged = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!(AnnotatedString(text))
        Host.idle(2)
    }

    /** The screen's texts once [shown] holds for them (the search waits for typing to pause, then asks the server). */
    private fun waitFor(view: View, shown: (List<String>) -> Boolean): List<String> {
        var texts = emptyList<String>()
        for (round in 0 until 60) {
            view.requestLayout()
            texts = Host.visibleTexts(view)
            if (shown(texts)) return texts
            Host.idle(1)
        }
        throw AssertionError("not shown: $texts")
    }
}
