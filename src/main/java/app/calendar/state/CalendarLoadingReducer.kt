/*
 * Reducers that change only the state's type tag. Because data class copy is shallow, the result
 * shares the same calendarDateMap.
 */
package app.calendar.state

class CalendarLoadingReducer private constructor() {

    companion object {
        val loadingReducer: CalendarComponentState.() -> CalendarComponentState = {
            copy(type = ClearSearchIntent.LOADING)
        }

        val calendarLoadingReducer: CalendarComponentState.() -> CalendarComponentState = {
            copy(type = ClearSearchIntent.CALENDAR_LOADING)
        }
    }
}
