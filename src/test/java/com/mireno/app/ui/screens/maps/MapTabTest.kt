package com.mireno.app.ui.screens.maps

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core4.startOfDay
import app.floors.FloorsType
import app.maps.filter.DateMode
import app.autosignin.adapter.BaseListAdapter
import app.floormap.overlay.EmployeeDeskMapObject
import app.oblevik.CapacityPickerFragment
import app.oblevik.ObleVikState
import app.oblevik.PolicyFlag
import com.mireno.app.ui.screens.directory.fragments.employeedetail.EmployeeDetailFragment
import com.mireno.app.ui.screens.home.dialogs.employee.EmployeeSelectedDialog
import app.maps.filter.MapFilterItem
import app.ui.map.MapEntryMode
import melriria.FloorPickerFragment
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.maps.filterselector.MapFilterSelectorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The map tab of a signed-in user, against the backend stand-in: the location's floors, what stands on the first, another
 * picked; the toolbar's chips and the filter selector, the capacity picker, amenity and neighborhood chips; a coworker's desk.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MapTabTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    fun theMapTabShowsTheLocationsFloorsAndWhatStandsOnTheFirst() {
        val (_, map) = MapTab.open()
        val floors = map.floorsViewModel.getState().value!!
        assertEquals(FloorsType.FLOORS_LOADED, floors.type)
        assertEquals(listOf("Ground floor", "Second floor"), floors.floors.map { it.name })
        assertEquals("Ground floor", map.mapToolbarView!!.findViewById<TextView>(R.id.floor_title).text.toString())
        // The standard map draws every kind standing on the floor, its desks too.
        val names = MapTab.drawn(map)
        assertTrue("drawn on the ground floor: $names", names.containsAll(listOf("Desk 1A", "Atlas", "HQ Mailroom")))
        // The floor's plan is drawn, and those objects stand on it where a finger reaches them: on the screen, under the toolbar.
        assertNotNull("the ground floor's plan", map.binding.view.drawable)
        val screen = Rect().also { map.zoomLayout.getGlobalVisibleRect(it) }
        val toolbar = map.mapToolbarView!!.let { IntArray(2).also(it::getLocationInWindow)[1] + it.height }
        listOf("Desk 1A", "Atlas", "HQ Mailroom").forEach { name ->
            val at = MapTab.place(map, name)
            assertTrue("$name at $at, map $screen, toolbar down to $toolbar", screen.contains(at.x, at.y) && at.y > toolbar)
        }

        // The toolbar's floor button opens the floor picker; a tap on its second row shows that floor.
        Host.tap(map.mapToolbarView!!.findViewById<View>(R.id.map_floor_button))
        Host.idle()
        val picker = map.childFragmentManager.fragments.first { it is FloorPickerFragment } as FloorPickerFragment
        val rows = picker.binding.content as RecyclerView
        assertEquals(listOf("Ground floor", "Second floor"), Host.visibleTexts(rows))
        Host.tap(rows.getChildAt(1))
        Host.idle(20)
        assertEquals("Second floor", map.mapToolbarView!!.findViewById<TextView>(R.id.floor_title).text.toString())
        val upstairs = MapTab.drawn(map)
        assertTrue("objects on the second floor: $upstairs", upstairs.containsAll(listOf("Desk 2A", "Borealis")) && "Atlas" !in upstairs)
    }

    @Test
    fun theMoreFiltersChipOpensTheFilterSelectorWhosePickTurnsTheToolbarToThatKind() {
        val (activity, map) = MapTab.open()
        // The toolbar's chips: the day, each kind of feature on the location's map, more filters last (points of interest are on).
        val chips = map.mapToolbarView!!.binding.mapToolbarFilterRecyclerView
        val kinds = (chips.adapter as BaseListAdapter).items.map { (it as MapFilterItem).filter.type }
        assertEquals(listOf(DateMode.STANDARD_DATE, DateMode.STANDARD_ROOMS, DateMode.STANDARD_DESKS, DateMode.STANDARD_NEIGHBORHOODS,
            DateMode.STANDARD_DELIVERIES, DateMode.STANDARD_VISITORS, DateMode.MORE_FILTERS), kinds)
        chips.scrollToPosition(kinds.lastIndex)
        Host.idle()
        val more = map.getString(R.string.map_filter_optionFilters)
        Host.tap((0 until chips.childCount).map { chips.getChildAt(it) }.single { more in Host.visibleTexts(it) })
        Host.idle()
        val selector = MapTab.shown(activity).first { it is MapFilterSelectorFragment } as MapFilterSelectorFragment
        val view = selector.dialog!!.window!!.decorView
        val texts = Host.visibleTexts(view)
        val room = selector.getString(R.string.feature_room)
        assertTrue("selector: $texts", texts.containsAll(listOf(selector.getString(R.string.filter_header_resources), selector.getString(R.string.feature_desk), room)))

        // A kind picked closes the selector; the map draws that kind alone, and the toolbar turns to it: its title,
        // its own chips and a back arrow to the standard map.
        Host.press(view, room)
        Host.idle(10)
        assertTrue(MapTab.shown(activity).none { it is MapFilterSelectorFragment })
        val toolbar = map.mapToolbarComponentViewModel.getState().value!!
        assertEquals(MapEntryMode.FILTER_ROOMS, toolbar.mapToolbarMode)
        assertEquals(setOf("STANDARD_ROOMS"), map.filterStateOf().activeFilterList.keys)   // what the map draws by
        val drawn = MapTab.drawn(map)
        assertTrue("drawn for rooms: $drawn", "Atlas" in drawn && "Desk 1A" !in drawn && "HQ Mailroom" !in drawn)
        val bar = map.mapToolbarView!!
        assertEquals(room, bar.binding.mapSearchBarText.text.toString())
        assertTrue(Host.visibleTexts(bar).containsAll(listOf(map.getString(R.string.map_filter_available_rooms), map.getString(R.string.map_filter_capacity))))

        // Its back arrow brings the standard map back, desks and all.
        Host.tap(bar.binding.mapBackButton)
        Host.idle(10)
        assertEquals(MapEntryMode.STANDARD, map.mapToolbarComponentViewModel.getState().value!!.mapToolbarMode)
        assertTrue("drawn again: ${MapTab.drawn(map)}", MapTab.drawn(map).containsAll(listOf("Desk 1A", "Atlas", "HQ Mailroom")))
    }

    @Test
    fun aCoworkersDeskTappedOnTheMapOpensHerSheet() {
        val (activity, map) = MapTab.open()
        MapTab.showSecondFloor(map)
        MapTab.tap(map, "Desk 2A")   // Grace's desk today
        val sheet = MapTab.shown(activity).single { it is EmployeeSelectedDialog } as EmployeeSelectedDialog
        assertEquals(EmployeeSelectedDialog.Mode.MAP, sheet.requireArguments().get("mode"))
        val texts = Host.visibleTexts(sheet.requireView())
        assertTrue(texts.toString(), "Grace Hopper" in texts)

        // Her name opens her profile in the map tab.
        Host.tap(sheet.requireView().findViewById(R.id.employee_name))
        Host.idle(20)
        val profile = MapTab.shown(activity).single() as EmployeeDetailFragment
        assertTrue(Host.visibleTexts(profile.requireView()).toString(), "Grace Hopper" in Host.visibleTexts(profile.requireView()))
    }

    /** Explore more on a coworker's sheet puts the sheet away, so the map around her desk shows. */
    @Test
    fun exploreMoreOnACoworkersSheetPutsTheSheetAway() {
        val (activity, map) = MapTab.open()
        MapTab.showSecondFloor(map)
        MapTab.tap(map, "Desk 2A")   // Grace's desk today
        val sheet = MapTab.shown(activity).single { it is EmployeeSelectedDialog } as EmployeeSelectedDialog
        val explore = sheet.requireView().findViewById<TextView>(R.id.booking_title)
        assertEquals(sheet.getString(R.string.explore_more), explore.text.toString())
        Host.tap(explore)
        Host.idle(20)
        assertTrue(MapTab.shown(activity).none { it is EmployeeSelectedDialog && it.requireDialog().isShowing })
    }

    /** The day picked stays the map's day when its view is made again: Grace's map of tomorrow, Ada's profile, Back. */
    @Test
    fun thePickedDayStaysAfterACoworkersProfileAndBack() {
        val (activity, map) = MapTab.open("grace@northwind.example")
        val tomorrow = MapTab.showTomorrow(map)
        MapTab.tap(map, "Desk 1A")   // Ada's desk tomorrow
        val sheet = MapTab.shown(activity).single { it is EmployeeSelectedDialog } as EmployeeSelectedDialog
        Host.tap(sheet.requireView().findViewById(R.id.employee_name))
        Host.idle(20)
        assertTrue(MapTab.shown(activity).single() is EmployeeDetailFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        Host.idle(20)
        val again = MapTab.shown(activity).single { it is MapFragment } as MapFragment
        assertEquals(tomorrow.time.startOfDay(), again.filterStateOf().activeInterval!!.start.startOfDay())
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aSizePickedWithTheCapacityChipShowsOnlyRoomsOfThatSize() {
        val (_, map) = MapTab.open()
        tapChip(map, map.getString(R.string.feature_room))
        tapChip(map, map.getString(R.string.map_filter_capacity))
        val picker = map.childFragmentManager.fragments.single { it is CapacityPickerFragment } as CapacityPickerFragment
        val sizes = picker.requireView().findViewById<RecyclerView>(R.id.capacity_list)
        assertEquals(listOf("Small", "Medium", "Large"), Host.visibleTexts(sizes))
        assertTrue(Host.standsAtTheFoot(picker))   // the map shows above the picker
        Host.tap(sizes.getChildAt(0))
        Host.tap(picker.requireView().findViewById(R.id.capacity_done))
        Host.idle(10)
        assertTrue(map.childFragmentManager.fragments.none { it is CapacityPickerFragment })
        assertEquals(setOf("STANDARD_ROOMS", "SMALL"), map.filterStateOf().activeFilterList.keys)
        assertTrue("drawn for small rooms: ${MapTab.drawn(map)}", "Atlas" !in MapTab.drawn(map))   // Atlas seats 8

        // Opened again, the picker shows Small picked; Reset clears the sizes, and Atlas is drawn again.
        tapChip(map, map.getString(R.string.map_filter_capacity))
        val again = map.childFragmentManager.fragments.single { it is CapacityPickerFragment } as CapacityPickerFragment
        assertEquals(listOf(PolicyFlag.SMALL), (again.capacityViewModel.capacity.value as ObleVikState).activeCapacityList)
        Host.tap(again.requireView().findViewById(R.id.capacity_reset))
        Host.idle(10)
        assertEquals(setOf("STANDARD_ROOMS"), map.filterStateOf().activeFilterList.keys)
        assertTrue("drawn for rooms: ${MapTab.drawn(map)}", "Atlas" in MapTab.drawn(map))
    }

    @Test
    fun anAmenityChipOfTheDesksToolbarShowsOnlyTheDesksWithIt() {
        val (_, map) = MapTab.open()
        tapChip(map, map.getString(R.string.feature_desk))
        assertTrue("drawn for desks: ${MapTab.drawn(map)}", MapTab.drawn(map).containsAll(listOf("Desk 1A", "Desk 1B")))
        tapChip(map, "Standing desk")
        val drawn = MapTab.drawn(map)
        assertTrue("drawn with a standing desk: $drawn", "Desk 1B" in drawn && "Desk 1A" !in drawn)
    }

    @Test
    fun aNeighborhoodChipShowsOnlyTheDesksInIt() {
        val (_, map) = MapTab.open()
        MapTab.showSecondFloor(map)
        tapChip(map, map.getString(R.string.map_filter_neighborhoods))
        assertTrue("drawn for neighborhoods: ${MapTab.drawn(map)}", MapTab.drawn(map).containsAll(listOf("Desk 2A", "Desk 2B")))
        tapChip(map, "North wing")
        val drawn = MapTab.drawn(map)
        assertTrue("drawn in the North wing: $drawn", drawn.none { it.startsWith("Desk") })   // the second floor's desks are in none
    }

    @Test
    fun theMapLoadsWithADeskBookedForAnEmployeeWithNoAppAccount() {
        Host.backend.bookDesk("linus@northwind.example", "601")   // an admin books Desk 1A for Linus, who has no app account
        val (activity, _) = MapTab.open()
        // The Home tab, then the Map tab: the map's view is made again, its plan (from the image cache) fitted to it.
        Host.tap(activity.binding.navigationView.findViewById<View>(R.id.navigation_home))
        Host.idle(20)
        Host.tap(activity.binding.navigationView.findViewById<View>(R.id.navigation_map))
        Host.idle(20)
        val map = MapTab.shown(activity).single { it is MapFragment } as MapFragment
        assertEquals(View.GONE, map.binding.progressBarContainer.visibility)
        val drawn = MapTab.drawn(map)
        assertTrue("drawn: $drawn", drawn.containsAll(listOf("Desk 1A", "Atlas", "HQ Mailroom")))
        assertTrue(map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 1A" } is EmployeeDeskMapObject)

        // His desk's sheet, then his name: his profile opens.
        MapTab.tap(map, "Desk 1A")
        val sheet = MapTab.shown(activity).single { it is EmployeeSelectedDialog } as EmployeeSelectedDialog
        Host.tap(sheet.requireView().findViewById(R.id.employee_name))
        Host.idle(20)
        val profile = MapTab.shown(activity).single() as EmployeeDetailFragment
        assertTrue(Host.visibleTexts(profile.requireView()).toString(), "Linus Pauling" in Host.visibleTexts(profile.requireView()))

        // Back to his sheet, Back from it: the map's view, made again, draws its plan, and his desk opens his sheet again.
        activity.onBackPressedDispatcher.onBackPressed()
        Host.idle(20)
        (MapTab.shown(activity).single { it is EmployeeSelectedDialog } as EmployeeSelectedDialog).requireDialog().onBackPressed()
        Host.idle(20)
        MapTab.tap(map, "Desk 1A")
        assertTrue(MapTab.shown(activity).any { it is EmployeeSelectedDialog })
    }

    /** Taps the toolbar's chip that shows [text], scrolled to first. */
    private fun tapChip(map: MapFragment, text: String) {
        val chips = map.mapToolbarView!!.binding.mapToolbarFilterRecyclerView
        val filters = (chips.adapter as BaseListAdapter).items.map { (it as MapFilterItem).filter }
        chips.scrollToPosition(filters.indexOfFirst { (it.title ?: it.titleResource.takeIf { id -> id != 0 }?.let(map::getString)) == text })
        Host.idle()
        Host.tap((0 until chips.childCount).map { chips.getChildAt(it) }.single { text in Host.visibleTexts(it) })
        Host.idle(10)
    }
}
