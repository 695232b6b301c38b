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
class CalendarView(context: Context?, attrs: AttributeSet?) : Nf.r_2(context, attrs) {
    /**
     * These checks match a day only when its converted Date equals a stored Date exactly. A null
     * day or null date never matches anything.
     */
    companion object {
        @JvmStatic
        fun isPastDate(calendarView: CalendarView, calendarDay: Nf.b_2?) =
            calendarView.pastDatesList.contains(
                calendarDay?.date?.let { DateHelpers.toDate(it) }
            )

        /**
         * A day is active when it is in the active list and is also available. In schedule mode it
         * must also not be scheduled already; outside schedule mode, scheduled days can still be
         * active.
         */
        @JvmStatic
        fun isActiveDate(
            calendarView: CalendarView,
            calendarDay: Nf.b_2?
        ) = calendarView.activeDatesList.contains(
            calendarDay?.date?.let { DateHelpers.toDate(it) }
        ) && (!calendarView.isUnavailable(calendarDay)) && (!calendarView.scheduleMode || !calendarView.isScheduled(
            calendarDay
        ))

        @JvmStatic
        fun isSelectedDate(calendarView: CalendarView, calendarDay: Nf.b_2?) =
            calendarView.selectedDatesList.contains(
                calendarDay?.date?.let { DateHelpers.toDate(it) }
            )

        /**
         * Both sides are truncated to the start of the day, so any time on the current date counts
         * as today.
         */
        @JvmStatic
        fun isToday(calendarView: CalendarView, calendarDay: Nf.b_2?) =
            calendarDay?.date?.let { DateHelpers.startOfDay(DateHelpers.toDate(it)) } ==
                DateHelpers.startOfDay(Date())
    }

    @Inject
    lateinit var userManager: UserManager

    private val scheduledDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val activeDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val pastDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val selectedDatesList: MutableList<Date> by lazy { mutableListOf() }
    private val availableDatesList: MutableList<Date> by lazy { mutableListOf() }
    private var scheduleMode = false
    private var allowPastDateSelection = false

    // First day of the current month
    var minDate: Xk.f? = run {
        val today = Xk.f.A(Xk.a_2(Xk.q_2.n()))
        val yearMonth = Xk.p_2.m(today.s, Xk.i.p(today.t.toInt()).m())
        Xk.f.B(yearMonth.s, yearMonth.t, 1)
    }
        set(value) {
            field = value
            // Null is passed for the maximum, so this rebuild applies only the new minimum.
            updateDateRange(value, null)
        }

    // Last day of the current month
    var maxDate: Xk.f? = run {
        val today = Xk.f.A(Xk.a_2(Xk.q_2.n()))
        val yearMonth = Xk.p_2.m(today.s, Xk.i.p(today.t.toInt()).m())
        val month = yearMonth.t
        Xk.f.B(yearMonth.s, month, Xk.i.p(month).n(Yk.f.c(yearMonth.s)))
    }
        set(value) {
            field = value
            // The current minimum is passed along, so both bounds are applied in this rebuild.
            updateDateRange(minDate, value)
        }

    private val dayDecorator = DayDecorator()
    private val headerItem = CalendarDayDecorator(this, 0)
    private val weekdayItem = CalendarDecorator(this, 0)
    private val monthItem = CalendarDayDecorator(this, 2)
    private val titleItem = CalendarDayDecorator(this, 1)
    private val footerItem = CalendarDayDecorator(this, 3)
    private val todayItem = CalendarDayDecorator(this, 4)
    private val selectionAdapter = CalendarDecorator(this, 1)
    private val legendAdapter = CalendarDecorator(this, 2)
    private val emptyItem = CalendarDayDecorator(this, 5)

    val startOfCalendarDate: Date
        get() = DateHelpers.toDate(currentDate.date)

    init {
        // Configure the calendar view, single selection
        setSelectionMode(1)
        setDynamicHeightEnabled(true)

        // Week day labels, Monday first
        val labels = (2..8).map { day ->
            val calendar = Calendar.getInstance()
            // Calendar.MONDAY is 2 and SATURDAY is 7. The default lenient Calendar resolves 8 to
            // the following Sunday, giving Monday through Sunday.
            calendar.set(Calendar.DAY_OF_WEEK, day)
            // "EEEEE" is the narrow weekday form, e.g. "M" for Monday in English.
            SimpleDateFormat("EEEEE", Locale.getDefault()).format(calendar.time)
        }.map { createWeekDayLabel(it) }.toTypedArray<CharSequence>()

        setWeekDayLabels(labels)

        setTitleFormatter { calendarDay ->
            SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(DateHelpers.toDate(calendarDay.date))
        }

        // Day numbers
        setDayFormatter { calendarDay ->
            SimpleDateFormat("d", Locale.getDefault()).format(DateHelpers.toDate(calendarDay.date))
        }

        // Luminance runs from 0 to 1. Above the midpoint the primary colour counts as light, and
        // the other text appearance is chosen.
        val luminance = ColorUtils.calculateLuminance(userManager.primaryColor)
        setDateTextAppearance(if (luminance > 0.5) 2132083400 else 2132083399)

        // Initialize date range
        updateDateRange(null, null)

        // Set navigation arrows
        setLeftArrow(2131231484)
        setRightArrow(2131231428)
    }

    fun createWeekDayLabel(day: String): SpannableString {
        val ss = SpannableString(day)
        // The constructor accepts a null context, but this throws if the context is null.
        val typeface = ResourcesCompat.getFont(context!!, 2131296260)
        ss.setSpan(
            TypefaceSpan(typeface),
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

    fun isUnavailable(calendarDay: Nf.b_2?): Boolean {
        // A null day or null date is not unavailable. Any other date counts as unavailable unless
        // it was marked available, including dates that were never supplied.
        return calendarDay?.date?.let { !availableDatesList.contains(DateHelpers.toDate(it)) } ?: false
    }

    fun isScheduled(calendarDay: Nf.b_2?): Boolean {
        return scheduledDatesList.contains(
            calendarDay?.date?.let { DateHelpers.toDate(it) }
        )
    }

    /**
     * A null bound skips its assignment. Only non-null bounds reach the builder before it is
     * applied.
     */
    fun updateDateRange(minDate: Xk.f?, maxDate: Xk.f?) {
        val builder = Nf.q_2(this)

        builder.b = Xk.c_2.SUNDAY
        builder.a = getCalendarMode()
        builder.f_2 = O

        // Convert LocalDate to CalendarDay for min/max dates
        minDate?.let {
            builder.d = Nf.b_2.a(it)
        }

        maxDate?.let {
            builder.e = Nf.b_2.a(it)
        }

        builder.a()
    }

    /**
     * Every list is cleared before it is refilled, so each call fully replaces the previous state.
     * Lookups later match on these map keys.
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
            DateHelpers.isExpiringSoon(it) || DateHelpers.isInFuture(it)
        }.keys.toList())
        pastDatesList.clear()
        this.pastDatesList.addAll(map.filterKeys(DateHelpers::isInPast).keys.toList())
        availableDatesList.clear()
        availableDatesList.addAll(map.filterValues { it.available }.keys)
        selectedDatesList.clear()
        this.selectedDatesList.addAll(selectedDates)
        this.scheduleMode = scheduleMode
    }

    fun setScheduleDates(
        dateMap: Map<Date, ScheduleDate>, selectedDates: List<Date>, arePersonalizedTaskPreScheduled: Boolean
    ) {
        scheduledDatesList.clear()
        // The keys returned by filterVisibleDateKeys are removed from the schedulable dates before
        // they count as scheduled.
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
        val decorators = C
        decorators.clear()
        this.x.p = decorators
        this.x.b()
        val list = listOf<Nf.i>(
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
            decorators.addAll(it)
            this.x.p = decorators
            this.x.b()
        }
        this.x.b()
    }

    fun setAllowPastDateSelection(allowPastDateSelection: Boolean) {
        this.allowPastDateSelection = allowPastDateSelection
    }
}
