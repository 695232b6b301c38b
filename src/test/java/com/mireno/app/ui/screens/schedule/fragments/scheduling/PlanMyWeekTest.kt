package com.mireno.app.ui.screens.schedule.fragments.scheduling

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.graphics.Rect
import androidx.compose.ui.semantics.SemanticsNode
import app.ui.home.CheckInActionMenuFragment
import org.robolectric.annotation.GraphicsMode
import java.io.File
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mireno.app.Host
import com.mireno.app.R
import com.mireno.app.ui.screens.envoy.EnvoyActivity
import com.mireno.app.ui.screens.envoy.Shell
import com.mireno.app.ui.screens.home.HomeFragment
import com.mireno.app.ui.screens.home.components.attendance.AttendanceWeekComponentViewModel
import com.mireno.app.ui.screens.schedule.ScheduleViewModel
import com.mireno.app.ui.screens.userdocument.UserDocumentActivity
import com.mireno.app.ui.screens.web.WebActivity
import org.robolectric.Shadows.shadowOf
import com.mireno.app.ui.screens.home.components.cards.OfficeCardComponentViewModel
import com.mireno.app.ui.screens.home.activities.card.CardDetailTest
import com.mireno.app.ui.screens.maps.MapTab
import com.mireno.app.ui.screens.maps.dialog.desk.DeskSheetDialog
import app.home.signin.ViewScheduleClickIntent
import app.toolbar.AttendanceStatus
import android.widget.TextView
import app.core4.startOfDay
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import com.prolificinteractive.materialcalendarview.CalendarDay
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Plan my week: a day of the home's week strip, then its attendance card, opens the week planner (SchedulingFragment in the shell's
 * schedule graph), which loads the signed-in user's registration dates and today's schedule from the stand-in; a day
 * is registered with the reservation card's Schedule, or several at once with Select multiple and Continue.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PlanMyWeekTest {

    /** Each test changes the stand-in's data (two check Ada in today), so each runs against a stand-in of its own. */
    @Before
    fun startBackend() = Host.startBackend()

    /** Opens the planner from a day of the home's week strip and that day's attendance card. */
    private fun openPlanner(shell: EnvoyActivity = Shell.open("grace@northwind.example")): Pair<EnvoyActivity, SchedulingFragment> {
        val home = Shell.screen(shell) as HomeFragment
        // The home's week strip shows at start; a day other than today turns the office card into that day's
        // attendance card, whose button opens the planner.
        val strip = home.attendanceWeekBinding.composeView
        assertTrue(strip.isShown)
        // The day after today, on the next week's page where today ends the week: a day still to plan.
        val today = SimpleDateFormat("d", Locale.getDefault()).format(Date())
        fun days() = Host.composeNodes(strip).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && texts(node).any { it.all(Char::isDigit) }
        }
        val day = days().dropWhile { today !in texts(it) }.getOrNull(1) ?: run {
            Host.composeNodes(strip).first { it.config.getOrNull(SemanticsActions.PageRight) != null }.config[SemanticsActions.PageRight].action!!()
            Host.idle(4)
            days().first { it.boundsInWindow.left >= 0 }
        }
        day.config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
        Host.press(home.componentBinding.composeView, home.getString(R.string.msg_check_in))
        Host.idle(40)
        return shell to Shell.screen(shell) as SchedulingFragment
    }

    @Test
    fun theAttendanceCardOpensTheWeekPlannerWithTheRegistrationDates() {
        val (shell, planner) = openPlanner()
        val texts = Host.visibleTexts(planner.requireView())
        assertTrue(texts.toString(), "Schedule" in texts && "Select multiple" in texts)
        // Loaded, the planner takes touches again (its window is untouchable only while it loads).
        assertEquals(0, shell.window.attributes.flags and android.view.WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        // The week's attendance (EmployeeAttendanceQuery) shows as the attendance banner.
        assertTrue(texts.toString(), "Weekly attendance" in texts)
        // The month's registration dates (EmployeeRegistrationQuery) fill the schedule; today holds Grace's desk.
        val days = ViewModelProvider(shell)[ScheduleViewModel::class.java].getScheduleLiveData().value!!.dateMap
        assertTrue(days.size >= 28)
        assertEquals(listOf("Desk 2A"), days[Date().startOfDay()]!!.reservations.map { it.desk.deskName })
        // Each weekday header stands over its own days: the calendar's first column, a Sunday's, is headed by Sunday.
        val page = shown(planner.binding.calendarView).filter { it.javaClass.simpleName == "MonthView" }
            .single { (it.parent as View).scrollX == it.left }
        val sunday = shown(page).first { it.javaClass.simpleName == "DayView" &&
            Calendar.getInstance().apply { time = dayOf(it) }.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY }
        val header = shown(page).single { it.javaClass.simpleName == "WeekDayView" && it.left == sunday.left } as TextView
        assertEquals(SimpleDateFormat("EEEEE", Locale.getDefault()).format(dayOf(sunday)), header.text.toString())
        // The header's span sets the calendar's font on plain text too.
        val paint = android.text.TextPaint()
        (header.text as android.text.Spanned).getSpans(0, header.text.length, android.text.style.MetricAffectingSpan::class.java)
            .forEach { it.updateDrawState(paint) }
        assertNotNull(paint.typeface)

        // Leaving the planner for the Map tab saves its state, the time range's included.
        Host.tap(shell.findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.navigation_map))
        Host.idle(10)
        assertFalse(Shell.screen(shell) is SchedulingFragment)
    }

    @Test
    fun scheduleRegistersThePickedDay() {
        // Ada picks a day three days on at Northwind HQ, where she is not registered, and taps the card's Schedule.
        var (shell, planner, day) = scheduleInThreeDays("ada@northwind.example")
        // The stand-in holds her registration for it (an invite of her own, with no host).
        assertEquals(1, Host.backend.rows("invites").count { it["employeeId"] == "1" && it["selfRegistration"] == true &&
            it["locationId"] == "101" && Date(arrival(it["expectedArrivalTime"])).startOfDay() == day })

        // Back on the home and in the planner again, the day reads as registered.
        shell.onBackPressedDispatcher.onBackPressed()
        Host.idle(30)
        assertTrue(Shell.screen(shell) is HomeFragment)
        planner = plannerOn(shell, day)
        assertNotNull(ViewModelProvider(shell)[ScheduleViewModel::class.java].getScheduleLiveData().value!!.dateMap[day]!!.registrationInvite)
        assertTrue(planner.binding.calendarView.isScheduled(CalendarDay.from(day)))
    }

    @Test
    fun thePlannerOpenedAtALaterMonthsDaySchedulesIt() {
        // Margaret pages the home's week strip on to the first day of a later month, and opens the planner there.
        val shell = Shell.open("margaret@northwind.example")
        val home = Shell.screen(shell) as HomeFragment
        val strip = home.attendanceWeekBinding.composeView
        val week = ViewModelProvider(home)[AttendanceWeekComponentViewModel::class.java]
        val month = Calendar.getInstance().get(Calendar.MONTH)
        var page = 0
        var day: Date? = null
        while (day == null && page < 8) {
            day = week.state.value!!.scheduleDayList.keys.sorted().chunked(7).getOrNull(page)
                ?.firstOrNull { Calendar.getInstance().apply { time = it }.get(Calendar.MONTH) != month && it.after(Date()) }
            if (day == null) {
                Host.composeNodes(strip).first { it.config.getOrNull(SemanticsActions.PageRight) != null }.config[SemanticsActions.PageRight].action!!()
                Host.idle(10)
                page++
            }
        }
        val number = SimpleDateFormat("d", Locale.getDefault()).format(day!!)
        Host.composeNodes(strip).first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && node.boundsInWindow.left >= 0 && node.boundsInWindow.left < strip.width &&
                node.children.any { c -> c.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == number } }
        }.config[SemanticsActions.OnClick].action!!()
        Host.idle(4)
        Host.press(home.componentBinding.composeView, home.getString(R.string.msg_check_in))
        Host.idle(40)
        val planner = Shell.screen(shell) as SchedulingFragment

        // The calendar shows that day's month, whose days are loaded, and the card's Schedule registers her for it.
        assertEquals(SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(day), SimpleDateFormat("MMMM yyyy", Locale.getDefault())
            .format(planner.binding.calendarView.currentDate.date))
        assertNotNull(ViewModelProvider(shell)[ScheduleViewModel::class.java].getScheduleLiveData().value!!.dateMap[day])
        Host.press(planner.requireView(), planner.getString(R.string.schedule))
        Host.idle(20)
        assertTrue(Host.backend.rows("invites").any { it["employeeId"] == "6" && it["selfRegistration"] == true &&
            Date(arrival(it["expectedArrivalTime"])).startOfDay() == day })
    }

    /**
     * Alan registers for a day without a desk, then taps the card's Book desk: the day keeps its registration and gets a
     * desk of his office, which the card shows.
     */
    @Test
    fun bookDeskOnARegisteredDayKeepsTheRegistrationAndBooksADesk() {
        val (_, planner, day) = scheduleInThreeDays("alan@northwind.example")
        val registration = Host.backend.rows("invites").single { it["employeeId"] == "3" && Date(arrival(it["expectedArrivalTime"])).startOfDay() == day }

        tapCard(planner, planner.getString(R.string.book_desk))
        Host.idle(20)
        assertTrue(Host.backend.rows("invites").any { it["id"] == registration["id"] })
        val desk = Host.backend.rows("reservations").single { it["inviteId"] == registration["id"] }
        assertEquals("102", desk["locationId"])
        // The card shows the desk, and offers neither Schedule nor Book desk again (a second tap booked a second desk).
        val deskName = Host.backend.rows("desks").single { it["id"] == desk["deskId"] }["name"].toString()
        val texts = cardTexts(planner)
        assertTrue(texts.toString(), texts.any { deskName in it })
        assertFalse(texts.toString(), planner.getString(R.string.schedule) in texts || planner.getString(R.string.book_desk) in texts)
        // The calendar marks the day at once.
        assertTrue(planner.binding.calendarView.isScheduled(CalendarDay.from(day)))
    }

    /** Opens [email]'s planner, picks the day [daysOn] days on and taps the card's Schedule; gives the shell, planner and day. */
    private fun scheduleInThreeDays(email: String, daysOn: Int = 3): Triple<EnvoyActivity, SchedulingFragment, Date> {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, daysOn) }.time.startOfDay()
        val shell = Shell.open(email)
        val planner = plannerOn(shell, Date())
        tapDay(planner, day)
        tapCard(planner, planner.getString(R.string.schedule))
        Host.idle(20)
        return Triple(shell, planner, day)
    }

    /** The reservation card under the calendar. */
    private fun card(planner: SchedulingFragment): View = planner.requireView().findViewById(R.id.reservation_compose)

    /** The card's texts. */
    private fun cardTexts(planner: SchedulingFragment): List<String> = Host.visibleTexts(card(planner))

    /** Taps the card's control that shows [label] with a finger, at its place on the screen. */
    private fun tapCard(planner: SchedulingFragment, label: String) = tapOnCard(planner) {
        checkNotNull(Host.clickableNode(card(planner), label)) { "no $label on the card: ${cardTexts(planner)}" }
    }

    /**
     * Scrolls the planner until the card's control [find] gives stands on the screen, as a person does, and taps it with a
     * finger there.
     */
    private fun tapOnCard(planner: SchedulingFragment, find: () -> SemanticsNode) {
        val card = card(planner)
        find().boundsInRoot.let { card.requestRectangleOnScreen(Rect(it.left.toInt(), it.top.toInt(), it.right.toInt(), it.bottom.toInt()), true) }
        Host.idle(2)
        val node = find()
        assertTrue(node.config.getOrNull(SemanticsProperties.Disabled) == null)
        val place = node.boundsInWindow.center
        val seen = Rect().also { card.getGlobalVisibleRect(it) }
        assertTrue("$place is not on the screen ($seen)", seen.contains(place.x.toInt(), place.y.toInt()))
        Host.touch(card.rootView, place.x, place.y)
        Host.idle(4)
    }

    /** Opens the planner on [day] from the home's card (the office card's view-schedule action). */
    private fun plannerOn(shell: EnvoyActivity, day: Date): SchedulingFragment {
        ViewModelProvider(Shell.screen(shell) as HomeFragment)[OfficeCardComponentViewModel::class.java]
            .handleCardAction(ViewScheduleClickIntent(day, AttendanceStatus.SCHEDULED))
        Host.idle(40)
        return Shell.screen(shell) as SchedulingFragment
    }

    /** Taps [day] on the planner's calendar, on the page of its month, among its shown and enabled days. */
    private fun tapDay(planner: SchedulingFragment, day: Date) {
        val calendar = planner.binding.calendarView
        if (Calendar.getInstance().apply { time = day }.get(Calendar.MONTH) !=
            Calendar.getInstance().apply { time = calendar.currentDate.date }.get(Calendar.MONTH)) {
            calendar.setCurrentDate(CalendarDay.from(day), false)
            Host.idle(20)
        }
        val cells = shown(calendar).filterIsInstance<CheckedTextView>().filter { it.isEnabled && (it.parent as View).left == ((it.parent as View).parent as View).scrollX }
        Host.tap(checkNotNull(cells.firstOrNull { dayOf(it) == day }) { "$day is not among the days that can be picked: ${cells.map { it.text }}" })
        Host.idle(10)
    }

    @Test
    fun selectMultipleSchedulesTheTwoPickedDays() {
        val (_, planner) = openPlanner()
        Host.idle(10)
        Host.tap(planner.binding.scheduleToolbar.endButton)
        Host.idle(4)
        // The next two days, the later one tapped first (the picks are sent in tap order).
        val days = listOf(2, 1).map { Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, it) }.time.startOfDay() }
        val calendar = planner.binding.calendarView
        days.forEach { tapDay(planner, it) }
        assertEquals(days, planner.schedulingViewModel.getUiState().value!!.multiDateSelectionList)
        assertFalse(days.any { calendar.isScheduled(CalendarDay.from(it)) })

        // Continue registers Grace for both days at once; the stand-in holds her registration on each.
        Host.tap(planner.binding.datePickerBottomSheet.btContinue)
        Host.idle(20)
        val registered = Host.backend.rows("invites")
            .filter { it["employeeId"] == "2" && it["selfRegistration"] == true }
            .map { arrival(it["expectedArrivalTime"]) }
        assertTrue(registered.toString(), registered.containsAll(days.map { it.time }))
        // The sheet closes, the planner leaves multiple selection and the calendar marks both days scheduled.
        assertFalse(planner.binding.datePickerBottomSheet.root.isShown)
        assertFalse(planner.schedulingViewModel.getUiState().value!!.isMultiSelection)
        assertTrue(days.all { calendar.isScheduled(CalendarDay.from(it)) })
    }

    /**
     * Grace schedules a day four days on: at once the card offers Unschedule and no Schedule, and the calendar marks the
     * day. Unschedule removes her registration at the stand-in, and the card offers Schedule again.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aScheduledDaysCardOffersUnscheduleWhichRemovesTheRegistration() {
        val (shell, planner, day) = scheduleInThreeDays("grace@northwind.example", daysOn = 4)
        fun registered() = Host.backend.rows("invites").filter { it["employeeId"] == "2" && it["selfRegistration"] == true &&
            Date(arrival(it["expectedArrivalTime"])).startOfDay() == day }
        assertEquals(1, registered().size)
        var texts = cardTexts(planner)
        assertTrue(texts.toString(), planner.getString(R.string.scheduled_2) in texts)
        assertFalse(texts.toString(), planner.getString(R.string.schedule) in texts)
        assertTrue(planner.binding.calendarView.isScheduled(CalendarDay.from(day)))
        draw(shell, "scheduled-card.png")

        tapCard(planner, planner.getString(R.string.scheduled_2))
        Host.idle(20)
        assertEquals(emptyList<Any>(), registered())
        texts = cardTexts(planner)
        assertTrue(texts.toString(), planner.getString(R.string.schedule) in texts)
        assertFalse(texts.toString(), planner.getString(R.string.scheduled_2) in texts)
        assertFalse(planner.binding.calendarView.isScheduled(CalendarDay.from(day)))
        draw(shell, "unscheduled-card.png")
    }

    /**
     * Grace checks in to today's desk from the home's reminder card; in the planner, today's card says so and its menu
     * button opens the check-in menu.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCheckedInDaysMenuOpens() {
        val shell = checkedIn("grace@northwind.example")
        val planner = plannerOn(shell, Date())
        assertTrue(cardTexts(planner).toString(), planner.getString(R.string.scheduled_2) in cardTexts(planner))
        draw(shell, "checked-in-card.png")
        // The menu button is the card's one clickable control without words.
        tapOnCard(planner) {
            Host.composeNodes(card(planner)).single { node -> node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(node) + node.children).none { it.config.getOrNull(SemanticsProperties.Text) != null } &&
                node.config.getOrNull(SemanticsProperties.ToggleableState) == null }
        }
        Host.idle(10)
        val sheet = planner.childFragmentManager.findFragmentByTag("CheckInActionMenuDialog") as CheckInActionMenuFragment
        assertTrue(sheet.dialog!!.isShowing)
    }

    /**
     * Ada checks in at Northwind HQ, where she has no desk today, from the home's card; in the planner, today's card
     * names what its buttons do: Book desk and Unschedule. Book desk gives her a desk checked in with her arrival: the
     * card shows it and asks for no second check-in.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aCheckedInDaysCardOffersBookDeskAndUnschedule() {
        val shell = checkedIn("ada@northwind.example")
        val planner = plannerOn(shell, Date())
        var texts = cardTexts(planner)
        assertTrue(texts.toString(), texts.containsAll(listOf(planner.getString(R.string.book_desk), planner.getString(R.string.scheduled_2))))
        draw(shell, "checked-in-no-desk-card.png")

        tapCard(planner, planner.getString(R.string.book_desk))
        Host.idle(20)
        val desk = Host.backend.rows("reservations").single { it["employeeId"] == "1" && Date(arrival(it["startTime"])).startOfDay() == Date().startOfDay() }
        texts = cardTexts(planner)
        assertTrue(texts.toString(), texts.any { Host.backend.rows("desks").single { it["id"] == desk["deskId"] }["name"].toString() in it })
        assertFalse(texts.toString(), planner.getString(R.string.check_in_now) in texts)
        draw(shell, "checked-in-desk-card.png")
    }

    /**
     * Ada checks in at Northwind HQ from the home's card, then taps a free desk on the Map tab and Confirm desk: the desk
     * is booked on her registration for today, checked in with her arrival. The planner's card for today shows it and
     * asks for no second check-in; the stand-in holds one registration and one open entry of hers today.
     */
    @Test
    fun aDeskConfirmedOnTheMapAfterCheckInIsTheCheckedInDaysDesk() {
        val (shell, map) = MapTab.open("ada@northwind.example") { CardDetailTest.checkInFromTheOfficeCard(Shell.screen(it) as HomeFragment) }
        MapTab.tap(map, "Desk 1A")
        val sheet = MapTab.shown(shell).single { it is DeskSheetDialog } as DeskSheetDialog
        assertEquals("Confirm desk", sheet.binding.primaryButton.text.toString())
        Host.tap(sheet.binding.primaryButton)
        Host.idle(20)
        Host.tap(shell.binding.navigationView.findViewById<View>(R.id.navigation_home))
        Host.idle(20)
        val texts = cardTexts(plannerOn(shell, Date()))
        assertTrue(texts.toString(), texts.any { "Desk 1A" in it })
        assertFalse(texts.toString(), shell.getString(R.string.check_in_now) in texts)
        fun today(time: Any?) = Date(arrival(time)).startOfDay() == Date().startOfDay()
        val registration = Host.backend.rows("invites").single { it["employeeId"] == "1" && it["selfRegistration"] == true && today(it["expectedArrivalTime"]) }
        val entry = Host.backend.rows("entries").single { it["userId"] == "u1" && it["signedOutAt"] == null && today(it["signedInAt"]) }
        val desk = Host.backend.rows("reservations").single { it["employeeId"] == "1" && today(it["startTime"]) }
        assertEquals(listOf(registration["id"], entry["id"]), listOf(desk["inviteId"], desk["entryId"]))
    }

    /**
     * Grace opens the planner from the home's week strip on tomorrow, a day she has not planned, and books a free desk for
     * it on the Map tab: the Home tab shows the planner again, whose card shows the day with its desk and offers no
     * Schedule, and whose calendar marks the day.
     */
    @Test
    fun aDeskConfirmedOnTheMapForAnUnscheduledDayShowsInThePlannerShownAgain() {
        val day = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 1) }.time.startOfDay()
        val (shell, map) = MapTab.open("grace@northwind.example") { shell ->
            val planner = openPlanner(shell).second
            tapDay(planner, day)
            assertTrue(cardTexts(planner).toString(), planner.getString(R.string.schedule) in cardTexts(planner))
        }
        MapTab.showTomorrow(map)
        MapTab.showSecondFloor(map)   // Desk 2A, free tomorrow, stands on the second floor.
        MapTab.tap(map, "Desk 2A")
        val sheet = MapTab.shown(shell).single { it is DeskSheetDialog } as DeskSheetDialog
        assertEquals("Confirm desk", sheet.binding.primaryButton.text.toString())
        Host.tap(sheet.binding.primaryButton)
        Host.idle(20)
        // The stand-in answers the planner's reload only after the main looper has run what the tap set going, as on a
        // slow network.
        synchronized(Host.backend) { Host.tap(shell.binding.navigationView.findViewById<View>(R.id.navigation_home)) }
        Host.idle(20)
        val planner = Shell.screen(shell) as SchedulingFragment
        val texts = cardTexts(planner)
        assertTrue(texts.toString(), texts.any { "Desk 2A" in it })
        assertFalse(texts.toString(), planner.getString(R.string.schedule) in texts)
        assertTrue(planner.binding.calendarView.isScheduled(CalendarDay.from(day)))
    }

    /**
     * Where the company verifies health documents, Grace's registration ten days on waits for her health declaration
     * (the seed's 1212): that day's card asks for it, and its button opens the document.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aDayWaitingForADocumentOpensTheDocument() {
        Host.backend.setFeature("vaccinationVerification", true)
        val shell = Shell.open("grace@northwind.example")
        val planner = plannerOn(shell, Date())
        tapDay(planner, Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }.time.startOfDay())
        draw(shell, "document-card.png")
        tapCard(planner, planner.getString(R.string.visitor_waiting_positive_button_text))
        Host.backend.setFeature("vaccinationVerification", false)

        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(UserDocumentActivity::class.java.name, opened.component?.className)
        assertEquals("2101", opened.getStringExtra("template_id"))
    }

    /**
     * Alan's registration five days on waits for review (the seed's 1213): that day's card asks him to complete it at his
     * office, and its button opens the registration's page.
     */
    @Test
    fun aDayWaitingForRegistrationNamesTheOffice() {
        val shell = Shell.open("alan@northwind.example")
        val planner = plannerOn(shell, Date())
        tapDay(planner, Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 5) }.time.startOfDay())
        val texts = cardTexts(planner)
        assertTrue(texts.toString(), "Complete your registration for Harbour Office." in texts && "Complete registration" in texts)
        tapCard(planner, "Complete registration")
        val opened = shadowOf(shell).nextStartedActivity
        assertEquals(WebActivity::class.java.name, opened.component?.className)
        assertTrue(opened.extras.toString(), "https://northwind.example/preregister/1213" in opened.extras.toString())
    }

    /** Opens [email]'s home and checks her in to today from its office card's start button; gives the shell. */
    private fun checkedIn(email: String): EnvoyActivity {
        val shell = Shell.open(email)
        CardDetailTest.checkInFromTheOfficeCard(Shell.screen(shell) as HomeFragment)
        return shell
    }

    /** Draws [shell]'s screen to target/plan-my-week/[name], to look at. */
    private fun draw(shell: EnvoyActivity, name: String) {
        val root = shell.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/plan-my-week/$name").apply { parentFile.mkdirs() }.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun arrival(time: Any?): Long = time.toString().let { it.toLongOrNull() ?: Instant.parse(it).toEpochMilli() }

    private fun texts(node: SemanticsNode): List<String> =
        node.children.flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.map { it.text }

    /** The day a calendar cell (its DayView) stands for. */
    private fun dayOf(cell: View): Date = (cell.javaClass.getMethod("getDate").apply { isAccessible = true }.invoke(cell) as CalendarDay).date

    /** [view] and the views under it that are shown. */
    private fun shown(view: View): List<View> = if (!view.isShown) emptyList() else when (view) {
        is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }
}
