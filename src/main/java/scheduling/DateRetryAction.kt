/*
 * Click handlers that reload one calendar date, used as retry actions on error states.
 */
package scheduling

import android.view.View
import androidx.lifecycle.viewModelScope
import com.mireno.app.ui.screens.schedule.fragments.scheduling.SchedulingViewModel
import java.util.Date
import kotlinx.coroutines.launch

/** Loads the calendar info for [date] again. */
class DateRetryAction(
    private val viewModel: SchedulingViewModel,
    private val date: Date,
    private val isPrefetching: Boolean
) : (View) -> Unit {
    /**
     * Reruns the full load in viewModelScope, keeping the original prefetch flag so the same fetch
     * policy applies.
     */
    override fun invoke(view: View) {
        viewModel.viewModelScope.launch { loadCalendarDateCoroutine(viewModel, date, isPrefetching) }
    }
}

/** Reloads [date] when the error view is clicked. */
class DateReloadAction(
    private val viewModel: SchedulingViewModel,
    private val date: Date
) : (View) -> Unit {
    /**
     * Delegates straight to loadDate, without any prefetch flag.
     */
    override fun invoke(view: View) {
        viewModel.loadDate(date)
    }
}
