/*
 * Drives the desk sheet over the map tab under Robolectric. Each test hands a map object to the
 * map strategy's onFeatureChanged, as a tap would, then reads the sheet's view model and the
 * backend's reservation rows. openSheet first sets the map's interval through its filter view
 * model, and next and at build the days and times those intervals use. pickerOf finds the
 * time-range picker, scroll turns its wheel with real touches while drawing frames, and draw saves
 * PNGs under target/desk-sheet. Every dispatch or tap is followed by Host.idle, so posted work and
 * backend answers land before anything is asserted.
 */
package com.mireno.app.ui.screens.maps.dialog.desk

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.NumberPicker
import app.map.filter.ChangeIntervalIntent
import androidx.fragment.app.DialogFragment
import app.desk.sheet.DeskOwnership
import app.desk.sheet.DeskSheetStatus
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.views.EnvoyNumberPicker
import com.mireno.app.ui.views.timerange.TimeRangePickerDialog
import com.mireno.app.ui.views.timerange.TimeRangeView
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.maps.MapFragment
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.data.core.models.Interval
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import java.io.File
import java.time.Duration
import java.util.Calendar
import java.util.Date

/** The desk sheet over the map tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeskSheetTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = Host.startBackend()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aFreeDeskTappedOnTheMapOpensItsSheetWhichReservesIt() {
        val (activity, map) = MapTab.open()
        val desk = map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 1A" }
        map.mapConfiguration.strategy.onFeatureChanged(desk)   // what the map view's tap listener hands on
        Host.idle()
        // first throws NoSuchElementException if no DeskSheetDialog was shown, so a tap that
        // opened nothing fails here rather than at a later assertion.
        val sheet = MapTab.shown(activity).first { it is DeskSheetDialog } as DeskSheetDialog
        assertEquals("Desk 1A", sheet.deskSheetViewModel.deskStateLiveData.value!!.desk!!.deskName)
        assertTrue(Host.standsAtTheFoot(sheet))   // the map shows above the sheet

        // On a free desk the primary button reserves it; after the idle the view model has
        // reloaded the desk into deskStateLiveData.
        Host.tap(sheet.binding.primaryButton)
        Host.idle()

        val state = sheet.deskSheetViewModel.deskStateLiveData.value!!
        assertEquals(DeskSheetStatus.DESK_CHANGE_CONFIRMED, state.type)
        // the desk reloaded from the stand-in carries Ada's new reservation
        assertTrue(state.desk!!.reservations.any { it.userEmail == "ada@northwind.example" })
    }

    @Test
    fun editDeskOnTheDeskJustReservedMovesThatReservationToTheDeskPickedNext() {
        // Reserves 10:00 to 11:00 on that Tuesday, not on tomorrow, when the seed already gives
        // the desk to this user.
        val day = next(Calendar.TUESDAY)
        val own = openSheet("Desk 1A", Interval(at(day, 10, 0), at(day, 11, 0)))
        val activity = own.requireActivity() as EnvoyActivity
        // The map is the primary navigation child of the sheet's parent fragment; the cast fails
        // if another screen is in front.
        val map = own.requireParentFragment().childFragmentManager.primaryNavigationFragment as MapFragment
        Host.tap(own.binding.primaryButton)   // reserves it: the sheet now shows Ada's own desk
        Host.idle()
        assertEquals(DeskOwnership.USER, own.deskSheetViewModel.deskStateLiveData.value!!.ownership)
        // Ownership USER is what relabels the primary button; the literal comparison relies on
        // English string resources.
        assertEquals("Edit desk", own.binding.primaryButton.text.toString())

        // In edit mode the tap closes the sheet, as the next assertion checks, so that another
        // desk can be picked on the map.
        Host.tap(own.binding.primaryButton)
        Host.idle()
        assertTrue(MapTab.shown(activity).none { it is DeskSheetDialog })
        // Desk 2A is only in currentObjects once the second floor is shown.
        MapTab.showSecondFloor(map)
        map.mapConfiguration.strategy.onFeatureChanged(map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 2A" })
        Host.idle()
        Host.tap((MapTab.shown(activity).first { it is DeskSheetDialog } as DeskSheetDialog).binding.primaryButton)
        Host.idle()

        // single() fails on zero rows and on two, so booking a second desk instead of moving the
        // first would fail here.
        val booked = Host.backend.rows("reservations")
            .filter { it["userEmail"] == "ada@northwind.example" && it["startTime"] == at(day, 10, 0).toInstant().toString() }
        assertEquals("603", booked.single()["deskId"].toString())   // moved, no second booking
    }

    @Test
    fun aDeskThatIsNotAccessibleOpensItsSheetWithoutBooking() {
        // Desk 1B's sheet reports INACCESSIBLE ownership and hides its primary button, so nothing
        // on it can book.
        val (activity, map) = MapTab.open()
        val desk = map.mapConfiguration.currentObjects.first { it.feature.name == "Desk 1B" }
        map.mapConfiguration.strategy.onFeatureChanged(desk)
        Host.idle()
        val sheet = MapTab.shown(activity).first { it is DeskSheetDialog } as DeskSheetDialog

        val state = sheet.deskSheetViewModel.deskStateLiveData.value!!
        assertEquals("Desk 1B", state.desk!!.deskName)
        assertEquals(DeskOwnership.INACCESSIBLE, state.ownership)
        assertEquals(View.GONE, sheet.binding.primaryButton.visibility)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun theTimeRangePickedOnTheSheetIsTheOneReserved() {
        val day = next(Calendar.THURSDAY)
        val sheet = openSheet("Desk 1A", Interval(at(day, 10, 0), at(day, 11, 0)))
        // A tap on the range view opens a TimeRangePickerDialog in the sheet's
        // childFragmentManager, which pickerOf looks up.
        val rangeView = sheet.binding.timeRangeView as TimeRangeView
        Host.tap(rangeView)
        val window = pickerOf(sheet).dialog!!.window!!.decorView
        // GraphicsMode NATIVE makes this PNG hold real pixels of the picker.
        draw(window, "time-range-picker")
        assertEquals(listOf("Start", "End", "OK"), Host.visibleTexts(window))

        // One step down moves the end by fifteen minutes: 11:00 becomes 11:15, as the later
        // assertions on the interval and the text show.
        scroll(window.findViewById(R.id.first_picker), up = false)   // the end one step later
        // header_view is the OK control: the tap closes the picker and writes the new range into
        // bookingInterval.
        Host.tap(window.findViewById(R.id.header_view))
        Host.idle()

        assertTrue(sheet.childFragmentManager.fragments.none { it is TimeRangePickerDialog })
        assertEquals(Interval(at(day, 10, 0), at(day, 11, 15)), sheet.deskSheetViewModel.deskStateLiveData.value!!.bookingInterval)
        // The expected text uses an en dash and 12-hour times, so it must match the view's format
        // exactly.
        assertEquals("10:00 AM – 11:15 AM", rangeView.text.toString())
        Host.tap(sheet.binding.primaryButton)
        Host.idle()
        assertEquals(DeskSheetStatus.DESK_CHANGE_CONFIRMED, sheet.deskSheetViewModel.deskStateLiveData.value!!.type)
        // The row is matched on desk, user and start time, and its endTime is compared as an
        // Instant string.
        val booked = Host.backend.rows("reservations").single { it["deskId"] == "601" && it["userEmail"] == "ada@northwind.example" && it["startTime"] == at(day, 10, 0).toInstant().toString() }
        assertEquals(at(day, 11, 15).toInstant().toString(), booked["endTime"])
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aTimeSomeoneElseHasTheDeskIsGreyedAndARangeOverItIsNotConfirmed() {
        val day = next(Calendar.WEDNESDAY)
        // Another user's 12:00 to 13:00 booking on desk 601 exists before the sheet opens, so the
        // picker can mark that hour as taken.
        Host.backend.bookDesk("grace@northwind.example", "601", at(day, 12, 0).toInstant().toString(), at(day, 13, 0).toInstant().toString())
        val sheet = openSheet("Desk 1A", Interval(at(day, 10, 0), at(day, 11, 0)))
        val rangeView = sheet.binding.timeRangeView as TimeRangeView
        Host.tap(rangeView)
        val picker = pickerOf(sheet)
        val window = picker.dialog!!.window!!.decorView
        val end = window.findViewById<EnvoyNumberPicker>(R.id.first_picker)
        val ok = window.findViewById<View>(R.id.header_view)

        // From 11:00, four steps give 11:15, 11:30, 11:45 and 12:00; an end that only touches the
        // other booking's start keeps OK enabled.
        repeat(4) { scroll(end, up = false) }   // the end at 12:00, where Grace's time begins
        assertTrue(ok.isEnabled)
        scroll(end, up = false)   // 12:15: a quarter of Grace's hour
        draw(window, "time-range-taken")
        // displayedValues is indexed from zero while value starts at minValue, hence the
        // subtraction.
        assertEquals("12:15 PM", end.displayedValues[end.value - end.minValue])
        // A value in getDisabledSet overlaps the other booking and turns OK off.
        assertTrue(end.value in end.getDisabledSet())
        assertFalse(ok.isEnabled)
        // The tap on the disabled OK changes nothing: the picker stays added and the sheet keeps
        // its 11:00 end.
        Host.tap(ok)
        Host.idle()

        assertTrue(picker.isAdded)
        assertEquals(Interval(at(day, 10, 0), at(day, 11, 0)).endDate, sheet.deskSheetViewModel.deskStateLiveData.value!!.bookingInterval!!.endDate)
    }

    /**
     * The next [weekday] after tomorrow (two to eight days on), an office day of the stand-in's office; tomorrow
     * Ada holds Desk 1A all day in the seed.
     */
    private fun next(weekday: Int): Calendar = Calendar.getInstance().apply {
        // Because the do-while steps a day before testing, the result is never tomorrow; if
        // tomorrow is already the weekday asked for, it is seven days later, eight from today.
        add(Calendar.DAY_OF_MONTH, 1)
        do add(Calendar.DAY_OF_MONTH, 1) while (get(Calendar.DAY_OF_WEEK) != weekday)
    }

    /**
     * The clone leaves the caller's Calendar as it was. Seconds and milliseconds are zeroed so
     * that the Dates equal the interval ends and their toInstant strings match the backend rows
     * exactly.
     */
    private fun at(day: Calendar, hour: Int, minute: Int): Date = (day.clone() as Calendar).apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    /** Opens [name]'s sheet over the map, as a tap on it does, with the map showing [interval]. */
    private fun openSheet(name: String, interval: Interval): DeskSheetDialog {
        val (activity, map) = MapTab.open()
        // The interval goes through mapFilterViewModel, and idle(10) lets the map reload for it
        // before its objects are searched.
        map.mapFilterViewModel.dispatch(ChangeIntervalIntent(interval))
        Host.idle(10)
        val desk = map.mapConfiguration.currentObjects.first { it.feature.name == name }
        map.mapConfiguration.strategy.onFeatureChanged(desk)
        Host.idle()
        return MapTab.shown(activity).first { it is DeskSheetDialog } as DeskSheetDialog
    }

    /** The time-range picker that a tap on the sheet's time range opened. */
    private fun pickerOf(sheet: DeskSheetDialog): DialogFragment {
        // The idle lets the fragment transaction that the tap started commit; before it,
        // childFragmentManager does not list the picker yet.
        Host.idle(4)
        return sheet.childFragmentManager.fragments.first { it is TimeRangePickerDialog } as DialogFragment
    }

    /**
     * A finger's tap on [picker]'s row above (up) or below its selection, which turns the wheel one step; the window is
     * drawn frame by frame meanwhile, as the screen draws the turn.
     */
    private fun scroll(picker: NumberPicker, up: Boolean) {
        val place = IntArray(2).also { picker.getLocationInWindow(it) }
        // A third of the height lies above the selected row and a third below it, so 1/6 or 5/6 of
        // the height lands in the row above or below. With a height of 300, y is 50 or 250 below
        // the picker's top.
        val y = place[1] + if (up) picker.height / 6f else picker.height * 5 / 6f
        Host.touch(picker.rootView, place[0] + picker.width / 2f, y)
        // Twelve 50 ms steps advance the main looper by 600 ms, and a frame is drawn each time so
        // the wheel's fling runs as it would on screen.
        repeat(12) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            picker.rootView.draw(Canvas(Bitmap.createBitmap(picker.rootView.width, picker.rootView.height, Bitmap.Config.ARGB_8888)))
        }
        Host.idle(2)
    }

    /**
     * Draws the view at its current size into a new bitmap; mkdirs creates target/desk-sheet if it
     * is missing.
     */
    private fun draw(view: View, name: String) {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
        File("target/desk-sheet").mkdirs()
        File("target/desk-sheet/$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
