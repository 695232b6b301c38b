/*
 * Wraps a MaterialCalendarView that shows one month at a time, with Sunday-first columns, single
 * selection and a text style chosen from the user's primary colour. Callers pass a date map to
 * setCalendarDates or setScheduleDates. Each call rebuilds five private date lists: scheduled,
 * active, past, available and selected. The companion and member predicates answer from those
 * lists. Nothing in the data calls redraws the view; updateAdapterItems reinstalls and invalidates
 * the decorators. Assigning minDate or maxDate pushes the bounds to the calendar state through
 * updateDateRange.
 */
package com.mireno.app.ui.views

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import app.toolbar.CalendarDayDecorator
import calendar.CalendarDecorator
import calendar.DayDecorator
import com.mireno.app.R
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.CalendarMode
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import androidx.core.content.ContextCompat
import app.core4.endOfMonth
import app.core4.firstOfMonth
import app.toolbar.TypefaceSpan
import com.mireno.app.ui.models.CalendarDate
import com.mireno.app.ui.models.ScheduleDate
import app.models.convert.CalendarDateMapper
import app.models.convert.ScheduleDateExtensions
import dagger.hilt.android.AndroidEntryPoint
import app.core4.DateHelpers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import app.accounts.result.UserManager

@AndroidEntryPoint
class CalendarView(context: Context?, attrs: AttributeSet?) : MaterialCalendarView(context, attrs) {
    companion object {
        /**
         * Matching uses Date.equals, which compares exact milliseconds, so a day counts as past
         * only if its date equals a key from the last data call; a null day gives false.
         */
        @JvmStatic
        fun isPastDate(calendarView: CalendarView, calendarDay: CalendarDay?) =
            calendarView.pastDatesList.contains(
                calendarDay?.date
            )

        /**
         * For example, take a future date that is in the available list and is also scheduled. It
         * is active while scheduleMode is false, and stops being active once scheduleMode is true.
         */
        @JvmStatic
        fun isActiveDate(
            calendarView: CalendarView,
            calendarDay: CalendarDay?
        ) = calendarView.activeDatesList.contains(
            calendarDay?.date
        ) && (!calendarView.isUnavailable(calendarDay)) && (!calendarView.scheduleMode || !calendarView.isScheduled(
            calendarDay
        ))

        @JvmStatic
        fun isSelectedDate(calendarView: CalendarView, calendarDay: CalendarDay?) =
            calendarView.selectedDatesList.contains(
                calendarDay?.date
            )

        /**
         * Both sides are reduced to the start of their day, so any time on the current day
         * matches; a null day gives a null left side and so is not today.
         */
        @JvmStatic
        fun isToday(calendarView: CalendarView, calendarDay: CalendarDay?) =
            calendarDay?.date?.let { DateHelpers.startOfDay(it) } ==
                DateHelpers.startOfDay(Date())
    }

    @Inject
    lateinit var userManager: UserManager

    /**
     * Each list is cleared and refilled by every call to setCalendarDates or setScheduleDates, so
     * entries never carry over between data sets.
     */
    private val scheduledDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val activeDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val pastDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val selectedDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val availableDatesList: MutableList<Date> by lazy { mutableListOf() }
    /**
     * Set by the last data call; when true, scheduled dates are excluded from isActiveDate.
     */
    private var scheduleMode = false
    internal var allowPastDateSelection = false

    // First day of the current month
    var minDate: CalendarDay? = CalendarDay.from(Date().firstOfMonth())
        set(value) {
            // The property initializer does not run this setter, and init calls updateDateRange
            // with two nulls, so the first-of-month default reaches the calendar only once this
            // property is assigned. Only the minimum is passed here; a null maximum is skipped by
            // updateDateRange.
            field = value
            updateDateRange(value, null)
        }

    // Last day of the current month
    var maxDate: CalendarDay? = CalendarDay.from(Date().endOfMonth())
        set(value) {
            field = value
            // Sends the current minDate together with the new maximum, so both bounds are
            // reapplied.
            updateDateRange(minDate, value)
        }

    private val dayDecorator = DayDecorator()
    /**
     * Each decorator receives this view and a number; nine of these fields are installed by
     * updateAdapterItems.
     */
    private val headerItem = CalendarDayDecorator(this, 0)
    private val weekdayItem = CalendarDecorator(this, 0)
    private val monthItem = CalendarDayDecorator(this, 2)
    private val titleItem = CalendarDayDecorator(this, 1)
    private val footerItem = CalendarDayDecorator(this, 3)
    private val todayItem = CalendarDayDecorator(this, 4)
    private val selectionAdapter = CalendarDecorator(this, 1)
    private val legendAdapter = CalendarDecorator(this, 2)
    private val emptyItem = CalendarDayDecorator(this, 5)

    /**
     * Date of the day the calendar's current page holds.
     */
    val startOfCalendarDate: Date
        get() = currentDate.date

    init {
        // No bytecode transform runs here, so the view takes its field from its component itself (as EnvoyButton).
        userManager = (dagger.hilt.android.internal.managers.ViewComponentManager(this, false).generatedComponent()
            as common.ViewComponentImpl).singletonComponent.userManagerProvider.get() as UserManager
        // Configure the calendar view, single selection
        setSelectionMode(1)
        setDynamicHeightEnabled(true)

        // Week day labels, Sunday first: the calendar reads label (day of week - 1) for each column
        val labels = (1..7).map { day ->
            val calendar = Calendar.getInstance()
            // Calendar.SUNDAY is 1 and SATURDAY is 7, giving Sunday through Saturday.
            calendar.set(Calendar.DAY_OF_WEEK, day)
            SimpleDateFormat("EEEEE", Locale.getDefault()).format(calendar.time)
        }.map { createWeekDayLabel(it) }.toTypedArray<CharSequence>()

        setWeekDayLabels(labels)

        // The title shows the full month name and a four-digit year in the default locale.
        setTitleFormatter { calendarDay ->
            SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(calendarDay.date)
        }

        // Day numbers
        setDayFormatter { calendarDay ->
            SimpleDateFormat("d", Locale.getDefault()).format(calendarDay.date)
        }

        // A light primary colour gives luminance above 0.5 (white is 1.0) and selects
        // calendar_view_text_2; darker colours use calendar_view_text.
        val luminance = ColorUtils.calculateLuminance(userManager.getPrimaryColor())
        setDateTextAppearance(if (luminance > 0.5) R.style.calendar_view_text_2 else R.style.calendar_view_text)

        // Initialize date range
        updateDateRange(null, null)

        // Set navigation arrows
        setLeftArrowMask(ContextCompat.getDrawable(getContext(), R.drawable.calendar_view_2))
        setRightArrowMask(ContextCompat.getDrawable(getContext(), R.drawable.calendar_view))
    }

    /**
     * Applies the font and a black colour span across the whole string. A null context or an
     * unresolved font makes the !! operator throw NullPointerException.
     */
    fun createWeekDayLabel(day: String): SpannableString {
        val ss = SpannableString(day)
        val typeface = ResourcesCompat.getFont(context!!, R.font.map_marker_renderer_typeface)
        ss.setSpan(
            TypefaceSpan(typeface!!),
            0,
            day.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Black text
        ss.setSpan(
            android.text.style.ForegroundColorSpan(Color.BLACK),
            0,
            day.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return ss
    }

    /**
     * A null day is never unavailable. Otherwise a date is unavailable unless its map entry had
     * available set: a key with available false, or a date absent from the map, both give true.
     */
    fun isUnavailable(calendarDay: CalendarDay?): Boolean {
        return calendarDay?.date?.let { !availableDatesList.contains(it) } ?: false
    }

    /** Member form of [CalendarView.isPastDate] for the day decorators. */
    fun isPastDate(calendarDay: CalendarDay?): Boolean = isPastDate(this, calendarDay)

    /** Member form of [CalendarView.isToday] for the day decorators. */
    fun isToday(calendarDay: CalendarDay?): Boolean = isToday(this, calendarDay)

    /**
     * Exact Date match against the scheduled list; a null day gives false.
     */
    fun isScheduled(calendarDay: CalendarDay?): Boolean {
        return scheduledDatesList.contains(
            calendarDay?.date
        )
    }

    /**
     * The builder comes from state().edit() and applies Sunday as the first day and month mode on
     * every call. A null bound is not passed to the builder, and commit applies the edit. init
     * calls this with two nulls, which sets only the week start and mode.
     */
    fun updateDateRange(minDate: CalendarDay?, maxDate: CalendarDay?) {
        val builder = state().edit()

        builder.setFirstDayOfWeek(Calendar.SUNDAY)
        builder.setCalendarDisplayMode(CalendarMode.MONTHS)

        minDate?.let {
            builder.setMinimumDate(it)
        }

        maxDate?.let {
            builder.setMaximumDate(it)
        }

        builder.commit()
    }

    /**
     * Replaces all five lists from the map keys and sets scheduleMode. Call updateAdapterItems
     * afterwards to redraw.
     */
    fun setCalendarDates(
        map: Map<Date, CalendarDate>, selectedDates: List<Date>, scheduleMode: Boolean
    ) {
        scheduledDatesList.clear()
        scheduledDatesList.addAll(
            map.filterValues(CalendarDateMapper::isScheduledDate).keys.toList().minus(
                map.filter {
                    DateHelpers.isToday(it.value.date) && it.value.checkedIn
                }.keys.toList()
            )
        )
        activeDatesList.clear()
        activeDatesList.addAll(map.filterKeys {
            // A key that is expiring soon or in the future becomes active.
            DateHelpers.isExpiringSoon(it) || DateHelpers.isInFuture(it)
        }.keys.toList())
        pastDatesList.clear()
        this.pastDatesList.addAll(map.filterKeys(DateHelpers::isInPast).keys.toList())
        availableDatesList.clear()
        // Availability comes from the value's flag, not the key's date.
        availableDatesList.addAll(map.filterValues { it.available }.keys)
        selectedDatesList.clear()
        this.selectedDatesList.addAll(selectedDates)
        this.scheduleMode = scheduleMode
    }

    /**
     * Same rebuild as setCalendarDates, but for schedule data. The keys returned by
     * filterVisibleDateKeys are taken out of the schedulable keys, and the flag becomes
     * scheduleMode.
     */
    fun setScheduleDates(
        dateMap: Map<Date, ScheduleDate>, selectedDates: List<Date>, arePersonalizedTaskPreScheduled: Boolean
    ) {
        scheduledDatesList.clear()
        scheduledDatesList.addAll(
            dateMap.filterValues(ScheduleDateExtensions::isSchedulable).keys.toList().minus(
                ScheduleDateExtensions.filterVisibleDateKeys(dateMap)
            )
        )
        activeDatesList.clear()
        activeDatesList.addAll(dateMap.filterKeys {
            DateHelpers.isExpiringSoon(it) || DateHelpers.isInFuture(it)
        }.keys.toList())
        pastDatesList.clear()
        this.pastDatesList.addAll(dateMap.filterKeys(DateHelpers::isInPast).keys.toList())
        availableDatesList.clear()
        availableDatesList.addAll(dateMap.filterValues { it.available }.keys)
        selectedDatesList.clear()
        this.selectedDatesList.addAll(selectedDates)
        scheduleMode = arePersonalizedTaskPreScheduled
    }

    // Replaces the day decorators with this view's own set and redraws them
    fun updateAdapterItems() {
        // Clears every decorator on the calendar, including any added from outside this class,
        // before adding this view's nine.
        removeDecorators()
        val list = listOf<DayViewDecorator>(
            headerItem,
            titleItem,
            weekdayItem,
            monthItem,
            footerItem,
            todayItem,
            selectionAdapter,
            legendAdapter,
            emptyItem
        )
        list?.let {
            addDecorators(it)
        }
        // Makes the calendar re-evaluate the decorators, so list changes from the last data call
        // become visible.
        invalidateDecorators()
    }

    fun setAllowPastDateSelection(allowPastDateSelection: Boolean) {
        this.allowPastDateSelection = allowPastDateSelection
    }
}
